/*
 * Describes one gift event with flat fields: the sender's id, nickname, avatar, levels and frame
 * effect; the gift icon and count; a float id and type; the room and its password flag; and the
 * receiver's nickname. Every field has a plain getter and setter and starts at null, false or
 * zero.
 */
package com.sellanor.ludocity.bean.room.gift;

public class AllGiftBean {

    private String uid;
    private String nickname;
    private String avatar;
    /**
     * Both levels are held as Strings, so comparing them needs parsing first. In plain string
     * order "10" sorts before "9".
     */
    private String wealth_lev;// 土豪等级
    private String charm_lev;// 魅力等级
    private String gift_icon;
    /**
     * The count is a long with no check, so zero or negative values are stored as given.
     */
    private long num;
    private String float_id;
    private String float_type;
    private String frame_effect;// 头像框特效
    private String room_id;
    /**
     * Read through isRoom_has_pwd; it defaults to false when never set.
     */
    private boolean room_has_pwd;

    /**
     * The only field about the receiving user; no receiver id is kept here.
     */
    private String target_nickname;

    public String getGift_icon() {
        return gift_icon;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCharm_lev() {
        return charm_lev;
    }

    public void setCharm_lev(String charm_lev) {
        this.charm_lev = charm_lev;
    }

    public String getFloat_id() {
        return float_id;
    }

    public void setFloat_id(String float_id) {
        this.float_id = float_id;
    }

    public String getFloat_type() {
        return float_type;
    }

    public void setFloat_type(String float_type) {
        this.float_type = float_type;
    }

    public String getFrame_effect() {
        return frame_effect;
    }

    public void setFrame_effect(String frame_effect) {
        this.frame_effect = frame_effect;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public boolean isRoom_has_pwd() {
        return room_has_pwd;
    }

    public void setRoom_has_pwd(boolean room_has_pwd) {
        this.room_has_pwd = room_has_pwd;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getTarget_nickname() {
        return target_nickname;
    }

    public void setTarget_nickname(String target_nickname) {
        this.target_nickname = target_nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getWealth_lev() {
        return wealth_lev;
    }

    public void setWealth_lev(String wealth_lev) {
        this.wealth_lev = wealth_lev;
    }
}
