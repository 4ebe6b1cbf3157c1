/*
 * Serializable pairing of a user with their CP partner. The user's own uid, nickname and avatar
 * sit alongside the partner's uid, nickname and avatar, plus a bind time, a family level record
 * and a head frame decoration. Every member is a direct getter and setter with no validation, so
 * the two halves are kept consistent only by whoever fills them.
 */
package com.sellanor.ludocity.bean.user;

import com.sellanor.ludocity.bean.decorate.MyDressBean;
import com.sellanor.ludocity.bean.family.FamilyInfoBean;

public class CPInfo implements java.io.Serializable {

    /**
     * 自己的头像
     */
    private String avatar;
    /**
     * CP头像
     */
    private String cp_avatar;
    /**
     * CP昵称
     */
    private String cp_nickname;
    /**
     * CP 绑定时间
     */
    private long cp_time;
    /**
     * cp_id
     */
    private String cp_uid;
    /**
     * 家族等级
     */
    private FamilyInfoBean.FamilyLevel lev_info;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 用户id
     */

    private String uid;
    private MyDressBean.MyDress frame; //用户的头像装饰框



    public MyDressBean.MyDress getFrame() {
        return frame;
    }

    public void setFrame(MyDressBean.MyDress frame) {
        this.frame = frame;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCp_avatar() {
        return cp_avatar;
    }

    public void setCp_avatar(String cp_avatar) {
        this.cp_avatar = cp_avatar;
    }

    public String getCp_nickname() {
        return cp_nickname;
    }

    public void setCp_nickname(String cp_nickname) {
        this.cp_nickname = cp_nickname;
    }

    /**
     * Returned as the raw long that was stored; no unit or conversion is applied here.
     */
    public long getCp_time() {
        return cp_time;
    }

    public void setCp_time(long cp_time) {
        this.cp_time = cp_time;
    }

    /**
     * The partner id is a String, matching the type of uid, so the two ids are compared with
     * equals rather than numerically.
     */
    public String getCp_uid() {
        return cp_uid;
    }

    public void setCp_uid(String cp_uid) {
        this.cp_uid = cp_uid;
    }

    public FamilyInfoBean.FamilyLevel getLev_info() {
        return lev_info;
    }

    public void setLev_info(FamilyInfoBean.FamilyLevel lev_info) {
        this.lev_info = lev_info;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
