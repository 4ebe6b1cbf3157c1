/*
 * Holds the login answer: the user id and name, a token type with its access token, a second token
 * in netease_token, and the is_newer flag. The bean only stores and returns the tokens and does
 * nothing else with them.
 */
package com.sellanor.ludocity.bean.user;

/**
 * The login token answer, kept by SharePreStore. is_newer is read as isIs_newer().
 */
public class LoginResult {
    private String uid;
    private String username;
    private String token_type;
    private String access_token;
    private String netease_token;
    /**
     * This is a primitive boolean, so a value that is never set reads as false.
     */
    private boolean is_newer;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNetease_token() {
        return netease_token;
    }

    public void setNetease_token(String netease_token) {
        this.netease_token = netease_token;
    }

    public boolean isIs_newer() {
        return is_newer;
    }

    public void setIs_newer(boolean is_newer) {
        this.is_newer = is_newer;
    }
}
