/*
 * Names that SignInOutResponse compares its status string against, ignoring case.
 */
package com.privivio.littlecheckin.data.signinout

enum class SignInOutStatus {
    OK,
    ERROR
}
