/*
 * Carries a room gift notice: the receiver and sender names, the GiftItem, a count and an avatar,
 * plus mPeerUid with the receivers' ids. The values are set by the six-argument constructor or by
 * the setters.
 */
package com.sellanor.ludocity.bean.room.gift;

/**
 * Payload of a room gift notice. send_uid is the sender's nickname, uid the receivers'
 * nicknames (or "all"), mPeerUid their uids separated by commas.
 */
public class SendGiftBean {
    private String uid;
    private String send_uid;
    private GiftItem gift;
    private int num;
    private String avatar;
    /**
     * mPeerUid is one comma-joined String, so two receivers arrive as "a,b" and a reader must
     * split it. Nothing here checks that it matches uid.
     */
    private String mPeerUid;

    public SendGiftBean() {
    }

    public SendGiftBean(String uid, String send_uid, GiftItem gift, int num, String avatar, String mPeerUid) {
        this.uid = uid;
        this.send_uid = send_uid;
        this.gift = gift;
        this.num = num;
        this.avatar = avatar;
        this.mPeerUid = mPeerUid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSend_uid() {
        return send_uid;
    }

    public void setSend_uid(String send_uid) {
        this.send_uid = send_uid;
    }

    public GiftItem getGift() {
        return gift;
    }

    public void setGift(GiftItem gift) {
        this.gift = gift;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The m prefix produces the accessor names getmPeerUid and setmPeerUid, so a mapper keyed on
     * getters sees the property as mPeerUid.
     */
    public String getmPeerUid() {
        return mPeerUid;
    }

    public void setmPeerUid(String mPeerUid) {
        this.mPeerUid = mPeerUid;
    }
}
