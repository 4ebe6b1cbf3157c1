/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

/** Login to the IM server. One account is logged in at a time. */
public interface AuthService {
    /** Succeeds when the account/token pair is registered on the server, else fails with 302. */
    AbortableFuture<LoginInfo> login(LoginInfo info);
}
