/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.uinfo.model;

/** Profile of an IM account as held by the server. */
public interface NimUserInfo {
    String getName();

    String getAvatar();
}
