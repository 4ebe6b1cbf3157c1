package com.framework.base.fw.utils.pkgutils.apkinfo;

import java.util.Map;

/**
 * The channel written into the APK Signing Block: the channel name and any extra key/values.
 */
public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
