/*
 * Gson adapter for Double. On read, JSON null becomes 0, and empty or unparseable text becomes
 * null. On write, null becomes JSON null and any other value is written as a number.
 */
package com.soltador.lib.coremodel.http.adapter;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * DoubleNullAdapter
 * 功能描述:Double序列化、反序列化 适配器
 */
public final class DoubleNullAdapter extends TypeAdapter<Double> {

    @Override
    public void write(JsonWriter out,
                      Double value) throws IOException {
        if (value == null) {
            if (out != null) {
                out.nullValue();
            }
        } else {
            if (out != null) {
                out.value(value.doubleValue());
            }
        }
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        // A JSON null is consumed and mapped to 0, so a null written by write reads back as 0.
        if (in != null && in.peek() == JsonToken.NULL) {
            if (in != null) {
                in.nextNull();
            }
            return 0D;
        }
        // nextString also accepts unquoted numbers, so both 2.5 and "2.5" give 2.5. An empty
        // string gives null, and "1,5" gives null after its stack trace is printed.
        String result = in == null ? null : in.nextString();
        if (TextUtils.isEmpty(result == null ? "" : result)) {
            return null;
        }
        try {
            return Double.parseDouble(result);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }
}
