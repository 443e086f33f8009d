package unnamed;

/**
 * Holds three arguments and forwards them unchanged to dispatcher.b.s on whichever thread runs
 * this.
 */
public final class DelayedRunnable implements Runnable {
    public final cm0.a dispatcher;
    public final int intValue;
    public final long firstLongValue;
    public final long secondLongValue;

    public DelayedRunnable(cm0.a dispatcher, int i, long j, long j2) {
        this.dispatcher = dispatcher;
        this.intValue = i;
        this.firstLongValue = j;
        this.secondLongValue = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dispatcher.b.s(this.intValue, this.firstLongValue, this.secondLongValue);
    }
}
