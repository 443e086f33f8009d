/*
 * Sends app events to both Firebase Analytics and App Center. logEvent turns the string properties
 * into a Bundle for Firebase and passes the same map unchanged to App Center. setUserInfo tags
 * later reports with the organization's name. The timed methods write an elapsed time into the
 * caller's map.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.privivio.littlecheckin.BuildConfig
import com.privivio.littlecheckin.data.organization.Organization
import com.microsoft.appcenter.analytics.Analytics
import timber.log.Timber

class AnalyticsTracker(
    val firebaseAnalytics: FirebaseAnalytics,
    appCenterAnalytics: Analytics
) {

    /**
     * Writes the milliseconds since startTime into the caller's own map under "duration" and
     * overwrites any earlier value. For example, a startTime of 1000 with the clock at 1250 stores
     * "250".
     */
    fun logTimedEvent(name: String, startTime: Long, params: MutableMap<String, String?>) {
        Timber.d("logEvent() called with: name = [$name], startTime = [$startTime], params = [$params]")

        val endTime = System.currentTimeMillis()
        params["duration"] = (endTime - startTime).toString()

    }

    fun logTimedEventAlt(name: String, startTime: Long, params: MutableMap<String, String?>) {
        Timber.d("logEvent() called with: name = [$name], startTime = [$startTime], params = [$params]")

        val endTime = System.currentTimeMillis()
        params["duration"] = (endTime - startTime).toString()

    }

    /**
     * Each property becomes a String extra of the Bundle, so both backends get the same keys and
     * values under the same event name.
     */
    fun logEvent(name: String, properties: Map<String, String>) {
        firebaseAnalytics.logEvent(
            name,
            Bundle().also { bundle ->
                properties.forEach { entry ->
                    bundle.putString(entry.key, entry.value)
                }
            }
        )

        Analytics.trackEvent(name, properties)
    }

    /** The user left a screen through the toolbar's Up button. */
    fun logNavigateUp(organization: Organization) {
        // A null organization name is sent as an empty string, so the "school" key is present in
        // every event.
        logEvent("navigate_up", mapOf("school" to organization.name.orEmpty()))
    }

    fun setUserInfo(organization: Organization) {
        Timber.d("setUserInfo() called with: context = [\$context], organization = [$organization]")

        // With a null name, neither user id is set.
        organization.name?.let { schoolName ->
            // Only beta and release builds report to Crashlytics
            if (BuildConfig.BUILD_TYPE == "beta" || BuildConfig.BUILD_TYPE == "release") {
                FirebaseCrashlytics.getInstance().setUserId(schoolName)
            }

            // Unlike the Crashlytics id, the Firebase Analytics id is set in every build type.
            firebaseAnalytics.setUserId(schoolName)
        }
    }
}
