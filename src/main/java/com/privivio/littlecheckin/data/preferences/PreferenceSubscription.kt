/*
 * Holds one lazily created PublishSubject that emits Boolean log-out events to current
 * subscribers.
 */
package com.privivio.littlecheckin.data.preferences

import io.reactivex.subjects.PublishSubject

class PreferenceSubscription {
    val logOut: PublishSubject<Boolean> by lazy { PublishSubject.create<Boolean>() }
}
