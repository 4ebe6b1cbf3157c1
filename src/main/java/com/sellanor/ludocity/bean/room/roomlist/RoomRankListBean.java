/*
 * Holds one rank board: a list of RoomRankBean rows, the viewer's own row in my_item kept apart
 * from that list, and the time of the last update. RoomRankBean is a wide row whose fields are
 * filled according to how it is used, so in any one use some of its fields stay null or 0. Nothing
 * here sorts or ranks; the list order is whatever was stored.
 */
package com.sellanor.ludocity.bean.room.roomlist;

import java.util.ArrayList;

/**
 * A rank board and the user's own row (my_item). last_update is in seconds.
 */
public class RoomRankListBean {
    private ArrayList<RoomRankBean> items;
    /**
     * my_item is a separate object, so it is null if never set. A change to it does not reach a
     * matching entry in items.
     */
    private RoomRankBean my_item;
    private long last_update;

    public ArrayList<RoomRankBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<RoomRankBean> items) {
        this.items = items;
    }

    public RoomRankBean getMy_item() {
        return my_item;
    }

    public void setMy_item(RoomRankBean my_item) {
        this.my_item = my_item;
    }

    public long getLast_update() {
        return last_update;
    }

    public void setLast_update(long last_update) {
        this.last_update = last_update;
    }

    /**
     * A rank row (user or room), also a gold-transfer or invite record. Times are in seconds.
     */
    public static class RoomRankBean {
        private String uid;
        private String owner_uid;
        private String nickname;
        private String username;
        private String avatar;
        private String title;
        private String thumbnail;
        /**
         * gold is a long, so totals above Integer.MAX_VALUE (2147483647) are held without
         * overflow.
         */
        private long gold;
        /**
         * ctime and time are separate fields with no link between them; setting one leaves the
         * other at 0.
         */
        private long ctime;
        private long time;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getOwner_uid() {
            return owner_uid;
        }

        public void setOwner_uid(String owner_uid) {
            this.owner_uid = owner_uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public long getGold() {
            return gold;
        }

        public void setGold(long gold) {
            this.gold = gold;
        }

        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
