package com.privivio.littlecheckin.data.database

import com.google.gson.Gson
import unnamed.ClassroomEntitiesTypeToken
import unnamed.ClassroomEntity

/**
 * Stores CheckinStudent.classrooms as a JSON list; null or "" reads back as an empty list.
 */
class ClassroomTypeConverters {
    fun fromClassrooms(classrooms: List<ClassroomEntity>): String =
        Gson().toJson(classrooms, ClassroomEntitiesTypeToken().type)

    fun toClassrooms(classrooms: String?): List<ClassroomEntity> =
        if (classrooms.isNullOrEmpty()) ArrayList()
        else Gson().fromJson(classrooms, ClassroomEntitiesTypeToken().type)
}
