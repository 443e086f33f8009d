/*
 * Serves visitor check-ins from the local database and refreshes them from the API. When the API
 * emits a list, loadRemote clears the cached table and inserts the new rows, so later getAll reads
 * see only the most recent fetch. Each success or failure is logged as a timed analytics event.
 */
package com.privivio.littlecheckin.data.visitor

import com.privivio.littlecheckin.data.database.AppDatabase
import com.privivio.littlecheckin.data.network.API
import unnamed.AnalyticsTracker
import unnamed.TrueTimeClock
import io.reactivex.Observable
import io.reactivex.Single
import unnamed.ymd

class VisitorRepository(
        private val analytics: AnalyticsTracker,
        private val api: API,
        private val appDatabase: AppDatabase,
        private val trueTime: TrueTimeClock
) {
    fun getAll(): Single<List<VisitorData>> {
        return appDatabase.visitorDataDao().getAll()
    }

    /**
     * Does no date filtering itself; it returns whatever the cache holds from the last loadRemote.
     */
    fun getByNRICAndToday(nric: String): VisitorData? {
        return appDatabase.visitorDataDao().getByNRIC(nric)
    }

    fun loadRemote(
            organizationId: String,
            date: String = trueTime.now().ymd()
    ): Observable<VisitorResponse> {
        // Captured when loadRemote is called, not when the Observable is subscribed.
        val startTime = System.currentTimeMillis()
        val params = mutableMapOf<String, String?>(
                "organization_id" to organizationId
        )
        return api.getVisitorList(organizationId, date)
                .doOnNext {
                    analytics.logTimedEventAlt("visitor_list_get", startTime, params)

                    // Replace the cached visitors with the fetched list
                    appDatabase.visitorDataDao().nukeTable()
                    appDatabase.visitorDataDao().insertAll(it.visitorData)
                }
                .doOnError {
                    params["description"] = it.localizedMessage
                    analytics.logTimedEvent("visitor_list_get", startTime, params)
                }
    }
}
