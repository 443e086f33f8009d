/*
 * Declares storing a classroom's attendance and looking it up by classroom id as an RxJava Single.
 */
package com.privivio.littlecheckin.data.classroomattendance

import io.reactivex.Single

interface ClassroomAttendanceDao {
  fun insert(classroomAttendance: ClassroomAttendance)

  fun findByClassroomId(classroomId: String): Single<ClassroomAttendance>
}
