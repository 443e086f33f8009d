package unnamed

import android.os.Environment
import com.privivio.common.download.DownloadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request
import okio.buffer
import okio.sink
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * Publishes LOADING, then either SUCCESS with the saved file's path or ERROR with the exception's
 * localized message (null when it has none).
 */
internal suspend fun download(
    viewModel: DownloadViewModel,
    url: String?
) {
    try {
        viewModel.downloadResult.postValue(DownloadResource(DownloadStatus.LOADING, null, null))
        withContext(Dispatchers.IO) {
        }
        val downloadPath = withContext(Dispatchers.IO) {
            downloadPath(url, viewModel)
        }
        viewModel.downloadResult.postValue(DownloadResource(DownloadStatus.SUCCESS, downloadPath, null))
    } catch (throwable: Throwable) {
        val message: String? = throwable.localizedMessage
        viewModel.downloadResult.postValue(DownloadResource(DownloadStatus.ERROR, null, message))
    } finally {
        Timber.d("finally done")
    }
}

/**
 * Returns null only when url is null. The caller still reports SUCCESS in that case, with a null
 * path.
 */
private suspend fun downloadPath(url: String?, model: DownloadViewModel): String? {
    var path: String? = null
    url?.let {
        val httpUrl = HttpUrl.parse(url)!!
        // The name is the last encoded path segment. For example, ".../photos/a%20b.jpg" gives
        // "a%20b.jpg" with the escape kept.
        val filename: String = httpUrl.encodedPathSegments().last() ?: "file"

        val request = Request.Builder()
            .method("GET", null)
            .url(url)
            .build()
        // execute() blocks, which is why the caller runs this on Dispatchers.IO.
        val response = model.okHttpClient.newCall(request).execute()
        // An error status is a failed download: its body is not the file.
        if (!response.isSuccessful) response.use { throw IOException("HTTP ${it.code()} for $url") }
        val body = response.body()
        val bodySource = body?.source()
        val filePath = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ), "PriviVio"
        )
        if (!filePath.exists()) filePath.mkdirs()
        val output = File(
            filePath, filename
        )
        // createNewFile() returns false if the file already exists. Then nothing is written (the
        // response is closed), but that file's path is still returned.
        if (output.createNewFile()) {
            val writer = output.sink().buffer()
            if (bodySource != null) {
                // use closes both source and sink even if writeAll throws.
                bodySource.use { source -> writer.use { it.writeAll(source) } }
            }
        } else {
            bodySource?.close()
        }
        path = output.absolutePath
    }
    return path
}
