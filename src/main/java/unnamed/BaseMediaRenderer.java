/*
 * Holds the shared state of a renderer for one track type and moves it through a small state
 * machine: j takes state 0 to 1 and installs a stream, start and stop move between 1 and 2, and h
 * returns 1 to 0 and drops the stream. Subclasses supply the hooks onEnabled, onStreamChanged,
 * onPositionReset, onStarted, onStopped and onDisabled, which these final methods call in a fixed
 * order. readSource is the path by which subclasses pull data from the installed stream, with
 * timestamps shifted by offsetUs.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public abstract class BaseMediaRenderer implements ml0 {
    public nl0 configuration;
    public int index;
    public pt0 stream;
    public zk0[] formats;

    /**
     * Set only through n() and cleared by p() and h(); j() and u() both expect it to be false when
     * they install a stream.
     */
    public boolean streamEnded;
    public final int trackType;
    /**
     * Starts true from the constructor, so i() reports true before the first j(); it is cleared
     * whenever a stream is installed or the position is reset.
     */
    public boolean endOfInput;
    public int state;
    /**
     * Added to every buffer time and format offset that passes through readSource.
     */
    public long offsetUs;

    /**
     * Returns true when there is no init data and false when there is init data but no session.
     * Otherwise, if jn0.a finds no entries for the session's a, support is assumed only when
     * drmInitData.h is 1 and its first entry passes b(qk0.b), and a warning is logged. A null,
     * cenc or unrecognised scheme then passes, while cbc1, cbcs and cens also need v01.a of at
     * least 25.
     */
    public static boolean isDrmSupported(mn0<?> drmSession, kn0 drmInitData) {
        if (drmInitData == null) {
            return true;
        }
        if (drmSession != null) {
            jn0 defaultDrmSession = (jn0) drmSession;
            if (((ArrayList) jn0.a(drmInitData, defaultDrmSession.a, true)).isEmpty()) {
                if (drmInitData.h != 1 || !drmInitData.e[0].b(qk0.b)) {
                    return false;
                }
                StringBuilder message = MessageFormatter.newBuilder("DrmInitData only contains common PSSH SchemeData. Assuming support for: ");
                message.append(defaultDrmSession.a);
                Log.w("DefaultDrmSessionMgr", message.toString());
            }
            String scheme = drmInitData.g;
            if (scheme != null && !"cenc".equals(scheme)) {
                if ("cbc1".equals(scheme) || "cbcs".equals(scheme) || "cens".equals(scheme)) {
                    return v01.a >= 25;
                }
            }
            return true;
        }
        return false;
    }
    @Override
    public void b(int messageType, Object payload) throws tk0 {
    }

    public abstract void onDisabled();

    public void onEnabled(boolean joining) {
    }

    public abstract void onPositionReset(long positionUs, boolean joining) throws tk0;

    public void onStarted() {
    }

    public void onStopped() {
    }

    public BaseMediaRenderer(int trackType) {
        this.trackType = trackType;
        this.endOfInput = true;
    }

    @Override
    public final void f(int index) {
        this.index = index;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final void h() {
        // onDisabled runs after stream and formats are cleared, so it sees both as null.
        me0.q(this.state == 1);
        this.state = 0;
        this.stream = null;
        this.formats = null;
        this.streamEnded = false;
        onDisabled();
    }

    @Override
    public final BaseMediaRenderer t() {
        return this;
    }

    @Override
    public final void j(nl0 rendererConfiguration, zk0[] formatArr, pt0 sampleStream, long positionUs, boolean joining, long offsetUs) throws tk0 {
        me0.q(this.state == 0);
        this.configuration = rendererConfiguration;
        this.state = 1;
        onEnabled(joining);
        me0.q(!this.streamEnded);
        this.stream = sampleStream;
        this.endOfInput = false;
        this.formats = formatArr;
        this.offsetUs = offsetUs;
        onStreamChanged(formatArr, offsetUs);
        onPositionReset(positionUs, joining);
    }

    @Override
    public final pt0 l() {
        return this.stream;
    }

    @Override
    public final boolean i() {
        return this.endOfInput;
    }

    public int getCapabilities() {
        return 0;
    }

    @Override
    public final void n() {
        this.streamEnded = true;
    }

    @Override
    public final void o() throws wv0 {
        this.stream.b();
    }

    @Override
    public final void p(long positionUs) throws tk0 {
        // Both flags are cleared before the hook so reading can resume after a reset; joining is
        // always false on this path.
        this.streamEnded = false;
        this.endOfInput = false;
        onPositionReset(positionUs, false);
    }

    @Override
    public final boolean q() {
        return this.streamEnded;
    }

    @Override
    public final int s() {
        return this.trackType;
    }

    @Override
    public final void start() {
        me0.q(this.state == 1);
        this.state = 2;
        onStarted();
    }

    @Override
    public final void stop() {
        me0.q(this.state == 2);
        this.state = 1;
        onStopped();
    }

    @Override
    public final void u(zk0[] formatArr, pt0 sampleStream, long offsetUs) {
        me0.q(!this.streamEnded);
        this.stream = sampleStream;
        this.endOfInput = false;
        this.formats = formatArr;
        this.offsetUs = offsetUs;
        onStreamChanged(formatArr, offsetUs);
    }

    public abstract void onStreamChanged(zk0[] formatArr, long offsetUs);

    public final int readSource(al0 formatHolder, wm0 decoderInputBuffer, boolean formatRequired) {
        int result = this.stream.i(formatHolder, decoderInputBuffer, formatRequired);
        // On result -4 with z() true on the buffer, endOfInput is set and -3 is returned unless
        // n() has marked the stream ended, in which case -4 passes through. Otherwise the buffer
        // time h is shifted: with offsetUs 1000000, a time of 250000 becomes 1250000.
        if (result == -4) {
            if (decoderInputBuffer.z()) {
                this.endOfInput = true;
                return this.streamEnded ? -4 : -3;
            }
            decoderInputBuffer.h += this.offsetUs;
        } else if (result == -5) {
            zk0 format = formatHolder.a;
            long subsampleOffsetUs = format.o;
            if (subsampleOffsetUs != Long.MAX_VALUE) {
                formatHolder.a = format.d(subsampleOffsetUs + this.offsetUs);
            }
        }
        return result;
    }

    @Override
    public i01 r() {
        return null;
    }

    @Override
    public void m(float operatingRate) throws tk0 {
        ll0.a(this, operatingRate);
    }

    public abstract int supportsFormat(zk0 format) throws tk0;
}
