/*
 * Marks Int parameters that take an endpoint mode, and is dropped after compilation.
 */
package com.privivio.littlecheckin.data.network

@Retention(AnnotationRetention.SOURCE)
annotation class EndpointMode
