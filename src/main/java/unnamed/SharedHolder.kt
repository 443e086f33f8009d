/*
 * Holds one process-wide API service. Reading it before it has been assigned throws.
 */
package unnamed

object SharedHolder {
    lateinit var sharedApi: ApiService
}
