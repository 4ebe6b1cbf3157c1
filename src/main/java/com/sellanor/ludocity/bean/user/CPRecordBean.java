/*
 * Holds one CP application as seven strings: the ids of the application and of the CP, its action
 * and status, and the other user's display fields. Because all of them are strings with no checks,
 * compare action and status with equals, not ==.
 */
package com.sellanor.ludocity.bean.user;

/**
 * A CP application record.
 */
public class CPRecordBean {
    private String apply_id;
    private String cp_id;
    /**
     * action and status are free text here; no enum or fixed set of values restricts them.
     */
    private String action;
    private String status;
    private String nickname;
    private String username;
    private String avatar;

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getCp_id() {
        return cp_id;
    }

    public void setCp_id(String cp_id) {
        this.cp_id = cp_id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
