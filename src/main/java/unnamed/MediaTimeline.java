/*
 * Describes media as windows, each spanning a run of periods from firstPeriodIndex to
 * lastPeriodIndex, where periods may carry ad groups. Subclasses supply the counts and fill
 * caller-supplied Window and Period objects; the final helpers reuse those objects to step between
 * periods and windows under a repeat mode, and to turn a window position into a period uid and
 * offset. EMPTY_TIMELINE has no windows and no periods.
 */
package unnamed;

import android.util.Pair;

public abstract class MediaTimeline {

    public static final class Window {

        public long defaultPositionUs;
        public long durationUs;

        public int firstPeriodIndex;
        public boolean isSeekable;

        public int lastPeriodIndex;
        public long positionInFirstPeriodUs;

        public Object uid;

        public long getDurationMs() {
            return qk0.b(durationUs);
        }
    }


    public static final class Period {

        public Object uid;

        public long durationUs;

        public long positionInWindowUs;

        public int windowIndex;

        public vt0 adPlaybackState;

        /**
         * Returns the sentinel -9223372036854775807L when the group's a is -1, otherwise the
         * stored value for that ad.
         */
        public long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
            vt0.a adGroup = adPlaybackState.c[adGroupIndex];
            return adGroup.a != -1 ? adGroup.d[adIndexInAdGroup] : -9223372036854775807L;
        }

        /**
         * Scans groups in order and stops at the first whose time is Long.MIN_VALUE, or that lies
         * after positionUs and passes b(); for times {0, 5000000} and position 1000000, group 1 is
         * returned if it passes b(). -1 means the scan ran past the last group.
         */
        public int getAdGroupIndexAfterPositionUs(long positionUs) {
            vt0 adPlaybackState = this.adPlaybackState;
            int i = 0;
            while (true) {
                long[] adGroupTimesUs = adPlaybackState.b;
                if (i >= adGroupTimesUs.length || adGroupTimesUs[i] == Long.MIN_VALUE || (positionUs < adGroupTimesUs[i] && adPlaybackState.c[i].b())) {
                    break;
                }
                i++;
            }
            return i < adPlaybackState.b.length ? i : -1;
        }

        /**
         * Scans from the last group back to the first one at or before positionUs; a
         * Long.MIN_VALUE group counts as reached only when d is not the sentinel and positionUs is
         * at least d. The found group is returned only if it passes b(), else -1; for times {0,
         * 5000000} and position 6000000, group 1 is the one checked.
         */
        public int getAdGroupIndexBeforePositionUs(long positionUs) {
            vt0 adPlaybackState = this.adPlaybackState;
            int i = adPlaybackState.b.length - 1;
            while (true) {
                if (i >= 0) {
                    long groupTimeUs = adPlaybackState.b[i];
                    if (!(groupTimeUs == Long.MIN_VALUE
                            ? adPlaybackState.d == -9223372036854775807L || positionUs < adPlaybackState.d
                            : positionUs < groupTimeUs)) {
                        break;
                    }
                    i--;
                } else {
                    break;
                }
            }
            return (i < 0 || !adPlaybackState.c[i].b()) ? -1 : i;
        }

        public long getAdGroupTimeUs(int adGroupIndex) {
            return adPlaybackState.b[adGroupIndex];
        }

        public int getFirstAdIndexToPlay(int adGroupIndex) {
            return adPlaybackState.c[adGroupIndex].a(-1);
        }

        /**
         * False whenever the group's a is -1, without reading c.
         */
        public boolean isAdAvailable(int adGroupIndex, int adIndexInAdGroup) {
            vt0.a adGroup = adPlaybackState.c[adGroupIndex];
            return adGroup.a != -1 && adGroup.c[adIndexInAdGroup] != 0;
        }
    }


    /**
     * Every index lookup throws IndexOutOfBoundsException and uid lookup returns -1, since there
     * is nothing to index.
     */
    public static final MediaTimeline EMPTY_TIMELINE = new MediaTimeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, boolean setIds, long defaultPositionProjectionUs) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getPeriodCount() {
            return 0;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            return -1;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            throw new IndexOutOfBoundsException();
        }
    };



    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window, boolean setIds, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);


    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public int getFirstWindowIndex() {
        return isEmpty() ? -1 : 0;
    }

    public int getLastWindowIndex() {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    /**
     * Period indices run contiguously inside a window, so only the last period of a window needs
     * the next window's firstPeriodIndex; the passed period and window objects are overwritten
     * along the way.
     */
    public final int getNextPeriodIndex(int periodIndex, Period period, Window window, int repeatMode, boolean shuffleModeEnabled) {
        int windowIndex = getPeriod(periodIndex, period, false).windowIndex;
        // The last period of a window continues in the first period of the next window
        if (getWindowByIndex(windowIndex, window).lastPeriodIndex == periodIndex) {
            int nextWindowIndex = getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
            if (nextWindowIndex == -1) {
                return -1;
            }
            return getWindowByIndex(nextWindowIndex, window).firstPeriodIndex;
        }
        return periodIndex + 1;
    }

    /**
     * Mode 0 gives -1 after the last window, mode 1 repeats the same window and mode 2 wraps from
     * the last window to the first; any other mode throws.
     */
    public int getNextWindowIndex(int index, int repeatMode, boolean shuffleModeEnabled) {
        switch(repeatMode) {
            case 0:
                return index == getLastWindowIndex() ? -1 : (index + 1);
            case 1:
                return index;
            case 2:
                return index == getLastWindowIndex() ? getFirstWindowIndex() : (index + 1);
            default:
                throw new IllegalStateException();
        }
    }

    public final Pair<Object, Long> getPeriodPosition(Window window, Period period, int windowIndex, long windowPositionUs) {
        return getPeriodPositionUs(window, period, windowIndex, windowPositionUs, 0L);
    }

    /**
     * A windowPositionUs of -9223372036854775807L means the window's default position is used; if
     * that is the same sentinel, null is returned.
     */
    public final Pair<Object, Long> getPeriodPositionUs(Window window, Period period, int windowIndex,
            long windowPositionUs, long defaultPositionProjectionUs) {
        me0.i(windowIndex, 0, getWindowCount());
        getWindow(windowIndex, window, false, defaultPositionProjectionUs);
        if (windowPositionUs == -9223372036854775807L) {
            windowPositionUs = window.defaultPositionUs;
            if (windowPositionUs == -9223372036854775807L) {
                return null;
            }
        }
        int periodIndex = window.firstPeriodIndex;
        // Walks forward from the first period, subtracting each known duration: with
        // positionInFirstPeriodUs 0, position 7000000 and two periods of 5000000, the result is
        // the second period at 2000000. The walk stops at an unknown duration or at
        // lastPeriodIndex, so the offset can exceed that period's length.
        long periodPositionUs = window.positionInFirstPeriodUs + windowPositionUs;
        // setIds is true here because the returned pair reads period.uid.
        long periodDurationUs = getPeriod(periodIndex, period, true).durationUs;
        while (periodDurationUs != -9223372036854775807L && periodPositionUs >= periodDurationUs
                && periodIndex < window.lastPeriodIndex) {
            periodPositionUs -= periodDurationUs;
            periodDurationUs = getPeriod(++periodIndex, period, true).durationUs;
        }
        return Pair.create(period.uid, periodPositionUs);
    }

    public final Window getWindowByIndex(int windowIndex, Window window) {
        return getWindow(windowIndex, window, false, 0L);
    }

    public final Period getPeriodByIndex(int periodIndex, Period period) {
        return getPeriod(periodIndex, period, false);
    }

    /**
     * An unknown uid gives index -1, which goes straight to getPeriod.
     */
    public Period getPeriodByUid(Object periodUid, Period period) {
        return getPeriod(getIndexOfPeriod(periodUid), period, true);
    }
}
