package com.sellanor.ludocity.family;

import com.netease.nimlib.server.ImServer;

import backend.FamilyApi;

/** Steps the family and guild tests share beyond App. */
public final class Steps {
    private Steps() {
    }

    /** The attachment of the last official message to uid, or "" when there is none. */
    public static String lastOfficial(String to) {
        var h = ImServer.get().history(to, FamilyApi.OFFICIAL);
        return h.isEmpty() ? "" : h.get(h.size() - 1).getAttachStr();
    }
}
