/*
 * Wraps Android's Base64 codec with the NO_WRAP flag, so encoded output never contains line
 * breaks. Null input gives an empty result instead of an exception. The String overloads pass text
 * through UTF-8 bytes in both directions.
 */
package com.framework.base.fw.utils.miscutils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {

    public static String encode(String str) {
        if (str != null) {
            return new String(Base64.encode(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8);
        } else {
            return "";
        }
    }

    public static byte[] encode(byte[] bytes) {
        byte[] result = new byte[0];
        if (bytes != null)
            result = Base64.encode(bytes, Base64.NO_WRAP);
        return result;
    }

    public static String decode(String str) {
        if (str != null) {
            // Malformed Base64 makes the Android decoder throw IllegalArgumentException. Decoded
            // bytes that are not valid UTF-8 become replacement characters rather than an error.
            return new String(Base64.decode(str, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } else {
            return "";
        }
    }

    public static byte[] decode(byte[] bytes) {
        byte[] result = new byte[0];
        if (bytes != null) result = Base64.decode(bytes, Base64.NO_WRAP);

        return result;
    }
}
