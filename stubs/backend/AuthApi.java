// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Accounts and sessions (oauth2/...): the four logins, SMS codes, phone binding, login password,
 * account deletion. A login answers the fields LoginResult holds; the IM account is the uid with
 * the account's IM token (netease_token).
 */
final class AuthApi {
    /** A Google id token this server accepts is this prefix + the Google account id. */
    static final String GOOGLE_TOKEN_PREFIX = "google-id-token:";
    static final long SMS_GAP_S = 30;

    private AuthApi() {
    }

    static void register(Router r) {
        r.on("oauth2/oauth/token", AuthApi::token);
        r.on("oauth2/sms/get_code", AuthApi::getCode);
        r.on("oauth2/oauth/bind_phone", AuthApi::bindPhone);
        r.on("oauth2/oauth/reset_pwd", AuthApi::resetPwd);
        r.on("oauth2/oauth/delete", AuthApi::delete);
    }

    /** The phone of a request, digits only with its country code. */
    static String phone(Call c) {
        String p = Store.digits(c.str("phone"));
        if (p.length() < 7 || p.length() > 16) throw new ApiError(ApiError.BAD_PARAM, "invalid phone number");
        return p;
    }

    static Object token(Call c) {
        String grant = c.str("grant_type");
        switch (grant) {
            case "password":
                return idLogin(c);
            case "sms":
                return phoneLogin(c);
            case "google":
                return googleLogin(c);
            case "token":
            case "refresh_token":
                return autoLogin(c);
            default:
                throw new ApiError(ApiError.BAD_PARAM, "unsupported grant_type: " + grant);
        }
    }

    private static Map<String, Object> loginReply(Store s, Account a, boolean newer) {
        // Values stay free of spaces and URL characters: the app re-parses data.toString().
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", a.uid);
        m.put("username", a.username);
        s.issue(a, m);
        m.put("netease_token", a.imToken);
        m.put("is_newer", newer);
        return m;
    }

    /** Start-up login (grant "token") with the saved access token, or a refresh_token parameter. */
    static Object autoLogin(Call c) {
        Store s = c.store;
        String refresh = c.str("refresh_token");
        Account a = null;
        if (!refresh.isEmpty()) {
            String uid = s.refreshTokens.get(refresh);
            a = uid == null ? null : s.user(uid);
        }
        if (a == null) a = c.optUser();
        if (a == null) throw ApiError.unauthorized();
        return loginReply(s, a, false);
    }

    static Object idLogin(Call c) {
        String id = c.need("username");
        String pwd = c.need("password");
        Account a = c.store.byId(id);
        if (a == null) throw new ApiError(ApiError.NOT_FOUND, "no account with ID " + id);
        if (!a.hasPassword()) {
            throw new ApiError(ApiError.WRONG_SECRET, "no password set for this ID, log in by phone and set one");
        }
        if (!a.checkPassword(pwd)) throw new ApiError(ApiError.WRONG_SECRET, "wrong ID or password");
        return loginReply(c.store, a, false);
    }

    static Object phoneLogin(Call c) {
        String phone = phone(c);
        c.store.useSmsCode(phone, c.need("code"));
        Account a = c.store.byPhone(phone);
        boolean newer = a == null;
        if (newer) {
            a = c.store.newAccount("User" + phone.substring(phone.length() - 4), "1");
            a.phone = phone;
            a.invitedBy = c.str("invited_by");
        }
        a.phoneVerifiedAt = Store.now();
        return loginReply(c.store, a, newer);
    }

    static Object googleLogin(Call c) {
        String gid = c.need("google_id");
        String idToken = c.need("id_token");
        if (!idToken.equals(GOOGLE_TOKEN_PREFIX + gid)) {
            throw new ApiError(ApiError.WRONG_SECRET, "invalid google id token");
        }
        Account a = c.store.byGoogle(gid);
        boolean newer = a == null;
        if (newer) {
            a = c.store.newAccount("Guest", "1");
            a.nickname = "Guest" + a.uid.substring(a.uid.length() - 4);
            a.googleId = gid;
            Im.registerAccount(a);
            a.invitedBy = c.str("invited_by");
        }
        return loginReply(c.store, a, newer);
    }

    /** "Sends" a code: stores it (Backend.lastSmsCode) and prints it; the SMS gateway is a device. */
    static Object getCode(Call c) {
        String phone = phone(c);
        Store.Sms last = c.store.sms.get(phone);
        long wait = last == null ? 0 : SMS_GAP_S - (Store.now() - last.sentAt);
        if (wait > 0) throw new ApiError(ApiError.TOO_OFTEN, "please wait " + wait + "s before asking for a new code");
        String code = String.format("%06d", Store.RANDOM.nextInt(1_000_000));
        c.store.sms.put(phone, new Store.Sms(code, Store.now()));
        System.out.println("[backend] SMS to +" + phone + ": your verification code is " + code);
        return null;
    }

    /**
     * Checks the phone's code. Signed in: binds the phone to the account. Not signed in (forgot
     * password from the ID login): the phone's account may set its password for 10 minutes.
     */
    static Object bindPhone(Call c) {
        String phone = phone(c);
        String code = c.need("code");
        Account me = c.optUser();
        Account owner = c.store.byPhone(phone);
        if (me == null) {
            if (owner == null) throw new ApiError(ApiError.NOT_FOUND, "no account uses this phone");
            c.store.useSmsCode(phone, code);
            c.store.pendingResets.put(c.remote(), new Store.PhoneCheck(owner.uid, Store.now()));
            return null;
        }
        if (owner != null && owner != me) throw new ApiError(ApiError.EXISTS, "this phone is bound to another account");
        c.store.useSmsCode(phone, code);
        me.phone = phone;
        me.phoneVerifiedAt = Store.now();
        return null;
    }

    /** Sets the login password; needs a phone check (bind_phone) in the last 10 minutes. */
    static Object resetPwd(Call c) {
        String pwd = c.str("password");
        Account a = c.optUser();
        if (a == null) {
            Store.PhoneCheck pc = c.store.pendingResets.get(c.remote());
            if (pc == null || Store.now() - pc.at() > 600 || c.store.user(pc.uid()) == null) throw ApiError.unauthorized();
            a = c.store.user(pc.uid());
        } else if (Store.now() - a.phoneVerifiedAt > 600) {
            throw new ApiError(ApiError.DENIED, "verify your phone first");
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            throw new ApiError(ApiError.BAD_PARAM, "the password must have 6 to 20 characters");
        }
        a.setPassword(pwd);
        c.store.pendingResets.remove(c.remote());
        return null;
    }

    /** Deletes the caller's account: sessions end, phone and Google id are freed, IM is kicked. */
    static Object delete(Call c) {
        Account a = c.user();
        a.deleted = true;
        c.store.kick(a.uid);
        return null;
    }
}
