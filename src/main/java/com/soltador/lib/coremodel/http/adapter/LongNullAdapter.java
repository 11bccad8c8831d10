/*
 * Gson adapter for Long. On read, JSON null becomes 0, and empty or unparseable text becomes null.
 * On write, null becomes JSON null and any other value is written as a number.
 */
package com.soltador.lib.coremodel.http.adapter;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * LongNullAdapter
 * 功能描述:Long序列化、反序列化 适配器
 */
public final class LongNullAdapter extends TypeAdapter<Long> {
    @Override
    public Long read(JsonReader in)
            throws IOException {
        if (in != null && in.peek() == JsonToken.NULL) {
            if (in != null) {
                in.nextNull();
            }

            // The null token has been consumed, so the reader is past it and this returns 0.
            return 0L;
        }

        String result = in == null ? null : in.nextString();

        if (TextUtils.isEmpty(result == null ? "" : result)) {
            return null;
        }
        try {
            // parseLong takes only an optional sign and digits, so "12" gives 12 while "12.0" or
            // "9223372036854775808" give null after the stack trace is printed.
            return Long.parseLong(result);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        if (value == null) {
            if (out != null) {
                out.nullValue();
            }
        } else {
            if (out != null) {
                out.value(value.longValue());
            }
        }
    }
}
