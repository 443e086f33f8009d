/*
 * Converts PopDeviceCommandRequest to and from a JSON object holding a single registration_id key,
 * using one Moshi string adapter built in the constructor. Reading skips unknown keys and fails
 * when registration_id is null or absent; writing emits only that key.
 */
package com.privivio.littlecheckin.data.network;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class PopDeviceCommandRequestJsonAdapter extends JsonAdapter<PopDeviceCommandRequest> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public PopDeviceCommandRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The JSON key is registration_id, while registrationId is the property name passed to
        // Moshi and to the error helpers, so error messages show both.
        JsonReader.Options of = JsonReader.Options.of("registration_id");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"registration_id\")");
        this.options = of;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, Collections.emptySet(), "registrationId");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…,\n      \"registrationId\")");
        this.stringAdapter = stringJsonAdapter;
    }

    @Override
    public PopDeviceCommandRequest fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String registrationId = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (registrationId = this.stringAdapter.fromJson(reader)) == null) {
                JsonDataException exception = Util.unexpectedNull("registrationId", "registration_id", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"registra…registration_id\", reader)");
                throw exception;
            }
        }
        reader.endObject();
        // A null at this point means the key never appeared, as for {} or {"other":1}; that case
        // throws missingProperty below.
        if (registrationId != null) {
            return new PopDeviceCommandRequest(registrationId);
        }
        JsonDataException exception = Util.missingProperty("registrationId", "registration_id", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"registr…registration_id\", reader)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, PopDeviceCommandRequest value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null request throws NullPointerException rather than being written as JSON null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("registration_id");
        // The same string adapter writes the value that fromJson reads, so a written request can
        // be parsed back.
        this.stringAdapter.toJson(writer, value_.getRegistrationId());
        writer.endObject();
    }

    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(PopDeviceCommandRequest)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(PopDeviceCommandRequest)";
    }
}
