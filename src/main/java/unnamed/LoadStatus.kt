/*
 * The three states a load can report: success, error or loading.
 */
package unnamed

enum class LoadStatus {
    SUCCESS, ERROR, LOADING
}
