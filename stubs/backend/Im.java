// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.netease.nimlib.server.ImServer;

/** The backend's calls into the IM stand-in's server: accounts (uid + IM token), profiles, kicks. */
final class Im {
    private Im() {
    }

    /** The IM account of a user is its uid, with the account's IM token (netease_token). */
    static void registerAccount(Account a) {
        ImServer.get().registerAccount(a.uid, a.imToken);
        ImServer.get().setUserInfo(a.uid, a.nickname, a.avatar);
    }

    static void kick(Account a) {
        ImServer.get().kickOutClient(a.uid);
    }

    static void reset() {
        ImServer.get().reset();
    }
}
