/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.friend;

/** Friend relations of the logged-in account. */
public interface FriendService {
    boolean isMyFriend(String account);
}
