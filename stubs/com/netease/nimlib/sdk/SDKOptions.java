/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk;

/** Options given to NIMClient.init. The stand-in keeps them but needs none of them. */
public class SDKOptions {
    public String appKey;
    public boolean asyncInitSDK;
    public boolean disableAwake;
}
