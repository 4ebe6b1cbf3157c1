// Stand-in for the Facebook SDK's com.facebook.CallbackManager. The app only declares a field of
// this type (LoginActivity.fbCallback); no Facebook login runs on this host, so the type has no
// members.
package com.facebook;

public interface CallbackManager {
}
