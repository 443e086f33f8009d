package com.privivio.littlecheckin.data.network;

import java.lang.reflect.Constructor;
import java.util.Objects;

import unnamed.an4;
import unnamed.fn4;
import unnamed.in4;
import unnamed.nn4;
import unnamed.pe5;
import unnamed.vm4;
import unnamed.xm4;
import unnamed.zg5;

/**
 * success is required and must not be null, while message is optional and may be null. An absent
 * message is handled through a reflective constructor.
 */
public final class RegisterPushNotificationResponseJsonAdapter extends vm4<RegisterPushNotificationResponse> {
    /**
     * The constructor is looked up lazily and cached. The field is volatile so other threads see
     * it once stored; concurrent first calls at worst look it up twice.
     */
    private volatile Constructor<RegisterPushNotificationResponse> constructorRef;
    private final an4.a options;
    private final vm4<Boolean> booleanAdapter;
    private final vm4<String> nullableStringAdapter;

    public RegisterPushNotificationResponseJsonAdapter(in4 moshi) {
        zg5.f(moshi, "moshi");
        an4.a of = an4.a.a("success", "message");
        zg5.e(of, "of(\"success\", \"message\")");
        this.options = of;
        vm4<Boolean> booleanJsonAdapter = moshi.d(Boolean.TYPE, pe5.n, "success");
        zg5.e(booleanJsonAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"success\")");
        this.booleanAdapter = booleanJsonAdapter;
        vm4<String> stringJsonAdapter = moshi.d(String.class, pe5.n, "message");
        zg5.e(stringJsonAdapter, "moshi.adapter(String::cl…   emptySet(), \"message\")");
        this.nullableStringAdapter = stringJsonAdapter;
    }

    @Override
    public RegisterPushNotificationResponse fromJson(an4 reader) {
        try {
            zg5.f(reader, "reader");
            reader.e();
            // Bit 1 is cleared once "message" was read; otherwise the default-arguments constructor fills it.
            int mask = -1;
            Boolean success = null;
            String message = null;
            while (reader.v()) {
                int index = reader.o0(this.options);
                if (index == -1) {
                    reader.y0();
                    reader.z0();
                } else if (index == 0) {
                    success = this.booleanAdapter.fromJson(reader);
                    if (success == null) {
                        xm4 exception = nn4.l("success", "success", reader);
                        zg5.e(exception, "unexpectedNull(\"success\"…       \"success\", reader)");
                        throw exception;
                    }
                } else if (index == 1) {
                    message = this.nullableStringAdapter.fromJson(reader);
                    // -1 has every bit set. ANDing with -3 clears only the bit worth 2, which
                    // leaves -3.
                    mask &= -3;
                }
            }
            reader.n();
            // A mask of -3 means the message key appeared, even with a JSON null. The two-argument
            // constructor then keeps the parsed message.
            if (mask == -3) {
                if (success == null) {
                    xm4 exception = nn4.f("success", "success", reader);
                    zg5.e(exception, "missingProperty(\"success\", \"success\", reader)");
                    throw exception;
                }
                return new RegisterPushNotificationResponse(success.booleanValue(), message);
            }
            // This path is reached only when message was absent, so the mask is still -1.
            Constructor<RegisterPushNotificationResponse> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types must match exactly. If they do not, the lookup throws and
                // the catch below rethrows that exception.
                constructor = RegisterPushNotificationResponse.class.getDeclaredConstructor(Boolean.TYPE, String.class, Integer.TYPE, nn4.c);
                this.constructorRef = constructor;
                zg5.e(constructor, "RegisterPushNotification…his.constructorRef = it }");
            }
            Object[] args = new Object[4];
            if (success == null) {
                xm4 exception = nn4.f("success", "success", reader);
                zg5.e(exception, "missingProperty(\"success\", \"success\", reader)");
                throw exception;
            }
            args[0] = Boolean.valueOf(success.booleanValue());
            args[1] = message;
            args[2] = Integer.valueOf(mask);
            args[3] = null;
            RegisterPushNotificationResponse response = constructor.newInstance(args);
            zg5.e(response, "localConstructor.newInst…torMarker */ null\n      )");
            return response;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(fn4 writer, RegisterPushNotificationResponse value_) {
        zg5.f(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.e();
        writer.w("success");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getSuccess()));
        writer.w("message");
        this.nullableStringAdapter.toJson(writer, value_.getMessage());
        writer.r();
    }

    public String toString() {
        return "GeneratedJsonAdapter(RegisterPushNotificationResponse)";
    }

    // Rethrows any throwable unchanged, including checked reflection exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
