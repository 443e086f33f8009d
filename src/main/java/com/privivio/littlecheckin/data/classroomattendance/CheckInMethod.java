package com.privivio.littlecheckin.data.classroomattendance;

/**
 * Two ways a classroom check-in can be recorded: ticking or photo.
 */
public enum CheckInMethod {
    TICKING,
    PHOTO
}
