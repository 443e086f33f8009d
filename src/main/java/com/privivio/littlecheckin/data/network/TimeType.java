/*
 * Four fixed labels for where a time value came from, with UNDEFINED among them.
 */
package com.privivio.littlecheckin.data.network;

public enum TimeType {
    SERVER,
    DEVICE_MANUAL,
    DEVICE,
    UNDEFINED
}
