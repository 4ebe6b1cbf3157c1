/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** An event listener registered with the observe* methods of the observer services. */
public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
