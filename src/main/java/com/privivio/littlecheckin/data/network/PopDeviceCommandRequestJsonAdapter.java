package com.privivio.littlecheckin.data.network;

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
 * This adapter maps the one JSON key registration_id to the property registrationId. Errors name
 * both spellings.
 */
public final class PopDeviceCommandRequestJsonAdapter extends vm4<PopDeviceCommandRequest> {
    private final an4.a options;
    private final vm4<String> stringAdapter;

    public PopDeviceCommandRequestJsonAdapter(in4 moshi) {
        zg5.f(moshi, "moshi");
        an4.a of = an4.a.a("registration_id");
        zg5.e(of, "of(\"registration_id\")");
        this.options = of;
        vm4<String> stringJsonAdapter = moshi.d(String.class, pe5.n, "registrationId");
        zg5.e(stringJsonAdapter, "moshi.adapter(String::cl…,\n      \"registrationId\")");
        this.stringAdapter = stringJsonAdapter;
    }

    @Override
    public PopDeviceCommandRequest fromJson(an4 reader) {
        zg5.f(reader, "reader");
        reader.e();
        String registrationId = null;
        while (reader.v()) {
            int index = reader.o0(this.options);
            // Keys other than registration_id are passed over, so extra fields do not break
            // parsing.
            if (index == -1) {
                reader.y0();
                reader.z0();
            } else if (index == 0 && (registrationId = this.stringAdapter.fromJson(reader)) == null) {
                xm4 exception = nn4.l("registrationId", "registration_id", reader);
                zg5.e(exception, "unexpectedNull(\"registra…registration_id\", reader)");
                throw exception;
            }
        }
        reader.n();
        if (registrationId != null) {
            return new PopDeviceCommandRequest(registrationId);
        }
        xm4 exception = nn4.f("registrationId", "registration_id", reader);
        zg5.e(exception, "missingProperty(\"registr…registration_id\", reader)");
        throw exception;
    }

    @Override
    public void toJson(fn4 writer, PopDeviceCommandRequest value_) {
        zg5.f(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.e();
        // The value is written under the snake_case key, matching what fromJson reads.
        writer.w("registration_id");
        this.stringAdapter.toJson(writer, value_.getRegistrationId());
        writer.r();
    }

    public String toString() {
        zg5.e("GeneratedJsonAdapter(PopDeviceCommandRequest)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(PopDeviceCommandRequest)";
    }
}
