/*
 * Reads and writes RegisterPushNotificationResponse as JSON with a required boolean success and an
 * optional, nullable string message. While reading, fromJson tracks in a bitmask whether message
 * appeared. If it did, the two-argument constructor is called directly. If not, a Kotlin synthetic
 * constructor that applies the class's default for message is used instead; it is looked up by
 * reflection once, cached in a volatile field and invoked with the mask. toJson writes both keys
 * every time.
 */
package com.privivio.littlecheckin.data.network;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterPushNotificationResponseJsonAdapter extends JsonAdapter<RegisterPushNotificationResponse> {
    /**
     * Volatile so a constructor found on one thread is seen by others; two threads racing only
     * repeat the lookup.
     */
    private volatile Constructor<RegisterPushNotificationResponse> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public RegisterPushNotificationResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("success", "message");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"success\", \"message\")");
        this.options = of;
        JsonAdapter<Boolean> booleanJsonAdapter = moshi.adapter(Boolean.TYPE, Collections.emptySet(), "success");
        Intrinsics.checkNotNullExpressionValue(booleanJsonAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"success\")");
        this.booleanAdapter = booleanJsonAdapter;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, Collections.emptySet(), "message");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…   emptySet(), \"message\")");
        this.nullableStringAdapter = stringJsonAdapter;
    }

    @Override
    public RegisterPushNotificationResponse fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Bit 1 is cleared once "message" was read; otherwise the default-arguments constructor fills it.
            int mask = -1;
            Boolean success = null;
            String message = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index == 0) {
                    // success must be non-null: {"success":null} throws here, while an absent key
                    // fails only after the loop.
                    success = this.booleanAdapter.fromJson(reader);
                    if (success == null) {
                        JsonDataException exception = Util.unexpectedNull("success", "success", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"success\"…       \"success\", reader)");
                        throw exception;
                    }
                } else if (index == 1) {
                    // Unlike success, a null message is accepted, so {"message":null} counts as
                    // present and still clears the bit.
                    message = this.nullableStringAdapter.fromJson(reader);
                    // -3 is all ones except the bit of value 2, so mask goes from -1 to -3;
                    // reading message twice leaves it at -3.
                    mask &= -3;
                }
            }
            reader.endObject();
            // mask -3 means message was seen, so both constructor arguments are known:
            // {"success":true,"message":"ok"} takes this path, while {"success":true} leaves mask
            // at -1 and falls to the reflective path.
            if (mask == -3) {
                if (success == null) {
                    JsonDataException exception = Util.missingProperty("success", "success", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"success\", \"success\", reader)");
                    throw exception;
                }
                return new RegisterPushNotificationResponse(success.booleanValue(), message);
            }
            Constructor<RegisterPushNotificationResponse> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter list is boolean, String, int mask and Moshi's default-constructor
                // marker type, which is how a Kotlin constructor with default arguments appears to
                // reflection.
                constructor = RegisterPushNotificationResponse.class.getDeclaredConstructor(Boolean.TYPE, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "RegisterPushNotification…his.constructorRef = it }");
            }
            Object[] args = new Object[4];
            // success is checked again because this path skips the check in the branch above.
            if (success == null) {
                JsonDataException exception = Util.missingProperty("success", "success", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"success\", \"success\", reader)");
                throw exception;
            }
            args[0] = Boolean.valueOf(success.booleanValue());
            args[1] = message;
            // mask -1 keeps message's bit set, so the synthetic constructor ignores the null in
            // args[1] and uses the class's default for message instead.
            args[2] = Integer.valueOf(mask);
            // The marker parameter only tells the synthetic constructor's signature apart from the
            // public one, so null is passed.
            args[3] = null;
            RegisterPushNotificationResponse response = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(response, "localConstructor.newInst…torMarker */ null\n      )");
            return response;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, RegisterPushNotificationResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("success");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getSuccess()));
        writer.name("message");
        // message is passed even when null; with Moshi's default writer settings the key is then
        // dropped, and it is written as null only when serializeNulls is on.
        this.nullableStringAdapter.toJson(writer, value_.getMessage());
        writer.endObject();
    }

    public String toString() {
        return "GeneratedJsonAdapter(RegisterPushNotificationResponse)";
    }

    // Rethrows any throwable unchanged, including checked reflection exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception leaves without a throws
        // clause. The RuntimeException return type lets callers write throw sneakyThrow(...) to
        // end a branch.
        throw (T) thrown;
    }
}
