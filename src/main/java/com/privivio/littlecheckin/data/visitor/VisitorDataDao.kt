package com.privivio.littlecheckin.data.visitor

import io.reactivex.Single as s05

interface VisitorDataDao {

    fun insertAll(visitorData: List<VisitorData>)

    fun nukeTable()

    fun getAll(): s05<List<VisitorData>>

    fun getById(query: String): s05<VisitorData>

    /**
     * Unlike the other lookups, this returns null directly when no row matches.
     */
    fun getByNRIC(nric: String): VisitorData?
}
