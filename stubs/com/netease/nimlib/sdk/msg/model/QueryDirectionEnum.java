/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.msg.model;

/** Direction of a history query from its anchor message: older or newer messages. */
public enum QueryDirectionEnum {
    QUERY_OLD
}
