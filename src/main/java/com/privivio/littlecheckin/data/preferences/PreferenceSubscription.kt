package com.privivio.littlecheckin.data.preferences

import unnamed.EventSubject

class PreferenceSubscription {
    /**
     * Lazy delegate builds one subject on first access and reuses it afterwards.
     */
    val logOut: EventSubject<Boolean> by lazy { EventSubject<Boolean>() }
}
