/*
 * Receives the advertising ID result; exception is null on success.
 */
package com.framework.base.fw.utils.deviceutils;

public interface GaidGetCallback {

    void onComplete(DeviceManager deviceManager, String gaid, Exception exception);
}
