/*
 * Declares a lookup by classroom and inserts and deletes of temperature records.
 */
package com.privivio.littlecheckin.data.temperature

import io.reactivex.Single

interface TemperatureDao {
    fun findByClassroomId(classroomId: String): Single<List<Temperature>>

    fun insert(temperature: Temperature)

    fun delete(temperature: Temperature)
}
