/*
 * Returns the Base64 form as ASCII bytes rather than a String, so callers turn it into text before
 * putting it in JSON.
 */
package app.encoding;

import android.util.Base64;

/**
 * Encodes file bytes for a JSON field: standard Base64 with padding and no line breaks.
 */
public class ByteEncoder {

    public static byte[] encode(byte[] bytes) {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }
}
