/*
 * Reads and writes PopDeviceCommandResponse as a JSON object with the keys id, name, args, jit and
 * signature, using string, string-list and long Moshi adapters obtained once in the constructor.
 * fromJson walks the object's keys and sends each known key, by its option index, to the matching
 * adapter, skipping all others. It then requires all five values to be present and non-null before
 * building the response. toJson writes the five keys in option order. These keys are
 * DeviceCommand's four plus signature, and the same null and missing-key rules apply to every
 * field.
 */
package com.privivio.littlecheckin.data.network;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class PopDeviceCommandResponseJsonAdapter extends JsonAdapter<PopDeviceCommandResponse> {
    private final JsonAdapter<List<String>> listOfStringAdapter;
    private final JsonAdapter<Long> longAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public PopDeviceCommandResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index order drives fromJson's branches: 0 id, 1 name, 2 args, 3 jit, 4 signature.
        // Changing one without the other would store values in the wrong fields.
        JsonReader.Options of = JsonReader.Options.of("id", "name", "args", "jit",
                "signature");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"id\", \"name\", \"args\", \"jit\",\n      \"signature\")");
        this.options = of;
        // One string adapter serves id, name and signature. The name argument only labels errors
        // if the lookup fails.
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, Collections.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<List<String>> listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), Collections.emptySet(), "args");
        Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter(Types.newP…emptySet(),\n      \"args\")");
        this.listOfStringAdapter = listJsonAdapter;
        // Long.TYPE selects the primitive long adapter; its boxed value is unboxed once the null
        // checks pass.
        JsonAdapter<Long> longJsonAdapter = moshi.adapter(Long.TYPE, Collections.emptySet(), "jit");
        Intrinsics.checkNotNullExpressionValue(longJsonAdapter, "moshi.adapter(Long::class.java, emptySet(), \"jit\")");
        this.longAdapter = longJsonAdapter;
    }

    @Override
    public PopDeviceCommandResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Every field starts null. Because a present JSON null throws inside the loop, a null
        // after the loop can only mean the key was absent.
        Long jit = null;
        String id = null;
        String name = null;
        List<String> args = null;
        String signature = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Unknown keys are skipped together with their values, so extra server fields do not
            // stop parsing.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // A duplicate key overwrites silently: a second "id" replaces the first value
                // without error.
                id = this.stringAdapter.fromJson(reader);
                if (id == null) {
                    JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
                    throw exception;
                }
            } else if (index == 1) {
                name = this.stringAdapter.fromJson(reader);
                if (name == null) {
                    JsonDataException exception = Util.unexpectedNull("name", "name", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"name\", \"name\",\n            reader)");
                    throw exception;
                }
            } else if (index == 2) {
                args = this.listOfStringAdapter.fromJson(reader);
                if (args == null) {
                    JsonDataException exception = Util.unexpectedNull("args", "args", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"args\",\n            \"args\", reader)");
                    throw exception;
                }
            } else if (index == 3) {
                // A jit present as JSON null fails here with unexpectedNull, before any
                // missing-key check runs.
                jit = this.longAdapter.fromJson(reader);
                if (jit == null) {
                    JsonDataException exception = Util.unexpectedNull("jit", "jit", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"jit\", \"jit\", reader)");
                    throw exception;
                }
            } else if (index == 4 && (signature = this.stringAdapter.fromJson(reader)) == null) {
                JsonDataException exception = Util.unexpectedNull("signature", "signature", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"signatur…     \"signature\", reader)");
                throw exception;
            }
        }
        reader.endObject();
        // Missing keys are reported in field order, so a body containing only {"signature":"s"}
        // reports id first.
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
            throw exception;
        }
        if (name == null) {
            JsonDataException exception = Util.missingProperty("name", "name", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"name\", \"name\", reader)");
            throw exception;
        }
        if (args == null) {
            JsonDataException exception = Util.missingProperty("args", "args", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"args\", \"args\", reader)");
            throw exception;
        }
        if (jit == null) {
            JsonDataException exception = Util.missingProperty("jit", "jit", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"jit\", \"jit\", reader)");
            throw exception;
        }
        // jit is unboxed only after its null check; signature is the last required value.
        long jitValue = jit.longValue();
        if (signature != null) {
            return new PopDeviceCommandResponse(id, name, args, jitValue, signature);
        }
        // Reached when every other key was present but signature was not, for example a plain
        // command body without a signature.
        JsonDataException exception = Util.missingProperty("signature", "signature", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"signature\", \"signature\", reader)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, PopDeviceCommandResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null response throws NullPointerException instead of being written as JSON null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value_.getId());
        writer.name("name");
        this.stringAdapter.toJson(writer, value_.getName());
        writer.name("args");
        this.listOfStringAdapter.toJson(writer, value_.getArgs());
        writer.name("jit");
        this.longAdapter.toJson(writer, Long.valueOf(value_.getJit()));
        // signature is written last, in option order. The reader does not rely on key order,
        // because it matches keys by name.
        writer.name("signature");
        this.stringAdapter.toJson(writer, value_.getSignature());
        writer.endObject();
    }

    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(PopDeviceCommandResponse)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(PopDeviceCommandResponse)";
    }
}
