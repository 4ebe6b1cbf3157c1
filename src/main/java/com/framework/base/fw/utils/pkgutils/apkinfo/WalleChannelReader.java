/*
 * Reads channel data from the installed APK file. The file comes from the application's sourceDir,
 * the raw text comes from PayloadReader under CHANNEL_BLOCK_ID, and the text is parsed as a JSON
 * object into a ChannelInfo. Every failure along the way yields null.
 */
package com.framework.base.fw.utils.pkgutils.apkinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the channel JSON that packaging writes into the installed APK's signing block under id
 * 0x71777777: {"channel":"...", "pub":"...", ...}.
 */
public final class WalleChannelReader {
    public static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";

    private WalleChannelReader() {
    }

    /**
     * Null when the APK cannot be read or carries no channel block.
     */
    public static ChannelInfo getChannelInfo(Context context) {
        File apk = getApkFile(context);
        if (apk == null) {
            return null;
        }
        // A null or empty payload is treated as an APK without a channel block.
        String raw = PayloadReader.getString(apk, CHANNEL_BLOCK_ID);
        if (raw == null || raw.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(raw);
            // The null fallback makes the channel null when the key is absent, rather than "".
            String channel = json.optString(CHANNEL_KEY, null);
            Map<String, String> extra = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every key other than "channel" goes into the extras, with its value turned into
                // a string.
                if (!CHANNEL_KEY.equals(key)) {
                    extra.put(key, json.optString(key));
                }
            }
            return new ChannelInfo(channel, extra);
        } catch (Exception e) {
            return null;
        }
    }

    private static File getApkFile(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            if (info == null || info.sourceDir == null) {
                return null;
            }
            File apk = new File(info.sourceDir);
            // A path that is missing or is a directory gives null.
            return apk.isFile() ? apk : null;
        } catch (Exception e) {
            return null;
        }
    }
}
