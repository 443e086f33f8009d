/*
 * Steps of a download, as carried in DownloadResource.status.
 */
package unnamed

enum class DownloadStatus {
    LOADING, SUCCESS, ERROR
}
