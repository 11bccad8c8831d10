/*
 * Gson adapter declared for Number. On read, JSON null becomes 0, empty or unparseable text
 * becomes null, and every other value comes back as an Integer. On write, any Number or null is
 * passed straight to the writer.
 */
package com.soltador.lib.coremodel.http.adapter;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * IntegerNullAdapter
 * 功能描述:Int序列化、反序列化 适配器
 */
public final class IntegerNullAdapter extends TypeAdapter<Number> {
    @Override
    public Number read(JsonReader in) throws IOException {
        if (in != null && in.peek() == JsonToken.NULL) {
            if (in != null) {
                in.nextNull();
            }
            // JSON null is consumed and gives 0, while an empty string below gives null.
            return 0;
        }
        String result = in == null ? null : in.nextString();
        if (TextUtils.isEmpty(result == null ? "" : result)) {
            return null;
        }
        try {
            // Integer.valueOf rejects fractions and values outside the int range, so "1.5" or
            // "3000000000" end as null after the stack trace is printed.
            return Integer.valueOf(result);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        if (value == null) {
            if (out != null) {
                out.nullValue();
            }
        } else {
            if (out != null) {
                out.value(value);
            }
        }
    }
}
