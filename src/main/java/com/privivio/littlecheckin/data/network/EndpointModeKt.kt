/*
 * Defines three endpoint mode constants and maps each one to a display label; any other Int gives
 * "Unknown".
 */
@file:JvmName("EndpointModeKt")

package com.privivio.littlecheckin.data.network

const val ENDPOINT_MODE_STAGING = 77
const val ENDPOINT_MODE_PROD = 99
const val ENDPOINT_MODE_PREPROD = 88

fun endpointModeName(@EndpointMode mode: Int): String {
    return when (mode) {
        ENDPOINT_MODE_STAGING -> "Staging Endpoint"
        ENDPOINT_MODE_PREPROD -> "PreProd Endpoint"
        ENDPOINT_MODE_PROD -> "Prod Endpoint"
        else -> "Unknown"
    }
}
