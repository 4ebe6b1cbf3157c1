/*
 * Carries a CP rank board: a list of rows plus the current user's own row, both of the nested
 * UserRank type, so one row layout serves the board and the user's entry. No field has a default,
 * so items and my stay null until set.
 */
package com.sellanor.ludocity.bean.cp;

import java.util.ArrayList;

/**
 * The CP rank board and the user's own row (my).
 */
public class CPRankBean {
    /**
     * Rows keep the order they arrive in; nothing here sorts them by rank.
     */
    private ArrayList<UserRank> items;
    private UserRank my;

    public ArrayList<UserRank> getItems() {
        return items;
    }

    public void setItems(ArrayList<UserRank> items) {
        this.items = items;
    }

    public UserRank getMy() {
        return my;
    }

    public void setMy(UserRank my) {
        this.my = my;
    }

    /**
     * One board row pairing a user (uid, nickname, avatar) with a second user held in the cp_
     * fields.
     */
    public static class UserRank {
        private String uid;
        private String nickname;
        private String avatar;
        private String cp_uid;
        private String cp_nickname;
        private String cp_avatar;
        /**
         * score_format and rank are strings, so numeric ordering needs parsing first: as text,
         * "10" sorts before "9".
         */
        private String score_format;
        private String rank;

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

        public String getCp_uid() {
            return cp_uid;
        }

        public void setCp_uid(String cp_uid) {
            this.cp_uid = cp_uid;
        }

        public String getCp_nickname() {
            return cp_nickname;
        }

        public void setCp_nickname(String cp_nickname) {
            this.cp_nickname = cp_nickname;
        }

        public String getCp_avatar() {
            return cp_avatar;
        }

        public void setCp_avatar(String cp_avatar) {
            this.cp_avatar = cp_avatar;
        }

        public String getScore_format() {
            return score_format;
        }

        public void setScore_format(String score_format) {
            this.score_format = score_format;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }
    }
}
