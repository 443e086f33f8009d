package unnamed

/** One state of a download: its status, the saved file's path on success, the message on error. */
data class DownloadResource(val status: DownloadStatus, val path: String?, val message: String?)
