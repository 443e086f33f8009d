/*
 * Writes each message to Java logging through the tracer's logger when that level is enabled. It
 * also records the message as an event in the tracer's event collection when the collection exists
 * and the level is not DEBUG. Levels map by ordinal: 3 becomes FINE and an error event, 2 becomes
 * FINER and a warning, and any other becomes FINEST and info. The tracer's lock guards the
 * collection both when it is checked and when an event is added.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.logging.Level;

/** Logs to Java logging and also to {@link bq4}. */
public final class TracingLogger extends in4 {
    public final bq4 tracer;
    public final it4 time;

    public TracingLogger(bq4 tracer, it4 time) {
        i82.o(tracer, "tracer");
        this.tracer = tracer;
        i82.o(time, "time");
        this.time = time;
    }

    @Override
    public void a(in4.a level, String msg) {
        ho4 logger = tracer.b;
        Level julLevel = toLogLevel(level);
        if (bq4.e.isLoggable(julLevel)) {
            bq4.a(logger, julLevel, msg);
        }

        if (!isTraceable(level) || level == in4.a.DEBUG) {
            return;
        }
        eo4.a severity;
        switch (level.ordinal()) {
            case 3:
                severity = eo4.a.CT_ERROR;
                break;
            case 2:
                severity = eo4.a.CT_WARNING;
                break;
            default:
                severity = eo4.a.CT_INFO;
                break;
        }
        // The timestamp comes from the injected time source and is read after the Java logging
        // write.
        Long timestampNanos = time.a();
        i82.o(msg, "description");
        i82.o(severity, "severity");
        i82.o(timestampNanos, "timestampNanos");
        i82.s(true, "at least one of channelRef and subchannelRef must be null");
        eo4 event = new eo4(msg, severity, timestampNanos, null, null, null);
        // Null is checked again under the lock, so the event is dropped if the collection is null
        // at this point.
        synchronized (tracer.a_4) {
            Collection<eo4> events = tracer.c;
            if (events != null) {
                events.add(event);
            }
        }
    }

    @Override
    public void b(in4.a level, String messageFormat, Object... args) {
        Level julLevel = toLogLevel(level);
        // Formatting is skipped when neither output would use the message; null is then passed on
        // to a.
        boolean messageLoggable = isTraceable(level) || bq4.e.isLoggable(julLevel);
        String message = messageLoggable ? MessageFormat.format(messageFormat, args) : null;
        a(level, message);
    }

    /**
     * Holds the tracer's lock only to read its collection reference. DEBUG is never traceable.
     */
    public final boolean isTraceable(in4.a level) {
        if (level != in4.a.DEBUG) {
            synchronized (tracer.a_4) {
                if (tracer.c != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Example: ordinal 2 maps to FINER, while ordinals 0, 1 and any above 3 fall through to
     * FINEST.
     */
    public static Level toLogLevel(in4.a level) {
        switch (level.ordinal()) {
            case 2: {
                return Level.FINER;
            }
            case 3: {
                return Level.FINE;
            }
            default: {
                return Level.FINEST;
            }
        }
    }
}
