/*
 * Holds a clock, a timer, three timestamps and run, pause and stop flags. Each timestamp starts at
 * Long.MIN_VALUE + 1, and every flag starts false.
 */
package unnamed;

public final class TimingState {
    public final u01 clock = new u01(0L);
    public final m01 timer = new m01(37_600);
    public long startTime = -9223372036854775807L;
    public long pauseTime = -9223372036854775807L;
    public long lastTime = -9223372036854775807L;
    public boolean isRunning;
    public boolean isPaused;
    public boolean isStopped;
}
