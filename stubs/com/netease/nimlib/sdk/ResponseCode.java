/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk;

/** Result codes the SDK hands to callbacks; the app reports a local exception under RES_EXCEPTION. */
public class ResponseCode {
    public static final short RES_EXCEPTION = 1000;
}
