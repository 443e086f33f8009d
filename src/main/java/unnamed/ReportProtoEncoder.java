/*
 * Computes and writes the protocol-buffer encoding of a crash event: threads, stack frames, the
 * exception chain, OS and app info and custom attributes, with a separate size for device fields.
 * Every nested message is length-delimited, so each write method first emits a tag and the byte
 * count from its matching size method, then the body. Size and write methods must stay in step
 * field for field, or the stream is corrupt. Sizes build bottom-up: frameSize feeds threadSize and
 * exceptionSize, which feed eventBodySize and then applicationSize.
 */
package unnamed;

import android.app.ActivityManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class ReportProtoEncoder {
    public static final qm2 DEFAULT_ID = qm2.a("0");
    public static final qm2 UNITY_NAME = qm2.a("Unity");

    public static int appSize(qm2 byteString, qm2 byteString2) {
        // Fields 1 and 2 are zero varints and field 3 is always present; field 4 is counted only
        // when byteString2 is non-null.
        int h = sm2.h(1, 0L) + 0 + sm2.h(2, 0L) + sm2.b(3, byteString);
        return byteString2 != null ? h + sm2.b(4, byteString2) : h;
    }

    public static int applicationSize(fo2 throwableInfo, Thread thread, StackTraceElement[] stackTraceElementArr, Thread[] threadArr, List<StackTraceElement[]> list, int maxDepth, qm2 byteString, qm2 byteString2, Map<String, String> map, ActivityManager.RunningAppProcessInfo runningAppProcessInfo, int i2) {
        int eventBodySize = eventBodySize(throwableInfo, thread, stackTraceElementArr, threadArr, list, maxDepth, byteString, byteString2);
        // The event body is length-delimited under field 1, so its length prefix, tag and body are
        // all counted.
        int size = sm2.d(eventBodySize) + sm2.e(1) + eventBodySize;
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Each map entry becomes its own field-2 message, so two attributes add two
                // prefixed entries.
                int attributeSize = customAttributeSize(entry.getKey(), entry.getValue());
                size += sm2.d(attributeSize) + sm2.e(2) + attributeSize;
            }
        }
        if (runningAppProcessInfo != null) {
            // Counts a boolean that is true whenever the process's importance isn't
            // IMPORTANCE_FOREGROUND (100).
            size += sm2.a(3, runningAppProcessInfo.importance != 100);
        }
        return size + sm2.g(4, i2);
    }

    public static int customAttributeSize(String str, String str2) {
        qm2 a = qm2.a(str);
        if (str2 == null) {
            // A null value is encoded as an empty string, so field 2 is always present.
            str2 = "";
        }
        return sm2.b(1, a) + sm2.b(2, qm2.a(str2));
    }

    public static int deviceSize(Float f, int i, boolean z, int i2, long j, long j2) {
        int i3 = 0;
        if (f != null) {
            f.floatValue();
            // A present float adds its tag plus four fixed bytes, and its value doesn't affect the
            // size; a null float adds nothing.
            i3 = 0 + sm2.e(1) + 4;
        }
        // zigzag-encoded signed value
        return sm2.g(4, i2) + sm2.a(3, z) + (i3 + sm2.d((i >> 31) ^ (i << 1)) + sm2.e(2)) + sm2.h(6, j2) + sm2.h(5, j);
    }

    public static int eventBodySize(fo2 throwableInfo, Thread thread, StackTraceElement[] stackTraceElementArr, Thread[] threadArr, List<StackTraceElement[]> list, int maxDepth, qm2 byteString, qm2 byteString2) {
        int e = sm2.e(1);
        // The first thread is sized with 4 and its frame flag true; the threads in the loop below
        // use 0 and false.
        int threadSize = threadSize(thread, stackTraceElementArr, 4, true);
        int d = sm2.d(threadSize) + e + threadSize;
        int length = threadArr.length;
        for (int i2 = 0; i2 < length; i2++) {
            // list must have an entry for every index of threadArr, or get throws
            // IndexOutOfBoundsException.
            int threadSize2 = threadSize(threadArr[i2], list.get(i2), 0, false);
            d += sm2.d(threadSize2) + e + threadSize2;
        }
        // Depth starts at 1; maxDepth is the deepest cause written in full.
        int exceptionSize = exceptionSize(throwableInfo, 1, maxDepth);
        int d3 = d + sm2.d(exceptionSize) + sm2.e(2) + exceptionSize;
        int osInfoSize = osInfoSize();
        int d4 = d3 + sm2.d(osInfoSize) + sm2.e(3) + osInfoSize;
        int appSize = appSize(byteString, byteString2);
        return d4 + sm2.d(appSize) + sm2.e(3) + appSize;
    }

    public static int exceptionSize(fo2 throwableInfo, int depth, int maxDepth) {
        // Field 1 comes from b, field 3 from a only when a is non-null, and field 4 repeats once
        // per element of c.
        int b = sm2.b(1, qm2.a(throwableInfo.b)) + 0;
        String str = throwableInfo.a;
        if (str != null) {
            b += sm2.b(3, qm2.a(str));
        }
        for (StackTraceElement stackTraceElement : throwableInfo.c) {
            int frameSize = frameSize(stackTraceElement, true);
            b += sm2.d(frameSize) + sm2.e(4) + frameSize;
        }
        fo2 throwableInfo2 = throwableInfo.d;
        if (throwableInfo2 != null) {
            // Causes up to depth maxDepth nest as field 6; past that, only the count of remaining causes
            // goes in field 7. Example: maxDepth = 2 with a chain of four gives the top, one nested
            // cause, then field 7 = 2.
            if (depth < maxDepth) {
                int exceptionSize = exceptionSize(throwableInfo2, depth + 1, maxDepth);
                b += sm2.d(exceptionSize) + sm2.e(6) + exceptionSize;
            } else {
                int remainingCauses = 0;
                while (throwableInfo2 != null) {
                    throwableInfo2 = throwableInfo2.d;
                    remainingCauses++;
                }
                b += sm2.g(7, remainingCauses);
            }
        }
        return b;
    }

    public static int frameSize(StackTraceElement stackTraceElement, boolean z) {
        int i = 0;
        if (stackTraceElement.isNativeMethod()) {
            // Native frames put their line number in field 1, clamped to 0 because getLineNumber
            // returns -2 for native methods; other frames write 0 there.
            i = sm2.h(1, (long) Math.max(stackTraceElement.getLineNumber(), 0)) + 0;
        } else {
            i = sm2.h(1, 0L) + 0;
        }
        int b = i + sm2.b(2, qm2.a(stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName()));
        if (stackTraceElement.getFileName() != null) {
            b += sm2.b(3, qm2.a(stackTraceElement.getFileName()));
        }
        // Field 4 holds the line only for non-native frames with a known, positive line number.
        if (!stackTraceElement.isNativeMethod() && stackTraceElement.getLineNumber() > 0) {
            b += sm2.h(4, (long) stackTraceElement.getLineNumber());
        }
        return b + sm2.g(5, z ? 2 : 0);
    }

    public static int osInfoSize() {
        qm2 byteString = DEFAULT_ID;
        // The content is fixed (DEFAULT_ID in fields 1 and 2, zero in field 3), so this size never
        // varies.
        return sm2.h(3, 0L) + 0 + sm2.b(1, byteString) + sm2.b(2, byteString);
    }

    public static int threadSize(Thread thread, StackTraceElement[] stackTraceElementArr, int i, boolean z) {
        // Field 1 is the thread name and field 2 the int i, followed by each frame as a
        // length-delimited field 3.
        int b = 0 + sm2.b(1, qm2.a(thread.getName())) + sm2.g(2, i);
        for (StackTraceElement stackTraceElement : stackTraceElementArr) {
            int frameSize = frameSize(stackTraceElement, z);
            b += sm2.d(frameSize) + sm2.e(3) + frameSize;
        }
        return b;
    }

    public static qm2 toByteStringOrNull(String str) {
        // Null passes through as null rather than becoming an empty byte string.
        if (str == null) {
            return null;
        }
        return qm2.a(str);
    }

    public static void writeException(sm2 codedOutputStream, fo2 throwableInfo, int depth, int maxDepth, int fieldNumber) throws IOException {
        // Tag with wire type 2 (length-delimited); nested causes are written with field number 6.
        codedOutputStream.p(fieldNumber << 3 | 2);
        // Sized at this cause's own depth, as the body below is written.
        codedOutputStream.p(exceptionSize(throwableInfo, depth, maxDepth));
        codedOutputStream.l(1, qm2.a(throwableInfo.b));
        String str = throwableInfo.a;
        if (str != null) {
            codedOutputStream.l(3, qm2.a(str));
        }
        for (StackTraceElement stackTraceElement : throwableInfo.c) {
            writeFrame(codedOutputStream, 4, stackTraceElement, true);
        }
        fo2 throwableInfo2 = throwableInfo.d;
        if (throwableInfo2 != null) {
            if (depth < maxDepth) {
                // The nested cause is the last field written, so returning here skips the
                // remaining-cause count.
                writeException(codedOutputStream, throwableInfo2, depth + 1, maxDepth, 6);
                return;
            }
            int count = 0;
            // Counts the unwritten causes the same way exceptionSize does, so the emitted field 7
            // matches the size already written.
            for (fo2 throwableInfo3 = throwableInfo2; throwableInfo3 != null; throwableInfo3 = throwableInfo3.d) {
                count++;
            }
            codedOutputStream.s(7, count);
        }
    }

    public static void writeFrame(sm2 codedOutputStream, int fieldNumber, StackTraceElement stackTraceElement, boolean z) throws IOException {
        codedOutputStream.p(fieldNumber << 3 | 2);
        // The length prefix comes from frameSize, which has to predict this body's byte count
        // exactly.
        codedOutputStream.p(frameSize(stackTraceElement, z));
        if (stackTraceElement.isNativeMethod()) {
            codedOutputStream.u(1, (long) Math.max(stackTraceElement.getLineNumber(), 0));
        } else {
            codedOutputStream.u(1, 0L);
        }
        codedOutputStream.l(2, qm2.a(stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName()));
        if (stackTraceElement.getFileName() != null) {
            codedOutputStream.l(3, qm2.a(stackTraceElement.getFileName()));
        }
        if (!stackTraceElement.isNativeMethod() && stackTraceElement.getLineNumber() > 0) {
            codedOutputStream.u(4, (long) stackTraceElement.getLineNumber());
        }
        codedOutputStream.s(5, z ? 4 : 0);
    }

    public static void writeThread(sm2 codedOutputStream, Thread thread, StackTraceElement[] stackTraceElementArr, int i, boolean z) throws IOException {
        codedOutputStream.r(1, 2);
        // threadSize must count exactly the name, i and frames written below, since this length
        // prefix bounds the message.
        codedOutputStream.p(threadSize(thread, stackTraceElementArr, i, z));
        codedOutputStream.l(1, qm2.a(thread.getName()));
        codedOutputStream.s(2, i);
        for (StackTraceElement stackTraceElement : stackTraceElementArr) {
            writeFrame(codedOutputStream, 3, stackTraceElement, z);
        }
    }
}
