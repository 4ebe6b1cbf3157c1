/*
 * Lists the decorations a user owns. Both the outer bean and MyDress implement
 * java.io.Serializable, so a whole list can pass through Java serialization; that holds only while
 * every field stays serializable, as the strings and primitives here are.
 */
package com.sellanor.ludocity.bean.decorate;

import java.util.ArrayList;

/**
 * The decorations a user owns. used is 1 for the one worn; end_time is in seconds.
 */
public class MyDressBean implements java.io.Serializable {
    private ArrayList<MyDress> items;

    public ArrayList<MyDress> getItems() {
        return items;
    }

    public void setItems(ArrayList<MyDress> items) {
        this.items = items;
    }

    public static class MyDress implements java.io.Serializable {
        private String dress_id;
        private String dress_type;
        private String name;
        private String icon;
        private String effect_icon;
        /**
         * Seconds; compare it with System.currentTimeMillis() / 1000, e.g. an end_time of 1000 has
         * passed once the clock reads more than 1000000 ms.
         */
        private long end_time;
        /**
         * An int, not a boolean: compare it with 1. It reads 0 when unset.
         */
        private int used;

        public String getDress_id() {
            return dress_id;
        }

        public void setDress_id(String dress_id) {
            this.dress_id = dress_id;
        }

        public String getDress_type() {
            return dress_type;
        }

        public void setDress_type(String dress_type) {
            this.dress_type = dress_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getEffect_icon() {
            return effect_icon;
        }

        public void setEffect_icon(String effect_icon) {
            this.effect_icon = effect_icon;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }
    }
}
