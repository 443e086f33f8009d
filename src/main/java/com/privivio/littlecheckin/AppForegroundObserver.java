package com.privivio.littlecheckin;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import timber.log.Timber;

/**
 * Only onResume has its own logic. Every other lifecycle callback is passed straight to the
 * matching default method.
 */
public final class AppForegroundObserver implements DefaultLifecycleObserver {
        public final LciNotificationManager notificationManager;

        public AppForegroundObserver(LciNotificationManager lciNotificationManager) {
            this.notificationManager = lciNotificationManager;
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            Timber.d("app foreground -> trigger pop command");
            // On each return to the foreground the app first re-registers for push, then posts
            // Unit to popCommandTrigger. Both steps run on every resume, not just the first.
            this.notificationManager.registerPushNotification();
            Timber.d("triggerPopCommand");
            this.notificationManager.popCommandTrigger.onNext(Unit.INSTANCE);
        }

        @Override
        public void onCreate(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onCreate(owner);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onDestroy(owner);
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onPause(owner);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
        }
}
