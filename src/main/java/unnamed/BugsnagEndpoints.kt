/*
 * Holds the notify and sessions endpoint URLs, each defaulting to Bugsnag's hosts.
 */
package unnamed

class BugsnagEndpoints(
    val notify: String = "https://notify.bugsnag.com",
    val sessions: String = "https://sessions.bugsnag.com"
)
