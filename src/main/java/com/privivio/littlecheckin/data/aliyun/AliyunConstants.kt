/*
 * Holds the storage endpoint and bucket, and builds object URLs from names.
 */
package com.privivio.littlecheckin.data.aliyun

object AliyunConstants {

  const val ENDPOINT = "https://oss-cn-beijing.aliyuncs.com"
  const val BUCKET = "sample-bucket"


  /**
   * A null name becomes the text "null" in the path.
   */
  fun sourceUrl(sourceObjectName: String?) =  "http://$BUCKET.storage.example/${sourceObjectName}"
}
