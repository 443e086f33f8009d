/*
 * Callbacks reporting success, failure with its exception, or invalidation.
 */
package com.privivio.littlecheckin.data.upload

interface Status {
    fun success()
    fun failed(exception: Exception)
    fun invalidate()
}
