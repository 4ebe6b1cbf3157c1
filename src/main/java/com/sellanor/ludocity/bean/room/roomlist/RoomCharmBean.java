/*
 * Lists a room's charm rounds. Each RoomCharm stores when the round ended, how long it lasted and
 * the UserInfo rows for that round, with no ordering or checks.
 */
package com.sellanor.ludocity.bean.room.roomlist;

import com.sellanor.ludocity.bean.user.UserInfo;

import java.util.ArrayList;

/**
 * Charm-mode rounds of a room. Times are in seconds.
 */
public class RoomCharmBean {
    private ArrayList<RoomCharm> record_list;

    public ArrayList<RoomCharm> getRecord_list() {
        return record_list;
    }

    public void setRecord_list(ArrayList<RoomCharm> record_list) {
        this.record_list = record_list;
    }

    public static class RoomCharm {
        private long end_time;
        /**
         * With end_time and duration in the same unit, a round's start is end_time minus duration;
         * for example, 1000 - 300 = 700.
         */
        private long duration;
        private ArrayList<UserInfo> items;

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public ArrayList<UserInfo> getItems() {
            return items;
        }

        public void setItems(ArrayList<UserInfo> items) {
            this.items = items;
        }
    }
}
