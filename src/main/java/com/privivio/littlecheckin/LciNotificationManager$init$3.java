package com.privivio.littlecheckin;

import java.util.Objects;

import unnamed.LciNotificationManager;
import unnamed.c56;
import unnamed.ge5;
import unnamed.if_;
import unnamed.ve;
import unnamed.we;
import unnamed.zg5;

/**
 * Only onResume has its own logic. Every other lifecycle callback is passed straight to the
 * matching ve method.
 */
public final class LciNotificationManager$init$3 implements we {
        public final LciNotificationManager notificationManager;

        public LciNotificationManager$init$3(LciNotificationManager lciNotificationManager) {
            this.notificationManager = lciNotificationManager;
        }

        @Override
        public void onResume(if_ owner) {
            zg5.f(owner, "owner");
            Object[] args = new Object[0];
            c56.c logger = c56.d;
            logger.a("app foreground -> trigger pop command", args);
            // On each return to the foreground the app first re-registers for push, then posts
            // ge5.a to popCommandTrigger. Both steps run on every resume, not just the first.
            this.notificationManager.registerPushNotification();
            LciNotificationManager lciNotificationManager = this.notificationManager;
            Objects.requireNonNull(lciNotificationManager);
            logger.a("triggerPopCommand");
            lciNotificationManager.popCommandTrigger.l(ge5.a);
        }

        @Override
        public void a(if_ owner) {
            ve.a(this, owner);
        }

        @Override
        public void onDestroy(if_ owner) {
            ve.b(this, owner);
        }

        @Override
        public void onPause(if_ owner) {
            ve.c(this, owner);
        }

        @Override
        public void onStart(if_ owner) {
            ve.d(this, owner);
        }

        @Override
        public void onStop(if_ owner) {
            ve.e(this, owner);
        }
}
