/*
 * Holds the state the remarks screen observes: the classroom id and LiveData holders for a
 * classroom and a classroom attendance record. It starts no loading itself; the activity sets
 * classroomId and runs the classroom request against classroomRepository. Its own disposables are
 * disposed in onCleared, after the activity is finished for good.
 */
package com.privivio.littlecheckin.ui.remarks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.classroom.ClassroomRepository
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class RemarksViewModel(
    val classroomRepository: ClassroomRepository,
    val classroomAttendanceRepository: ClassroomAttendanceRepository,
    val workManager: WorkManager
) : ViewModel() {
    /**
     * Set by RemarksActivity in onCreate; reading it before then throws.
     */
    lateinit var classroomId: String

    val classrooms = MutableLiveData<Classroom>()
    val classroomAttendances = MutableLiveData<ClassroomAttendanceDTO>()

    val disposables = CompositeDisposable()

    override fun onCleared() {
        Timber.d("onCleared() called")
        disposables.dispose()
    }
}
