/*
 * Cached VisitorData store: list and id reads are deferred as Single, while NRIC lookup runs
 * synchronously and may return null.
 */
package com.privivio.littlecheckin.data.visitor

import io.reactivex.Single

interface VisitorDataDao {

    fun insertAll(visitorData: List<VisitorData>)

    fun nukeTable()

    fun getAll(): Single<List<VisitorData>>

    fun getById(id: String): Single<VisitorData>

    fun getByNRIC(nric: String): VisitorData?
}
