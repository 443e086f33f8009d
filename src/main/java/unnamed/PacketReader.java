package unnamed;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads packets that may continue over several pages.
 */
public final class PacketReader {

    /**
     * Indicates the header.
     */
    public final sp0 pageHeader = new sp0();

    /**
     * Contains data.
     */
    public final m01 packetBuffer;

    /**
     * Used when parsing segments in the current page, or {@code -1} if there is not a current page
     * from which to read segments.
     */
    public int currentSegment;

    public int readIndex;
    public boolean packetIncomplete;

    public PacketReader() {
        // Starts with room for 255 segments of 255 bytes, 65025 bytes, and grows on demand.
        packetBuffer = new m01(new byte[255 * 255], 0);
        currentSegment = -1;
    }

    /**
     * Reads one packet, handling continuation over multiple pages.
     *
     * @param input The {@link yn0} to read from.
     * @return Whether the read was successful.
     * @throws IOException           If reading fails for any other reason than the end of the input being
     *                               reached.
     * @throws InterruptedException  If the thread is interrupted.
     */
    public boolean readPacket(yn0 input)
            throws IOException, InterruptedException {
        me0.q(input != null);

        // A packet returned by the last call is dropped via v() before the next one is read.
        if (packetIncomplete) {
            packetIncomplete = false;
            packetBuffer.v();
        }

        // Runs until a segment shorter than 255 ends the packet; a page ending on a 255 segment
        // carries on into the next page.
        while (!packetIncomplete) {
            if (currentSegment < 0) {
                if (!pageHeader.a(input, true)) {
                    // On a failed header read, bytes already gathered stay buffered.
                    return false;
                }
                int segmentIndex = 0;
                int bytesToSkip = pageHeader.e;
                // With flag bit 0 set and nothing buffered, the leading segments are skipped
                // together with the header.
                if ((pageHeader.b & 0x01) == 0x01 && packetBuffer.c == 0) {
                    bytesToSkip += readPacketLength(0);
                    segmentIndex += readIndex;
                }
                input.h(bytesToSkip);
                currentSegment = segmentIndex;
            }

            int length = readPacketLength(currentSegment);
            int segmentIndex = currentSegment + readIndex;
            if (length > 0) {
                if (packetBuffer.a.length < packetBuffer.c + length) {
                    packetBuffer.a = Arrays.copyOf(packetBuffer.a, packetBuffer.c + length);
                }
                input.g(packetBuffer.a, packetBuffer.c, length, false);
                packetBuffer.y(packetBuffer.c + length);
                // A final segment of exactly 255 bytes means the packet continues.
                packetIncomplete = pageHeader.g[segmentIndex - 1] != 255;
            }
            // -1 forces a fresh page header read on the next pass.
            if (segmentIndex == pageHeader.d) {
                segmentIndex = -1;
            }
            currentSegment = segmentIndex;
        }
        return true;
    }

    /**
     * Returns the length of the packet that begins at {@code startSegmentIndex}. Sets
     * {@link #readIndex} to the index of the final segment of the packet.
     */
    public int readPacketLength(int startSegmentIndex) {
        int size = 0;
        readIndex = 0;
        int segmentLength;
        do {
            // Counting stops at the page's segment count d, even mid-packet.
            if (startSegmentIndex + readIndex >= pageHeader.d) {
                // We've reached the end of the page.
                return size;
            }
            segmentLength = pageHeader.g[startSegmentIndex + readIndex];
            readIndex++;
            size += segmentLength;
        } while (segmentLength == 255);
        return size;
    }

}
