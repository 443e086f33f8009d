/*
 * Flattens a Student into the id, name, classroom id and profile image a search result needs,
 * alongside the classroom's name.
 */
package com.privivio.littlecheckin.data.student

class StudentSearchDTO(
    student: Student,
    val classroomName: String,
) {
    val id: String = student.id
    val name: String = student.name
    val classroomId: String = student.classroomId
    val profileImage: String? = student.profileImage
}
