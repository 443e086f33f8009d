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
 * A DeviceCommand is an object with keys id, name, args and jit. All four are required and none
 * may be null, otherwise fromJson throws.
 */
public final class DeviceCommandJsonAdapter extends vm4<DeviceCommand> {
    private final vm4<List<String>> listOfStringAdapter;
    private final vm4<Long> longAdapter;
    private final an4.a options;
    private final vm4<String> stringAdapter;

    public DeviceCommandJsonAdapter(in4 moshi) {
        zg5.f(moshi, "moshi");
        // Key order sets the indexes used in fromJson: 0=id, 1=name, 2=args, 3=jit. Reordering the
        // keys here silently swaps fields.
        an4.a of = an4.a.a("id", "name", "args", "jit");
        zg5.e(of, "of(\"id\", \"name\", \"args\", \"jit\")");
        this.options = of;
        vm4<String> stringJsonAdapter = moshi.d(String.class, pe5.n, "id");
        zg5.e(stringJsonAdapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
        this.stringAdapter = stringJsonAdapter;
        vm4<List<String>> listJsonAdapter = moshi.d(oe4.A(List.class, String.class), pe5.n, "args");
        zg5.e(listJsonAdapter, "moshi.adapter(Types.newP…emptySet(),\n      \"args\")");
        this.listOfStringAdapter = listJsonAdapter;
        // jit is read as a primitive long. A missing or null value cannot fall back to 0 and is
        // rejected below.
        vm4<Long> longJsonAdapter = moshi.d(Long.TYPE, pe5.n, "jit");
        zg5.e(longJsonAdapter, "moshi.adapter(Long::class.java, emptySet(), \"jit\")");
        this.longAdapter = longJsonAdapter;
    }

    @Override
    public DeviceCommand fromJson(an4 reader) {
        zg5.f(reader, "reader");
        reader.e();
        Long jit = null;
        String id = null;
        String name = null;
        List<String> args = null;
        while (reader.v()) {
            int index = reader.o0(this.options);
            // Keys outside the options come back as index -1 and are passed over without failing
            // the parse.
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
            } else if (index == 3 && (jit = this.longAdapter.fromJson(reader)) == null) {
                xm4 exception = nn4.l("jit", "jit", reader);
                zg5.e(exception, "unexpectedNull(\"jit\", \"jit\", reader)");
                throw exception;
            }
        }
        reader.n();
        // Presence checks run in the order id, name, args, jit. For {"id":"a","jit":1}, the error
        // reported is for name.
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
        if (jit != null) {
            return new DeviceCommand(id, name, args, jit.longValue());
        }
        xm4 exception = nn4.f("jit", "jit", reader);
        zg5.e(exception, "missingProperty(\"jit\", \"jit\", reader)");
        throw exception;
    }

    @Override
    public void toJson(fn4 writer, DeviceCommand value_) {
        zg5.f(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Keys are written in the same fixed order as the options, and all four are always
        // present.
        writer.e();
        writer.w("id");
        this.stringAdapter.toJson(writer, value_.getId());
        writer.w("name");
        this.stringAdapter.toJson(writer, value_.getName());
        writer.w("args");
        this.listOfStringAdapter.toJson(writer, value_.getArgs());
        writer.w("jit");
        this.longAdapter.toJson(writer, Long.valueOf(value_.getJit()));
        writer.r();
    }

    public String toString() {
        zg5.e("GeneratedJsonAdapter(DeviceCommand)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(DeviceCommand)";
    }
}
