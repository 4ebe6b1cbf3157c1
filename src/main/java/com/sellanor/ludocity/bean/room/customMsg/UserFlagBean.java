/*
 * Carries the data for one user flag display: whether the resource at url is SVGA, plus a
 * nickname, a level, an avatar and a cp avatar. The constructor sets all six fields at once, and
 * each field has a setter for later changes. Unlike RoomInfo, it does not implement Serializable.
 */
package com.sellanor.ludocity.bean.room.customMsg;

public class UserFlagBean {
    private boolean isSvga;
    private String url;

    private String nickname;

    private long lev;

    private String avatar;

    private String cp_avatar;//cp头像

    /**
     * Arguments are matched only by position. Passing avatar and cp_avatar, or url and nickname,
     * in swapped order still compiles and stores the wrong values.
     */
    public UserFlagBean(boolean isSvga, String url, String nickname, long lev, String avatar, String cp_avatar) {
        this.isSvga = isSvga;
        this.url = url;
        this.nickname = nickname;
        this.lev = lev;
        this.avatar = avatar;
        this.cp_avatar = cp_avatar;
    }

    public String getCp_avatar() {
        return cp_avatar;
    }

    public void setCp_avatar(String cp_avatar) {
        this.cp_avatar = cp_avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getLev() {
        return lev;
    }

    public void setLev(long lev) {
        this.lev = lev;
    }

    public boolean isSvga() {
        return isSvga;
    }

    public void setSvga(boolean svga) {
        isSvga = svga;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
