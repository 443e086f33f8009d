package com.privivio.littlecheckin.data.temperature

import io.reactivex.Single as s05

/**
 * Fields other than id may be null on instances passed here.
 */
interface TemperatureDao {
    fun findByClassroomId(classroomId: String): s05<List<Temperature>>

    fun insert(temperature: Temperature)

    fun delete(temperature: Temperature)
}
