/*
 * Reads a whole asset into a String, decoding its bytes as UTF-8.
 */
package com.bigkoo.pickerview.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class GetJsonDataUtil {

    /**
     * The text (UTF-8) of the asset fileName.
     */
    public String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 only at end of stream. It can fill less than the 4096-byte buffer,
            // so only the first n bytes are copied.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset or a failed read ends up as an unchecked exception.
            // try-with-resources has already closed the stream by then.
            throw new RuntimeException(e);
        }
    }
}
