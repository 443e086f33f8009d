/*
 * Tracks one file for upload with its id, storage key, progress counter and nullable upload and
 * move status handlers.
 */
package com.privivio.littlecheckin.data.upload

import android.webkit.MimeTypeMap
import java.io.File
import java.util.UUID

class FileUpload(
        val id: String,
        val file: File,
        var key: String,
        var uploadProgress: Int = 0,
        var uploadStatus: Status?,
        var moveStatus: Status?
) {
    /**
     * Example: id abc and /x/photo.jpg yield key cache/recognition/abc.jpg.
     */
    constructor(file: File, id: String = UUID.randomUUID().toString()) : this(
            id = id,
            file = file,
            key = "cache/recognition/$id.${MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)}",
            uploadProgress = 0,
            uploadStatus = null,
            moveStatus = null
    )
}
