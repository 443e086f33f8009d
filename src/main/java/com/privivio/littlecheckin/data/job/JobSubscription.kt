package com.privivio.littlecheckin.data.job

import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * Each instance creates its own subject unless one is passed in to share.
 */
class JobSubscription(val subject: PublishSubject<BaseJobEvent> = PublishSubject.create()) {
    // Pending job ids per classroom id and the last known status per job id. The work now runs
    // as WorkManager workers, which enqueue no job ids here, so the lists stay empty until
    // something records them.
    private val saveInitJobIds = ConcurrentHashMap<String, List<String>>()
    private val saveRecordJobIds = ConcurrentHashMap<String, List<String>>()
    private val jobStatuses = ConcurrentHashMap<String, String>()

    /** Ids of the pending attendance-initialising jobs of the DTO's classroom. */
    fun subscribeToClassroom(classroomAttendanceDTO: ClassroomAttendanceDTO): Single<List<String>> =
        Single.fromCallable { classroomAttendanceDTO.classroom?.id?.let { saveInitJobIds[it] }.orEmpty() }

    /**
     * The status of each pending attendance-initialising job of the DTO, in the order of its ids;
     * an unknown job counts as pending.
     */
    fun status(classroomAttendanceDTO: ClassroomAttendanceDTO): Single<List<String>> =
        Single.fromCallable { classroomAttendanceDTO.pendingSaveInitJobIds.map { jobStatuses[it] ?: "PENDING" } }

    /** Ids of the pending attendance-record jobs of the classroom. */
    fun subscribeToClassroomAttendance(classroom: Classroom?): Single<List<String>> =
        Single.fromCallable { classroom?.id?.let { saveRecordJobIds[it] }.orEmpty() }
}
