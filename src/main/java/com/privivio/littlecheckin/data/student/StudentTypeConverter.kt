/*
 * Converts a list of Student to one JSON string and back with Gson, using a TypeToken so the
 * list's element type is kept.
 */
package com.privivio.littlecheckin.data.student

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StudentTypeConverter {
    fun fromStudents(students: List<Student>?): String {
        return Gson().toJson(
            students,
            object : TypeToken<List<Student>>() {}.type,
        )
    }

    fun toStudents(students: String?): List<Student> {
        // A null or empty string returns a new empty list without calling Gson.
        if (students.isNullOrEmpty()) return ArrayList()

        return Gson().fromJson(
            students,
            object : TypeToken<List<Student>>() {}.type,
        )
    }
}
