// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

/** One user account on the server. Fields are plain and public: handlers change them directly. */
public final class Account {
    /** Internal id; also the IM account id. */
    public String uid;
    /** The shown "ID" (pretty id), used for ID + password login. */
    public String username;
    public String nickname;
    public String avatar;
    /** "1" male, "2" female. */
    public String gender = "1";
    /** Seconds since 1970. */
    public long birthday;
    public String bio = "";
    /** Country code, e.g. "EG". */
    public String country = "";
    /** Bound phone, digits only with the country code ("" = none). */
    public String phone = "";
    public String googleId = "";
    public long gold;
    public long diamond;
    public long charmExp;
    public long wealthExp;
    public int isPretty;
    /** May the user transfer gold to others (wallet "open_gold"). */
    public boolean openGold;
    public boolean recharged;
    public String imToken;
    public String inviteCode;
    public String invitedBy = "";
    public long createdAt = System.currentTimeMillis() / 1000;
    public boolean deleted;
    /** Set by a successful phone check (bind_phone); reset_pwd needs one from the last 10 min. */
    public long phoneVerifiedAt;
    public final List<Map<String, Object>> badges = new ArrayList<>();
    private String pwdHash = "";
    private String payPwdHash = "";

    public boolean hasPassword() {
        return !pwdHash.isEmpty();
    }

    public void setPassword(String pwd) {
        pwdHash = pwd == null || pwd.isEmpty() ? "" : hash(pwd);
    }

    public boolean checkPassword(String pwd) {
        return hasPassword() && hash(pwd).equals(pwdHash);
    }

    public boolean hasPayPassword() {
        return !payPwdHash.isEmpty();
    }

    public void setPayPassword(String pwd) {
        payPwdHash = pwd == null || pwd.isEmpty() ? "" : hash("pay:" + pwd);
    }

    public boolean checkPayPassword(String pwd) {
        return hasPayPassword() && hash("pay:" + pwd).equals(payPwdHash);
    }

    private String hash(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((uid + ":" + s).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Level of an experience value: level n starts at 1000*n*n, up to MAX_LEV. */
    public static final int MAX_LEV = 50;

    public static int lev(long exp) {
        int n = (int) Math.sqrt(Math.max(0, exp) / 1000.0);
        while (n < MAX_LEV && levMin(n + 1) <= exp) n++;
        while (n > 0 && levMin(n) > exp) n--;
        return Math.min(n, MAX_LEV);
    }

    public static long levMin(int n) {
        return 1000L * n * n;
    }

    public int charmLev() {
        return lev(charmExp);
    }

    public int wealthLev() {
        return lev(wealthExp);
    }
}
