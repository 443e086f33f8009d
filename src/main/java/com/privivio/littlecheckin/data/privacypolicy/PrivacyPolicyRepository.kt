/*
 * Fetches an organization's privacy policy from the API and caches the text in Room, logging a
 * timed analytics event on success or on failure; local reads the cached copy back as a Single.
 */
package com.privivio.littlecheckin.data.privacypolicy

import com.privivio.littlecheckin.data.database.AppDatabase
import com.privivio.littlecheckin.data.network.API
import unnamed.AnalyticsTracker
import io.reactivex.Observable

class PrivacyPolicyRepository(
    private val analytics: AnalyticsTracker,
    private val api: API,
    private val appDatabase: AppDatabase
) {
    val local
        get() = appDatabase.privacyPolicyDao().latest()

    fun loadRemote(organizationId: String): Observable<String> {
        val start = System.currentTimeMillis()

        val map = mutableMapOf<String, String?>(
            "organization_id" to organizationId
        )

        return api.getPrivacyPolicy(organizationId)
            .doOnNext(
                {
                    analytics.logTimedEventAlt("privacy_policy_get", start, map)
                    // Clearing the table before inserting leaves one row after this step, so
                    // latest() returns this policy even though created is empty.
                    appDatabase.privacyPolicyDao().nukeTable()
                    appDatabase.privacyPolicyDao()
                        .insert(PrivacyPolicy(content = it, created = ""))
                }
            )
            .doOnError({
                // The same map is mutated here, so the error event carries organization_id plus
                // the failure message.
                map["description"] = it.localizedMessage
                analytics.logTimedEvent("privacy_policy_get", start, map)
            })
    }
}
