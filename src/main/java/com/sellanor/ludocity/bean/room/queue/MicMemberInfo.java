/*
 * Mutable record of one user occupying a mic slot. It is built with all seven values at once
 * through the constructor and can then be adjusted field by field.
 */
package com.sellanor.ludocity.bean.room.queue;

public class MicMemberInfo {

    private long uid;
    private String avatar;
    private String nick;
    private String headWearUrl ;
    private int position;
    private boolean isRoomOwnner;
    private int gender;

    /**
     * Argument order matters: position comes after headWearUrl and before the owner flag. Nothing
     * is validated, so null strings or any int position are stored as given.
     */
    public MicMemberInfo(long uid, String avatar, String nick, String headWearUrl, int position, boolean isRoomOwnner, int gender) {
        this.uid = uid;
        this.avatar = avatar;
        this.nick = nick;
        this.headWearUrl = headWearUrl;
        this.position = position;
        this.isRoomOwnner = isRoomOwnner;
        this.gender = gender;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeadWearUrl() {
        return headWearUrl;
    }

    public void setHeadWearUrl(String headWearUrl) {
        this.headWearUrl = headWearUrl;
    }

    /**
     * The accessor pair for the position field uses the MicPosition name rather than Position, so
     * code looking for getPosition will not find it.
     */
    public int getMicPosition() {
        return position;
    }

    public void setMicPosition(int position) {
        this.position = position;
    }

    public boolean isRoomOwnner() {
        return isRoomOwnner;
    }

    public void setRoomOwnner(boolean roomOwnner) {
        isRoomOwnner = roomOwnner;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
