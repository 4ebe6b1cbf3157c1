/*
 * Reads values out of a Gson tree by a dotted path such as "data.items.0.name". getJsonElement
 * walks the path one segment at a time, and each typed getter delegates to it and catches every
 * exception, so callers get a default instead of an error: "" for strings, 0 for numbers, false
 * for booleans, null for objects and an empty JsonArray for arrays.
 */
package com.framework.base.fw.helper;

import com.framework.base.fw.utils.miscutils.ConvUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonHelper {

    /**
     * 获取json,int.bollean,long,String,jsonobject获取都可以使用parent1.arr1.[0].vvv  不存在返回（""，0 null,new Jsonarray）
     */

    public static JsonElement getJsonElement(JsonElement parent, String root) {
        JsonElement element = null;

        try {
            String[] arrNodes = split(root);
            // An empty or null path yields null rather than the parent itself.
            if (arrNodes == null) {
                return null;
            }
            element = parent;
            for (int i = 0; i < arrNodes.length; i++) {
                if (element.isJsonArray()) {
                    // Inside an array the segment becomes an index through ConvUtils.toInt, so for
                    // {"a":{"b":[10,20]}} the path "a.b.1" ends on 20; an out-of-range index
                    // throws and is caught below.
                    element = element.getAsJsonArray().get(ConvUtils.toInt(arrNodes[i]));
                } else if (element.isJsonObject()) {
                    // A missing key gives null here, and the next isJsonArray or isJsonNull call
                    // on it throws, which the catch turns into a null result.
                    element = element.getAsJsonObject().get(arrNodes[i]);
                } else {
                    return null;
                }
            }

            // An explicit JSON null is reported the same as an absent value.
            if (element.isJsonNull()) {
                element = null;
            }
        } catch (Exception e) {
            element = null;
        }

        return element;
    }

    public static String getString(JsonElement jsonElement) {
        try {
            return jsonElement.getAsString();
        } catch (Exception e) {
            return "";
        }
    }
    /**
     *
     *获取json,int.bollean,long,String,jsonobject获取都可以使用parent1.arr1.[0].vvv  不存在返回（""，0 null,new Jsonarray）
     *
     */

    public static int getInt(JsonElement parent, String root) {
        try {
            JsonElement elem = getJsonElement(parent, root);

            if (elem == null) {
                return 0;
            } else {
                // A value that is not numeric, such as a word or an object, makes getAsInt throw,
                // and the method returns 0.
                return elem.getAsInt();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean getBoolean(JsonElement parent, String root) {
        try {
            JsonElement elem = getJsonElement(parent, root);

            if (elem == null) {
                return false;
            } else {
                return elem.getAsBoolean();
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static long getLong(JsonElement parent, String root) {
        try {
            JsonElement elem = getJsonElement(parent, root);

            if (elem == null) {
                return 0;
            } else {
                return elem.getAsLong();
            }
        } catch (Exception e) {
            return 0;
        }
    }


    public static JsonObject getJsonObject(JsonElement parent, String root) {
        try {
            JsonElement elem = getJsonElement(parent, root);
            if (elem == null) {
                return null;
            } else {
                return elem.getAsJsonObject();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static JsonArray getJsonArray(JsonElement parent, String root) {
        try {
            JsonElement elem = getJsonElement(parent, root);
            if (elem == null) {
                // Never returns null, so callers can iterate the result without a check.
                return new JsonArray();
            } else {
                return elem.getAsJsonArray();
            }
        } catch (Exception e) {
            return new JsonArray();
        }
    }


    public static String getString(JsonElement parent, String root) {
        try {
            JsonElement elem = getJsonElement(parent,
                    root);
            if (elem == null) {
                return "";
            }
            return elem.getAsString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String[] split(String root) {
        if (ConvUtils.toString(root).isEmpty()){
            return  null;
        }
        // The dot is escaped because String.split takes a regex; trailing empty segments are
        // dropped, so "a.b." gives two segments.
        return root.split("\\.");
    }

}
