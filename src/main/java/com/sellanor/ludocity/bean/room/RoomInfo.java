/*
 * Holds the state of one room as plain fields with get/set pairs and no logic beyond storing and
 * returning values. A room carries its owner as a UserInfo, a list of MicQueue seat entries, and
 * an optional CharmBean that pairs a CharmTS timing record with a RoomPKBean. CharmBean, CharmTS
 * and MicQueue are inner classes, not static nested ones, so each instance of them is tied to a
 * RoomInfo object. All four classes implement Serializable.
 */
package com.sellanor.ludocity.bean.room;

import com.sellanor.ludocity.bean.room.pk.RoomPKBean;
import com.sellanor.ludocity.bean.user.UserInfo;

import java.util.ArrayList;

public class RoomInfo implements java.io.Serializable {

    private String room_id;
    private String title;
    private String thumbnail;
    private String status;
    private String agora_token;
    private UserInfo owner;
    /**
     * Starts as null rather than an empty list, so callers of getMicro_queue must handle null. The
     * getter returns the stored list object itself, so changes made through it alter this room's
     * queue.
     */
    private ArrayList<MicQueue> micro_queue;
    private String announcement;
    private boolean has_pwd;

    private long online_count;

    private String cou;//麦位属性

    private long total_gift_gold;
    /**
     * The getter is named isIs_follow because the boolean prefix is added to the field name as it
     * stands.
     */
    private boolean is_follow;
    private String bg_url;
    private String room_code;
    /**
     * Stored as an int rather than a boolean, so any value can be set; nothing here limits it to
     * two states.
     */
    private int is_pretty;
    /**
     * Null until setActivity runs. A CharmBean can only be created through an existing RoomInfo
     * instance, as in room.new CharmBean().
     */
    private CharmBean activity;


    private String micro_mode;

    /**
     * This is the only constructor, so every creator must pass an id. All other fields start at
     * null, false or zero until their setters run.
     */
    public RoomInfo(String room_id) {
        this.room_id = room_id;
    }

    public String getMicro_mode() {
        return micro_mode;
    }

    public void setMicro_mode(String micro_mode) {
        this.micro_mode = micro_mode;
    }

    public CharmBean getActivity() {
        return activity;
    }

    public void setActivity(CharmBean activity) {
        this.activity = activity;
    }

    public int getIs_pretty() {
        return is_pretty;
    }

    public void setIs_pretty(int is_pretty) {
        this.is_pretty = is_pretty;
    }

    public String getRoom_code() {
        return room_code;
    }

    public void setRoom_code(String room_code) {
        this.room_code = room_code;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public long getTotal_gift_gold() {
        return total_gift_gold;
    }

    public void setTotal_gift_gold(long total_gift_gold) {
        this.total_gift_gold = total_gift_gold;
    }

    public String getCou() {
        return cou;
    }

    public void setCou(String cou) {
        this.cou = cou;
    }


    public long getOnline_count() {
        return online_count;
    }

    public void setOnline_count(long online_count) {
        this.online_count = online_count;
    }

    public boolean isHas_pwd() {
        return has_pwd;
    }

    public void setHas_pwd(boolean has_pwd) {
        this.has_pwd = has_pwd;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }


    public UserInfo getOwner() {
        return owner;
    }

    public void setOwner(UserInfo owner) {
        this.owner = owner;
    }

    public ArrayList<MicQueue> getMicro_queue() {
        return micro_queue;
    }

    public void setMicro_queue(ArrayList<MicQueue> micro_queue) {
        this.micro_queue = micro_queue;
    }

    public String getAgora_token() {
        return agora_token;
    }

    public void setAgora_token(String agora_token) {
        this.agora_token = agora_token;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoom_id() {
        return room_id;
    }

    /**
     * The id can be replaced after construction; nothing keeps it equal to the value given to the
     * constructor.
     */
    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    /**
     * Non-static inner class, so each instance keeps a hidden reference to the RoomInfo that
     * created it. Java serialization of a CharmBean therefore also writes that enclosing room and
     * all of its fields.
     */
    public class CharmBean implements java.io.Serializable {
        private CharmTS gift_race;
        private RoomPKBean room_pk;

        public RoomPKBean getRoom_pk() {
            return room_pk;
        }

        public void setRoom_pk(RoomPKBean room_pk) {
            this.room_pk = room_pk;
        }

        public CharmTS getGift_race() {
            return gift_race;
        }

        public void setGift_race(CharmTS gift_race) {
            this.gift_race = gift_race;
        }


    }

    /**
     * Holds two independent longs. No check ties end_ts to mul_duration, and this code fixes no
     * unit for either.
     */
    public class CharmTS implements java.io.Serializable {

        private long mul_duration;
        private long end_ts;

        public long getMul_duration() {
            return mul_duration;
        }

        public void setMul_duration(long mul_duration) {
            this.mul_duration = mul_duration;
        }

        public long getEnd_ts() {
            return end_ts;
        }

        public void setEnd_ts(long end_ts) {
            this.end_ts = end_ts;
        }
    }

    /**
     * Inner class like CharmBean, so serializing a single MicQueue also serializes the RoomInfo it
     * was created from.
     */
    public class MicQueue implements java.io.Serializable {
        /**
         * Read through both isPick() and getPick(), which return this same field, and written
         * through setPick.
         */
        private boolean isPick;
        /**
         * The position is not range-checked, and nothing stops two entries in micro_queue from
         * sharing one position.
         */
        private int position;
        private int status;
        private UserInfo user;
        private String role;
        private long score;

        public boolean isPick() {
            return isPick;
        }

        public boolean getPick() {
            return isPick;
        }

        public void setPick(boolean pick) {
            isPick = pick;
        }

        public long getScore() {
            return score;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public UserInfo getUser() {
            return user;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }
    }
}
