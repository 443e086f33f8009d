/*
 * Data-less marker, one of the SignInOutEvent types that subscribers can match on.
 */
package com.privivio.littlecheckin.data.signinout

class LocalSignInOutEvent : SignInOutEvent
