/*
 * Converts DeviceCommand objects to and from JSON objects with the keys id, name, args and jit,
 * using Moshi. The constructor obtains string, string-list and long adapters once, and fromJson
 * and toJson reuse them for every field. Reading skips unknown keys, rejects a JSON null for any
 * known key and rejects an object that lacks any of the four keys. Writing always emits all four
 * keys in the same fixed order.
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

public final class DeviceCommandJsonAdapter extends JsonAdapter<DeviceCommand> {
    private final JsonAdapter<List<String>> listOfStringAdapter;
    private final JsonAdapter<Long> longAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public DeviceCommandJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of these names fixes the indexes selectName returns: 0 id, 1 name, 2 args, 3
        // jit. Reordering the list without changing the branches in fromJson would store values in
        // the wrong fields.
        JsonReader.Options of = JsonReader.Options.of("id", "name", "args", "jit");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"id\", \"name\", \"args\", \"jit\")");
        this.options = of;
        // One string adapter serves both id and name. The third argument only labels errors if the
        // adapter lookup fails.
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, Collections.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<List<String>> listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), Collections.emptySet(), "args");
        Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter(Types.newP…emptySet(),\n      \"args\")");
        this.listOfStringAdapter = listJsonAdapter;
        // Long.TYPE asks for the primitive long adapter; its boxed result is unboxed when the
        // command is built.
        JsonAdapter<Long> longJsonAdapter = moshi.adapter(Long.TYPE, Collections.emptySet(), "jit");
        Intrinsics.checkNotNullExpressionValue(longJsonAdapter, "moshi.adapter(Long::class.java, emptySet(), \"jit\")");
        this.longAdapter = longJsonAdapter;
    }

    @Override
    public DeviceCommand fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // All four start null, so after the loop a null means the key never appeared, because a
        // present JSON null throws inside the loop.
        Long jit = null;
        String id = null;
        String name = null;
        List<String> args = null;
        while (reader.hasNext()) {
            // selectName returns the matching option's index, or -1 for any other key, in which
            // case both the name and its whole value are skipped.
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // A repeated key overwrites the earlier value, so {"id":"a","id":"b"} yields id b.
                id = this.stringAdapter.fromJson(reader);
                // An explicit null differs from a missing key: {"id":null} throws unexpectedNull
                // here, while {} passes the loop and fails the missing-property check below.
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
            } else if (index == 3 && (jit = this.longAdapter.fromJson(reader)) == null) {
                JsonDataException exception = Util.unexpectedNull("jit", "jit", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"jit\", \"jit\", reader)");
                throw exception;
            }
        }
        reader.endObject();
        // Missing keys are checked only after endObject, in the order id, name, args, jit, so an
        // object lacking several keys reports the first of these.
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
        // jit is unboxed only after this null check, so the command is built only when all four
        // values are present.
        if (jit != null) {
            return new DeviceCommand(id, name, args, jit.longValue());
        }
        JsonDataException exception = Util.missingProperty("jit", "jit", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"jit\", \"jit\", reader)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, DeviceCommand value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null command throws NullPointerException instead of being written as JSON null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value_.getId());
        writer.name("name");
        this.stringAdapter.toJson(writer, value_.getName());
        writer.name("args");
        this.listOfStringAdapter.toJson(writer, value_.getArgs());
        writer.name("jit");
        // The primitive jit is boxed to match the Long adapter's type.
        this.longAdapter.toJson(writer, Long.valueOf(value_.getJit()));
        writer.endObject();
    }

    public String toString() {
        // The check on a literal can never fail; the method always returns the same label naming
        // the target type.
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(DeviceCommand)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(DeviceCommand)";
    }
}
