/*
 * Holds an attendance repository and WorkManager passed in through the constructor, plus a
 * disposable container released when the ViewModel is cleared.
 */
package com.privivio.littlecheckin.ui.temperature

import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class TemperatureViewModel @Inject constructor(
    val classroomAttendanceRepository: ClassroomAttendanceRepository,
    val workManager: WorkManager
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Runs when the owning screen is finished for good, disposing any subscriptions added to the
     * container.
     */
    override fun onCleared() {
        Timber.d("onCleared() called")
        compositeDisposable.dispose()
    }
}
