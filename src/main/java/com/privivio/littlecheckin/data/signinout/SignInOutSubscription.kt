/*
 * Holds one shared PublishSubject; subscribers receive only events sent after they subscribe.
 */
package com.privivio.littlecheckin.data.signinout

import io.reactivex.subjects.PublishSubject

class SignInOutSubscription(
    val subject: PublishSubject<SignInOutEvent> = PublishSubject.create()
)
