/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.uinfo.constant;

/** User info fields that updateUserInfo can change. */
public enum UserInfoFieldEnum {
    Name,
    AVATAR
}
