/*
 * Sealed root of the events carried on SignInOutSubscription's subject, such as
 * LocalSignInOutEvent and RemoteSignInOutEvent.
 */
package com.privivio.littlecheckin.data.signinout

sealed interface SignInOutEvent
