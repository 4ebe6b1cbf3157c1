/*
 * Wraps a list of GiftIncomeItem rows, each naming the other user (uid, nickname, avatar), the
 * gift (icon, title), how many (num) and when (ctime). The list is stored and returned by
 * reference, so it stays null until set, and edits made through getItems show up in the bean.
 */
package com.sellanor.ludocity.bean.room.gift;

import java.util.ArrayList;

/**
 * Gifts received or sent. ctime is in seconds.
 */
public class GiftIncomeBean {
    private ArrayList<GiftIncomeItem> items;

    public ArrayList<GiftIncomeItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<GiftIncomeItem> items) {
        this.items = items;
    }

    public static class GiftIncomeItem {
        private String uid;
        private String nickname;
        private String avatar;
        private String icon;
        private String title;
        private int num;
        /**
         * To build a java.util.Date from ctime, multiply it by 1000 first: 1700000000 seconds
         * becomes 1700000000000 ms. Without the multiplication the time lands about 20 days after
         * the epoch.
         */
        private long ctime;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }
    }
}
