/*
 * Represents one lucky bag: its id, gold, start timestamp and count, the room and whether it has a
 * password, and the user tied to it by uid, username, nickname and avatar. The remain_list field
 * nests further LuckyBag objects, so one instance can carry other bags alongside its own data. The
 * nesting depth is whatever the setter is given.
 */
package com.sellanor.ludocity.bean.room.gift;

import java.util.ArrayList;

public class LuckyBag {
    private String bag_id;
    private long gold;
    /**
     * Plain long; this class fixes no unit or time zone for it.
     */
    private long start_ts;
    private String room_id;
    private String uid;
    private String username;
    private String nickname;
    private String avatar;
    /**
     * Stored independently of remain_list, so bag_num need not equal the list's size.
     */
    private long bag_num;
    /**
     * Each element is itself a LuckyBag with its own remain_list. Code that walks the list
     * recursively must stop on null, and a list containing its own holder would recurse without
     * end.
     */
    private ArrayList<LuckyBag> remain_list;
    private boolean has_pwd;

    public boolean isHas_pwd() {
        return has_pwd;
    }

    public void setHas_pwd(boolean has_pwd) {
        this.has_pwd = has_pwd;
    }

    public ArrayList<LuckyBag> getRemain_list() {
        return remain_list;
    }

    public void setRemain_list(ArrayList<LuckyBag> remain_list) {
        this.remain_list = remain_list;
    }

    public long getBag_num() {
        return bag_num;
    }

    public void setBag_num(long bag_num) {
        this.bag_num = bag_num;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBag_id() {
        return bag_id;
    }

    public void setBag_id(String bag_id) {
        this.bag_id = bag_id;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public long getStart_ts() {
        return start_ts;
    }

    public void setStart_ts(long start_ts) {
        this.start_ts = start_ts;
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
}
