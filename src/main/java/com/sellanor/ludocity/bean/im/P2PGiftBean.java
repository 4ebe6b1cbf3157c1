/*
 * Carries a private-chat gift as five strings. They are set through the all-argument constructor
 * or the setters, and the no-argument constructor leaves every field null for a mapper to fill.
 */
package com.sellanor.ludocity.bean.im;

/**
 * Payload of a gift sent in a private chat.
 */
public class P2PGiftBean {
    private String sender;
    private String receiver;
    private String giftUrl;
    /**
     * giftNum is a String, not a number, so a caller must parse it before doing arithmetic; it is
     * stored exactly as given.
     */
    private String giftNum;
    private String giftName;

    public P2PGiftBean() {
    }

    /**
     * The argument order is sender, receiver, url, count, name. All five are Strings, so swapped
     * arguments still compile.
     */
    public P2PGiftBean(String sender, String receiver, String giftUrl, String giftNum, String giftName) {
        this.sender = sender;
        this.receiver = receiver;
        this.giftUrl = giftUrl;
        this.giftNum = giftNum;
        this.giftName = giftName;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
