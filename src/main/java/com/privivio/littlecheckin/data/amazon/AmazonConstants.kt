/*
 * Holds fixed Amazon upload settings and builds the object key for a group check-in upload.
 */
package com.privivio.littlecheckin.data.amazon

import android.webkit.MimeTypeMap
import com.amazonaws.regions.Regions
import com.privivio.littlecheckin.data.upload.FileUpload

object AmazonConstants {
    const val BUCKET: String = "example-bucket.production"
    const val IDENTITY_POOL_ID: String = "YOUR_IDENTITY_POOL_ID"
    val REGION: Regions = Regions.AP_SOUTHEAST_1

    /**
     * Uses the upload id plus the file's extension, e.g. id 42 with photo.jpg gives
     * users/group-checkin/42.jpg.
     */
    fun groupCheckinKey(fileUpload: FileUpload): String =
        "users/group-checkin/${fileUpload.id}.${MimeTypeMap.getFileExtensionFromUrl(fileUpload.file.absolutePath)}"
}
