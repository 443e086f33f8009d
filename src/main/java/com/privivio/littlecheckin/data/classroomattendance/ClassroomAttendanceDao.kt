package com.privivio.littlecheckin.data.classroomattendance

import io.reactivex.Single as s05

interface ClassroomAttendanceDao {
  fun insert(classroomAttendance: ClassroomAttendance)

  /**
   * loadLocal keeps what this returns only when its fulldate is today.
   */
  fun findByClassroomId(classroomId: String): s05<ClassroomAttendance>
}
