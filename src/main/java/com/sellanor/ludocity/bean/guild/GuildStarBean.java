/*
 * Holds a guild star board as plain mutable data. GuildStarBean pairs two StarPage objects, and
 * each StarPage keeps a list of reward strings and a list of GiftItem entries. GuildStarRank is a
 * separate row type with a user id, two display strings and a count. Nothing is computed here:
 * every getter returns the stored reference, so a list handed out can be changed by the caller and
 * the bean sees the change. A field that is never set stays null, and num stays 0.
 */
package com.sellanor.ludocity.bean.guild;

import com.sellanor.ludocity.bean.room.gift.GiftItem;

import java.util.ArrayList;

/**
 * One week of the guild star board: the received-gifts page and the sent-gifts page.
 */
public class GuildStarBean {
    /**
     * The accessor names keep the underscore, as in getRecv_page, so a JavaBeans-style mapper sees
     * this property as recv_page.
     */
    private StarPage recv_page;
    private StarPage send_page;

    public StarPage getRecv_page() {
        return recv_page;
    }

    public void setRecv_page(StarPage recv_page) {
        this.recv_page = recv_page;
    }

    public StarPage getSend_page() {
        return send_page;
    }

    public void setSend_page(StarPage send_page) {
        this.send_page = send_page;
    }

    /**
     * top_reward holds reward image URLs; gift_list the gifts ranked on.
     */
    public static class StarPage {
        private ArrayList<String> top_reward;
        private ArrayList<GiftItem> gift_list;

        public ArrayList<String> getTop_reward() {
            return top_reward;
        }

        public void setTop_reward(ArrayList<String> top_reward) {
            this.top_reward = top_reward;
        }

        public ArrayList<GiftItem> getGift_list() {
            return gift_list;
        }

        public void setGift_list(ArrayList<GiftItem> gift_list) {
            this.gift_list = gift_list;
        }
    }

    /**
     * No field of GuildStarBean refers to this type, and num is a long, so large totals do not
     * overflow an int.
     */
    public static class GuildStarRank {
        private String uid;
        private String nickname;
        private String avatar;
        private long num;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public long getNum() {
            return num;
        }

        public void setNum(long num) {
            this.num = num;
        }
    }
}
