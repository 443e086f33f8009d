/*
 * Exposes the upload bucket, base URL and region, read fresh from the organization data on every
 * access, and joins the base URL with an object key.
 */
package com.privivio.littlecheckin.data.amazon

import com.privivio.littlecheckin.data.organization.OrganizationData

class AmazonConfig(
    val organizationData: OrganizationData
) {
    val bucket: String
        get() = organizationData.load().uploadParams.bucket ?: ""
    val baseUrl: String
        get() = organizationData.load().uploadParams.baseUrl ?: ""
    val region: String
        get() = organizationData.load().uploadParams.region ?: ""

    fun sourceUrl(objectKey: String?): String =
        "$baseUrl/$objectKey"
}
