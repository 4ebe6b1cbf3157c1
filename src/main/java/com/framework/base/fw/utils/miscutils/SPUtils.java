/*
 * Wraps a single private SharedPreferences file opened by name in the constructor; every getter
 * and put goes through that one instance.
 */
package com.framework.base.fw.utils.miscutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file. put(...) applies in the background unless commit is true, in which
 * case it writes synchronously.
 */
public class SPUtils {
    private final SharedPreferences sp;

    public SPUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as "", not null.
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    /**
     * commit blocks the calling thread until the write reaches disk, and its boolean result is
     * ignored; apply updates memory at once and writes later.
     */
    public void put(String key, String value, boolean commit) {
        SharedPreferences.Editor editor = sp.edit().putString(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * Same commit/apply choice as the String overload, for long values.
     */
    public void put(String key, long value, boolean commit) {
        SharedPreferences.Editor editor = sp.edit().putLong(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
