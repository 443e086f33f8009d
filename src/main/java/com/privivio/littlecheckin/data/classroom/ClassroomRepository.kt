/*
 * Keeps the local classroom tables in step with the server and serves reads from Room. loadRemote
 * fetches the classrooms, then the staff for each emitted classroom list, and puts the staff in
 * front as a pseudo-classroom. It drops empty classrooms, replaces the classrooms table, and
 * rebuilds the ClassroomEntity and CheckinStudent tables, with one entry per distinct student id.
 * It then emits the filtered list. Each API failure is logged to analytics with its elapsed time
 * and message, and still reaches the subscriber.
 */
package com.privivio.littlecheckin.data.classroom

import android.content.Context
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.database.AppDatabase
import com.privivio.littlecheckin.data.network.API
import com.privivio.littlecheckin.data.student.Student
import unnamed.AnalyticsTracker
import unnamed.CheckinStudent
import unnamed.ClassroomEntity
import io.reactivex.Observable
import io.reactivex.Single

class ClassroomRepository(
    private val analytics: AnalyticsTracker,
    private val api: API,
    private val appDatabase: AppDatabase,
    private val context: Context
) {
    /**
     * Synchronous: the query runs on the caller's thread, unlike the Single-returning reads below.
     */
    fun all(): List<Classroom> {
        return appDatabase.classroomDao().all()
    }

    fun getAll(): Single<List<Classroom>> {
        return appDatabase.classroomDao().getAll()
    }

    fun getById(id: String): Single<Classroom> {
        return appDatabase.classroomDao().getById(id)
    }

    /**
     * Each classroom list emitted starts a staff request; with delayErrors false, an error from
     * either request ends the stream at once, and Int.MAX_VALUE places no limit on concurrent
     * inner requests.
     */
    fun loadRemote(organizationId: String): Observable<List<Classroom>> {
        return getClassrooms(organizationId)
            .flatMap({
                getStaff(organizationId, it)
            }, false, Int.MAX_VALUE)
    }

    private fun getClassrooms(organizationId: String): Observable<MutableList<Classroom>> {
        // The time is taken when the Observable is built, not when it is subscribed, so the logged
        // duration counts from this call.
        val startTimeMillis = System.currentTimeMillis()
        val params = LinkedHashMap<String, String?>()

        params["organization_id"] = organizationId

        return api.getClassrooms(organizationId)
            .doOnError(
                {
                    params["description"] = it.localizedMessage
                    analytics.logTimedEvent("classrooms_and_students_get_error", startTimeMillis, params)
                }
            )
    }

    /**
     * Mutates the classrooms list it is given by inserting the staff entry into it.
     */
    private fun getStaff(organizationId: String, classrooms: MutableList<Classroom>): Observable<List<Classroom>> {
        val startTimeMillis = System.currentTimeMillis()
        val params = LinkedHashMap<String, String?>()

        params["organization_id"] = organizationId

        return api.getStaff(organizationId)
            .doOnError(
                {
                    params["description"] = it.localizedMessage
                    analytics.logTimedEvent("staff_get_error", startTimeMillis, params )
                }
            )
            .map {
                // Staff are listed as a pseudo-classroom keyed by the organization id
                val staff = Classroom().apply {
                    id = organizationId
                    name = context.getString(R.string.staff)
                    students = it
                }

                // Index 0 makes staff the first entry, both in the stored rows and in the list
                // returned.
                classrooms.add(0, staff)

                // Classrooms without a student list are kept, only empty ones are dropped
                val classroomsFiltered = classrooms
                    .filter { it.students?.isNotEmpty() ?: true }

                // Clearing first means classrooms dropped on the server, or now empty, do not stay
                // in the table. Both run as one transaction, so a screen that reads a classroom
                // during a reload never finds the table empty.
                appDatabase.runInTransaction {
                    appDatabase.classroomDao().nukeTable()

                    appDatabase.classroomDao().insertAll(classroomsFiltered)
                }

                val classroomEntities = classroomsFiltered.map {
                    ClassroomEntity(it)
                }

                val students = classroomsFiltered.flatMap { classroom ->
                    classroom.students ?: mutableListOf<Student>()
                }

                // Grouping by id merges a student found in several classrooms: a student in A and
                // B yields one CheckinStudent listing [A, B]. A staff member and a student sharing
                // an id merge the same way.
                val checkins = students.groupBy { it.id }.map { entry ->
                    val studentClassrooms = classrooms
                        .filter { it.students?.find { student -> student.id == entry.key } != null }
                        .map { ClassroomEntity(it) }

                    // A groupBy group is never empty, so first() cannot throw; its name and image
                    // come from the earliest classroom in list order.
                    val studentReference = entry.value.first()

                    CheckinStudent(studentReference.id, studentReference.name, studentReference.profileImage, studentClassrooms)
                }

                // Both tables are replaced whole, as the classroom table is above, so classrooms
                // and students gone from the server do not stay.
                appDatabase.runInTransaction {
                    appDatabase.classroomEntityDao().nukeTable()
                    appDatabase.classroomEntityDao().insert(classroomEntities)
                    appDatabase.studentEntityDao().nukeTable()
                    appDatabase.studentEntityDao().insert(checkins)
                }

                // The returned list matches the classroom rows just stored, staff first.
                classroomsFiltered
            }
    }
}
