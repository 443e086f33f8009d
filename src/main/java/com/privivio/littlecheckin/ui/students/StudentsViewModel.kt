/*
 * Backs the students screen for one classroom. It loads that classroom's attendance from the local
 * store or the server, attaches the classroom and its pending job ids and statuses, and publishes
 * the result to success on the main thread. Each load is numbered as it starts, and
 * appendPendingAttendance publishes only a result newer than the last one shown. updatePresence
 * queues the change as WorkManager work and then reloads local attendance. classroomId must be set
 * before any load, and every subscription goes into disposables, which onCleared clears.
 */
package com.privivio.littlecheckin.ui.students

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.classroom.ClassroomRepository
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository
import com.privivio.littlecheckin.data.job.JobSubscription
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import com.privivio.littlecheckin.data.attendance.AttendanceWorker
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.atomic.AtomicInteger
import unnamed.LoadClassroomErrorLogger
import unnamed.ClassroomLoadedHandler
import unnamed.TrueTimeClock

class StudentsViewModel(
    val classroomRepository: ClassroomRepository,
    private val classroomAttendanceRepository: ClassroomAttendanceRepository,
    private val workManager: WorkManager,
    private val jobSubscription: JobSubscription,
    private val trueTime: TrueTimeClock
) : ViewModel() {
    val loadedClassroom = MutableLiveData<Classroom>()
    /**
     * The latest published attendance, written only from appendPendingAttendance after the
     * load-number check.
     */
    val success = MutableLiveData<ClassroomAttendanceDTO>()
    /**
     * Receives failures from the enrichment chain only; failures of the local load, the remote
     * refresh and the queueing are just logged.
     */
    val error = MutableLiveData<Throwable>()
    private val disposables = CompositeDisposable()
    /**
     * This is the same CompositeDisposable as disposables, so anything added through it is also
     * cleared in onCleared.
     */
    val compositeDisposable get() = disposables
    val eventBus get() = jobSubscription
    // Loads are numbered as they start: one started later is not replaced by an earlier one that a slower
    // chain brings after it (a stored copy read before the server's answer, asked for next)
    private val loadsStarted = AtomicInteger()
    /**
     * The number of the last load published, read and written only in onSuccess on the main
     * thread. Example: local load 3 and remote load 4 start; load 4 answers first, so shownLoad
     * becomes 4, and load 3 is then dropped since 3 > 4 is false.
     */
    private var shownLoad = 0

    /**
     * Must be set before loadClassroom or any attendance load, or reading it throws.
     */
    lateinit var classroomId: String

    override fun onCleared() {
        Timber.d("onCleared() called")

        // clear disposes every subscription but, unlike dispose, lets the container take new ones.
        disposables.clear()
    }

    companion object {
        // Attaches the classroom and the pending job ids and statuses to the DTO before publishing it.
        private fun appendPendingAttendance(
            model: StudentsViewModel,
            classroomAttendanceDTO: ClassroomAttendanceDTO,
            load: Int
        ) {
            Timber.d("appendClassroomAttendancePending() called with: classroomAttendanceDTO = [$classroomAttendanceDTO]")
            // Each step writes into the same DTO in turn, so the classroom is set before the last
            // lookup reads it, and status receives the DTO once the init job ids are on it.
            model.disposables.add(
                model.classroomRepository
                    .getById(model.classroomId)
                    .map { classroomAttendanceDTO.classroom = it; classroomAttendanceDTO }
                    .flatMap { model.jobSubscription.subscribeToClassroom(it) }
                    .map { classroomAttendanceDTO.pendingSaveInitJobIds = it; classroomAttendanceDTO }
                    .flatMap { model.jobSubscription.status(it) }
                    .map { classroomAttendanceDTO.pendingSaveInitJobStatuses = it; classroomAttendanceDTO }
                    .flatMap { model.jobSubscription.subscribeToClassroomAttendance(it.classroom) }
                    .map { classroomAttendanceDTO.pendingSaveRecordJobIds = it; classroomAttendanceDTO }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { Timber.e(it); model.error.postValue(it) },
                        onSuccess = {
                            if (load > model.shownLoad) {
                                model.shownLoad = load
                                model.success.postValue(it)
                            }
                        }
                    )
            )
        }    }

    /**
     * Reloads the classroom; ClassroomLoadedHandler then loads its attendance.
     */
    fun loadClassroom() {
        Timber.d("loadClassroom() called")
        classroomRepository.getById(classroomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = LoadClassroomErrorLogger, onSuccess = ClassroomLoadedHandler(this))
            .addTo(disposables)
    }

    fun loadClassroomAttendance() {
        Timber.d("loadClassroomAttendance() called")
        // Numbered at start, not on arrival, so the order follows when loads were asked for.
        val load = loadsStarted.incrementAndGet()

        disposables.add(
            classroomAttendanceRepository
                .loadLocal(classroomId)
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = LoadAttendanceErrorHandler,
                    onSuccess = {
                        Timber.d("loadClassroomAttendance onSuccess() called with: classroomAttendanceDTO = [$it]")

                        appendPendingAttendance(this, it, load)
                    }
                )
        )
    }

    fun refreshClassroomAttendance() {
        Timber.d("refreshClassroomAttendance() called")
        val load = loadsStarted.incrementAndGet()

        disposables.add(
            classroomAttendanceRepository
                .loadRemote(classroomId)
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = RefreshAttendanceErrorHandler,
                    onNext = {
                        Timber.d("refreshClassroomAttendance onNext() called with: classroomAttendanceDTO = [$it]")
                        appendPendingAttendance(this, it, load)
                    }
                )
        )
    }

    fun updatePresence(
        classroomId: String,
        attendanceRecordId: String?,
        studentId: String,
        status: String
    ) {
        Timber.d("postAttendance() called with: classroomId = [$classroomId], attendanceRecordId = [$attendanceRecordId], studentId = [$studentId], status = [$status]")

        // Timestamped by trueTime.now(); attendanceRecordId may be null.
        val attendance = Attendance(
            classroomId,
            trueTime.now(),
            attendanceRecordId,
            studentId,
            status,
            null
        )
        // fromAction defers building and queueing the request until subscription, so it runs on
        // the io scheduler.
        val completable = Completable.fromAction {
            val request = AttendanceWorker.getOneTimeWorkRequest(attendance)
            workManager.enqueue(request)
        }

        disposables.add(
            completable
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = PostAttendanceErrorHandler,
                    onComplete = {
                        loadClassroomAttendance()
                    }
                )
        )
    }
}
