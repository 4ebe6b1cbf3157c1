/*
 * One row shape for several lists: user fields (uid, username, nickname, avatar, gender, role,
 * income) and room fields (room_id, room_code, title, thumbnail, online_count, has_pwd) sit side
 * by side, and any field a list does not fill stays null, 0 or false.
 */
package com.sellanor.ludocity.bean.guild;

/**
 * A user (or, from a room search, a room) in a member or search list; role is the guild role.
 * has_pwd is read as isHas_pwd().
 */
public class GuildMember {
    private String avatar;
    /**
     * A double, so sums over many rows can pick up rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double income;
    private String nickname;
    /**
     * A free String; no fixed set of role values is checked here.
     */
    private String role;
    private String uid;
    private String username;
    private String gender;
    private String room_id;
    private String room_code;
    private String title;
    private String thumbnail;
    private long online_count;
    private boolean has_pwd;

    /**
     * Leaves every field at its default, for filling through setters.
     */
    public GuildMember() {
    }

    /**
     * Sets only the six user fields; gender and the room fields stay null, online_count 0 and
     * has_pwd false, so a member built here reads as a room with no password and nobody online.
     */
    public GuildMember(String avatar, double income, String nickname, String role, String uid, String username) {
        this.avatar = avatar;
        this.income = income;
        this.nickname = nickname;
        this.role = role;
        this.uid = uid;
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_code() {
        return room_code;
    }

    public void setRoom_code(String room_code) {
        this.room_code = room_code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getOnline_count() {
        return online_count;
    }

    public void setOnline_count(long online_count) {
        this.online_count = online_count;
    }

    public boolean isHas_pwd() {
        return has_pwd;
    }

    public void setHas_pwd(boolean has_pwd) {
        this.has_pwd = has_pwd;
    }
}
