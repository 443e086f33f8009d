/*
 * Defines a closed set of event types, each carrying only the values one change needs: session
 * counts, breadcrumbs, user and context, metadata edits, setup settings, and value-free reset,
 * pause, resume and flush signals. Because the hierarchy is sealed, a when over it can be checked
 * for completeness by the compiler.
 */
package unnamed

import com.bugsnag.android.BreadcrumbType

internal sealed class BugsnagEvent {
    class SessionEvent(val id: String, val startedAt: String, val handledCount: Int, val unhandledCount: Int) :
        BugsnagEvent()

    class AutoNotifyEvent(val enabled: Boolean, val source: String?) : BugsnagEvent()
    class ContextEvent(val context: String?) : BugsnagEvent()
    class BreadcrumbEvent(
        val message: String,
        val type: BreadcrumbType,
        val timestamp: String,
        val metadata: Map<String, Any?>
    ) : BugsnagEvent()

    class UserEvent(val user: User) : BugsnagEvent()
    class UserIdEvent(val userId: String?) : BugsnagEvent()
    class MetadataEvent(val section: String, val key: String?, val value: Any?) : BugsnagEvent()
    class ClearMetadataSectionEvent(val section: String) : BugsnagEvent()
    class RemoveMetadataEvent(val section: String, val key: String?) : BugsnagEvent()
    /**
     * Value-free signals are singleton objects, so they compare by identity and need no
     * allocation.
     */
    object ResetEvent : BugsnagEvent()
    class SetupEvent(
        val apiKey: String,
        val enabled: Boolean,
        val releaseStage: String?,
        val appVersion: String?,
        val buildId: String?
    ) : BugsnagEvent()

    object PauseEvent : BugsnagEvent()
    object ResumeEvent : BugsnagEvent()
    object FlushEvent : BugsnagEvent()
}
