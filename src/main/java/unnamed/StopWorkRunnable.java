/*
 * Stops one work spec inside a WorkDatabase transaction. With mInterrupt set it calls the
 * processor's i. Otherwise it first returns an untracked RUNNING spec to ENQUEUED, then calls j.
 * The outcome is logged and the transaction is marked successful, so an exception thrown earlier
 * leaves the changes rolled back when endTransaction runs.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public class StopWorkRunnable implements Runnable {
   public static final String TAG = wk.e("StopWorkRunnable");
   public final tl mWorkManagerImpl;
   public final String mWorkSpecId;
   public final boolean mInterrupt;

   public StopWorkRunnable(tl workManagerImpl, String workSpecId, boolean interrupt) {
      this.mWorkManagerImpl = workManagerImpl;
      this.mWorkSpecId = workSpecId;
      this.mInterrupt = interrupt;
   }

   @Override
   public void run() {
      WorkDatabase workDatabase = this.mWorkManagerImpl.c;
      ll processor = this.mWorkManagerImpl.f;
      bo workSpecDao = workDatabase.g();
      workDatabase.beginTransaction();

      try {
         String workSpecId = this.mWorkSpecId;
         boolean isTracked;
         // Membership is read under the processor's o lock and is used only by the non-interrupt
         // path.
         synchronized (processor.o) {
            isTracked = processor.j.containsKey(workSpecId);
         }

         boolean stopped;
         if (this.mInterrupt) {
            stopped = this.mWorkManagerImpl.f.i(this.mWorkSpecId);
         } else {
            // Running work the processor doesn't track is put back in the queue.
            if (!isTracked) {
               co workSpecDaoImpl = (co)workSpecDao;
               // Specs in any other state are left as they are.
               if (workSpecDaoImpl.g(this.mWorkSpecId) == cl.a.RUNNING) {
                  workSpecDaoImpl.p(cl.a.ENQUEUED, this.mWorkSpecId);
               }
            }

            stopped = this.mWorkManagerImpl.f.j(this.mWorkSpecId);
         }

         wk.c().a(TAG, String.format("StopWorkRunnable for %s; Processor.stopWork = %s", this.mWorkSpecId, stopped));
         workDatabase.setTransactionSuccessful();
      } finally {
         workDatabase.endTransaction();
      }

   }
}
