/*
 * Data-less event that SignInWorker publishes after a sign-in is accepted and its pending row
 * deleted.
 */
package com.privivio.littlecheckin.data.signinout

class RemoteSignInOutEvent : SignInOutEvent
