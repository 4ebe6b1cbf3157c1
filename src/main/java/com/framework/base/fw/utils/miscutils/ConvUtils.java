/*
 * Lenient conversions of loosely typed values, such as those from parsed maps, into strings,
 * streams, primitives, JSON and populated objects. Most converters swallow failures and return a
 * default ("", "{}", false or 0) instead of throwing. map2Object is the exception: it propagates
 * reflection errors to the caller.
 */
package com.framework.base.fw.utils.miscutils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class ConvUtils {

    public static String toString(Object obj) {
        if (obj == null) return "";
        return String.valueOf(obj);
    }

    public static InputStream stringToInputStream(String str) {
        // Uses the platform default charset, and a null str throws NullPointerException.
        return new ByteArrayInputStream(str.getBytes());
    }

    public static InputStream bytesToInputStream(byte[] data) {
        return new ByteArrayInputStream(data);
    }

    public static Object map2Object(Map<String, Object> map, Class<?> clazz) throws Exception {
        if (map == null) {
            return null;
        }

        // clazz needs an accessible no-argument constructor, or this throws.
        Object obj = clazz.newInstance();

        // Only fields declared by clazz itself are filled, so inherited fields stay at their
        // defaults. Map values are assigned as they are: a Double value for an int field makes set
        // throw IllegalArgumentException.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                continue;
            }

            field.setAccessible(true);
            if (map.containsKey(field.getName())) {
                field.set(obj, map.get(field.getName()));
            }
        }

        return obj;
    }

    public static String toJson(Object obj) {
        if(obj == null ) return "{}";

        String result = "{}";
        try{
            result = JsonUtils.toJson(obj);
        }catch (Exception e) {
            result = "{}";
        }

        return result;
    }

    public static boolean toBool(Object obj) {
        if (obj == null) return false;

        boolean result = false;
        try {
            // parseBoolean is true only for "true" in any letter case, so "1" or "yes" give false.
            result = Boolean.parseBoolean(String.valueOf(obj));
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    public static int toInt(Object obj) {
        if (obj == null) return 0;

        int result = 0;
        try {
            // Doubles, such as numbers from JSON parsing, are truncated toward zero: 3.9 gives 3
            // and -3.9 gives -3. Out-of-range values clamp to the int limits. Any other type must
            // print as a plain integer, so the string "3.5" or a Float 3.0 falls to the catch and
            // yields 0.
            if (obj instanceof Double) {
                result = getDouble(obj).intValue();
            } else {
                result = Integer.parseInt(String.valueOf(obj));
            }
        } catch (Exception e) {
            result = 0;
        }

        return result;
    }

    public static long toLong(Object obj) {
        if (obj == null) return 0;

        long result = 0;
        try {
            if (obj instanceof Double) {
                // Same rule as toInt, with truncation and clamping to the long range.
                result = getDouble(obj).longValue();
            } else {
                result = Long.parseLong(String.valueOf(obj));
            }
        } catch (Exception e) {
            result = 0;
        }

        return result;
    }

    private static Double getDouble(Object obj) {
        return Double.parseDouble(String.valueOf(obj));
    }
}
