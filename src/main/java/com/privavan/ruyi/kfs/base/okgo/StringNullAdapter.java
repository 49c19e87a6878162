/*
 * Gson adapter for String fields. It never hands back null: JSON null becomes "".
 */
package com.privavan.ruyi.kfs.base.okgo;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * String values: JSON null reads as "", numbers read as their text.
 */
public class StringNullAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // peek does not consume the token, so nextNull must read the null before returning.
        if (token == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        // nextString also takes a number and returns its text, e.g. 1 reads as "1". An object,
        // array or boolean throws.
        return in.nextString();
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value == null ? "" : value);
    }
}
