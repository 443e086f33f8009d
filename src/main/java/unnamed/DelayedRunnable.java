/*
 * Holds an int and two longs so that run() can later pass them unchanged to dispatcher.b.s; all
 * fields are final, so the values are fixed when the runnable is created.
 */
package unnamed;

public final class DelayedRunnable implements Runnable {
    public final cm0.a dispatcher;
    public final int intValue;
    public final long firstLongValue;
    public final long secondLongValue;

    public DelayedRunnable(cm0.a dispatcher, int intValue, long firstLongValue, long secondLongValue) {
        this.dispatcher = dispatcher;
        this.intValue = intValue;
        this.firstLongValue = firstLongValue;
        this.secondLongValue = secondLongValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dispatcher.b.s(this.intValue, this.firstLongValue, this.secondLongValue);
    }
}
