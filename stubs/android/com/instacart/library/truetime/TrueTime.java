/*
 * Stand-in for TrueTime (com.instacart.library.truetime, JitPack only, not served on Maven Central).
 * It does a real SNTP exchange with commons-net's NTPUDPClient against the host it is given, keeps the
 * offset of the server's clock from the device's, and now() is the device time plus that offset.
 */
package com.instacart.library.truetime;

import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Date;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeInfo;

public class TrueTime {
    private static final int TIMEOUT_MILLIS = 30_000;
    private static volatile Long offsetMillis;

    /** The server's time; throws IllegalStateException before a successful exchange. */
    public static Date now() {
        Long offset = offsetMillis;
        if (offset == null) {
            throw new IllegalStateException("TrueTime has not been initialized: no SNTP answer yet");
        }
        return new Date(System.currentTimeMillis() + offset);
    }

    /** One SNTP exchange with host ("name" or "name:port"; port 123 by default); keeps the offset. */
    static void sync(String host) throws IOException {
        int colon = host.lastIndexOf(':');
        boolean hasPort = colon > 0 && host.indexOf(':') == colon;
        String name = hasPort ? host.substring(0, colon) : host;
        int port = hasPort ? Integer.parseInt(host.substring(colon + 1)) : NtpV3Packet.NTP_PORT;
        NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(Duration.ofMillis(TIMEOUT_MILLIS));
        try {
            client.open();
            TimeInfo info = client.getTime(InetAddress.getByName(name), port);
            info.computeDetails();
            Long offset = info.getOffset();
            if (offset == null) {
                throw new IOException("SNTP answer from " + host + " gave no offset: " + info.getComments());
            }
            offsetMillis = offset;
        } finally {
            client.close();
        }
    }
}
