/*
 * Stores a room text message with an optional mention or reply as four strings. The constructor
 * and the setters set the same fields, and nothing checks that uid and nickname belong together.
 */
package com.sellanor.ludocity.bean.room.customMsg;

/**
 * A room text message that mentions (uid, nickname) or replies to someone.
 */
public class UserAtBean {
    private String uid;
    private String str;
    private String nickname;
    private String reply;

    public UserAtBean() {
    }

    /**
     * The argument order is uid, str, nickname, reply. All four are Strings, so swapped arguments
     * still compile.
     */
    public UserAtBean(String uid, String str, String nickname, String reply) {
        this.uid = uid;
        this.str = str;
        this.nickname = nickname;
        this.reply = reply;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
