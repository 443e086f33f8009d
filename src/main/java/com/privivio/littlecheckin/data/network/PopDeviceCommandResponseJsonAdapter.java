package com.privivio.littlecheckin.data.network;

import java.util.List;
import java.util.Objects;

import unnamed.an4;
import unnamed.fn4;
import unnamed.in4;
import unnamed.nn4;
import unnamed.oe4;
import unnamed.pe5;
import unnamed.vm4;
import unnamed.xm4;
import unnamed.zg5;

/**
 * The fields are those of DeviceCommand plus signature. All five are required and none may be
 * null, otherwise parsing throws.
 */
public final class PopDeviceCommandResponseJsonAdapter extends vm4<PopDeviceCommandResponse> {
    private final vm4<List<String>> listOfStringAdapter;
    private final vm4<Long> longAdapter;
    private final an4.a options;
    private final vm4<String> stringAdapter;

    public PopDeviceCommandResponseJsonAdapter(in4 moshi) {
        zg5.f(moshi, "moshi");
        // Key order gives indexes 0=id, 1=name, 2=args, 3=jit, 4=signature. The branches in
        // fromJson depend on these positions.
        an4.a of = an4.a.a("id", "name", "args", "jit",
                "signature");
        zg5.e(of, "of(\"id\", \"name\", \"args\", \"jit\",\n      \"signature\")");
        this.options = of;
        // One String adapter is shared by id, name and signature.
        vm4<String> stringJsonAdapter = moshi.d(String.class, pe5.n, "id");
        zg5.e(stringJsonAdapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
        this.stringAdapter = stringJsonAdapter;
        vm4<List<String>> listJsonAdapter = moshi.d(oe4.A(List.class, String.class), pe5.n, "args");
        zg5.e(listJsonAdapter, "moshi.adapter(Types.newP…emptySet(),\n      \"args\")");
        this.listOfStringAdapter = listJsonAdapter;
        vm4<Long> longJsonAdapter = moshi.d(Long.TYPE, pe5.n, "jit");
        zg5.e(longJsonAdapter, "moshi.adapter(Long::class.java, emptySet(), \"jit\")");
        this.longAdapter = longJsonAdapter;
    }

    @Override
    public PopDeviceCommandResponse fromJson(an4 reader) {
        zg5.f(reader, "reader");
        reader.e();
        Long jit = null;
        String id = null;
        String name = null;
        List<String> args = null;
        String signature = null;
        while (reader.v()) {
            int index = reader.o0(this.options);
            // Keys not in the list are passed over and never stored.
            if (index == -1) {
                reader.y0();
                reader.z0();
            } else if (index == 0) {
                id = this.stringAdapter.fromJson(reader);
                if (id == null) {
                    xm4 exception = nn4.l("id", "id", reader);
                    zg5.e(exception, "unexpectedNull(\"id\", \"id\", reader)");
                    throw exception;
                }
            } else if (index == 1) {
                name = this.stringAdapter.fromJson(reader);
                if (name == null) {
                    xm4 exception = nn4.l("name", "name", reader);
                    zg5.e(exception, "unexpectedNull(\"name\", \"name\",\n            reader)");
                    throw exception;
                }
            } else if (index == 2) {
                args = this.listOfStringAdapter.fromJson(reader);
                if (args == null) {
                    xm4 exception = nn4.l("args", "args", reader);
                    zg5.e(exception, "unexpectedNull(\"args\",\n            \"args\", reader)");
                    throw exception;
                }
            } else if (index == 3) {
                jit = this.longAdapter.fromJson(reader);
                if (jit == null) {
                    xm4 exception = nn4.l("jit", "jit", reader);
                    zg5.e(exception, "unexpectedNull(\"jit\", \"jit\", reader)");
                    throw exception;
                }
            } else if (index == 4 && (signature = this.stringAdapter.fromJson(reader)) == null) {
                xm4 exception = nn4.l("signature", "signature", reader);
                zg5.e(exception, "unexpectedNull(\"signatur…     \"signature\", reader)");
                throw exception;
            }
        }
        reader.n();
        // Presence checks run in the order id, name, args, jit, signature, and only the first
        // absent field is reported. For example, an object with only id and name fails on args.
        if (id == null) {
            xm4 exception = nn4.f("id", "id", reader);
            zg5.e(exception, "missingProperty(\"id\", \"id\", reader)");
            throw exception;
        }
        if (name == null) {
            xm4 exception = nn4.f("name", "name", reader);
            zg5.e(exception, "missingProperty(\"name\", \"name\", reader)");
            throw exception;
        }
        if (args == null) {
            xm4 exception = nn4.f("args", "args", reader);
            zg5.e(exception, "missingProperty(\"args\", \"args\", reader)");
            throw exception;
        }
        if (jit == null) {
            xm4 exception = nn4.f("jit", "jit", reader);
            zg5.e(exception, "missingProperty(\"jit\", \"jit\", reader)");
            throw exception;
        }
        // jit was checked just above, so unboxing it here cannot fail.
        long jitValue = jit.longValue();
        if (signature != null) {
            return new PopDeviceCommandResponse(id, name, args, jitValue, signature);
        }
        xm4 exception = nn4.f("signature", "signature", reader);
        zg5.e(exception, "missingProperty(\"signature\", \"signature\", reader)");
        throw exception;
    }

    @Override
    public void toJson(fn4 writer, PopDeviceCommandResponse value_) {
        zg5.f(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.e();
        writer.w("id");
        this.stringAdapter.toJson(writer, value_.getId());
        writer.w("name");
        this.stringAdapter.toJson(writer, value_.getName());
        writer.w("args");
        this.listOfStringAdapter.toJson(writer, value_.getArgs());
        writer.w("jit");
        this.longAdapter.toJson(writer, Long.valueOf(value_.getJit()));
        // signature is written last, after the four fields shared with DeviceCommand.
        writer.w("signature");
        this.stringAdapter.toJson(writer, value_.getSignature());
        writer.r();
    }

    public String toString() {
        zg5.e("GeneratedJsonAdapter(PopDeviceCommandResponse)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(PopDeviceCommandResponse)";
    }
}
