/*
 * Subclasses implement onResumed to react to each ON_RESUME event; the ON_PAUSE handler does
 * nothing.
 */
package com.privivio.littlecheckin.ui.login

abstract class MyObserver : androidx.lifecycle.LifecycleObserver {
    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    fun onResume() {
        onResumed()
    }

    abstract fun onResumed()

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }
}
