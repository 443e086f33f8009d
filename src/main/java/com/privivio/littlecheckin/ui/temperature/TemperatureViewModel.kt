package com.privivio.littlecheckin.ui.temperature

import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository
import unnamed.CompositeDisposable
import javax.inject.Inject
import unnamed.AppLogger

class TemperatureViewModel @Inject constructor(
    private val classroomAttendanceRepository: ClassroomAttendanceRepository,
    private val workManager: WorkManager
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Disposes subscriptions held here when the ViewModel is cleared, so none outlive it.
     */
    override fun onCleared() {
        AppLogger.d("onCleared() called")
        compositeDisposable.dispose()
    }
}
