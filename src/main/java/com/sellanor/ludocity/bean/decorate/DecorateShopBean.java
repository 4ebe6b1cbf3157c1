/*
 * Lists decoration shop goods; each DecorateShop holds an id, name, icon, a long good_rice and a
 * duration, read and written only through getters and setters.
 */
package com.sellanor.ludocity.bean.decorate;

import java.util.ArrayList;

/**
 * Decoration shop goods. good_duration is in seconds.
 */
public class DecorateShopBean {
    private ArrayList<DecorateShop> items;

    public ArrayList<DecorateShop> getItems() {
        return items;
    }

    public void setItems(ArrayList<DecorateShop> items) {
        this.items = items;
    }

    public static class DecorateShop {
        private String good_id;
        private String name;
        private String icon;
        /**
         * A long that reads 0 when unset.
         */
        private long good_rice;
        /**
         * Seconds, so 604800 means 604800 / 86400 = 7 days; multiply by 1000 for millisecond APIs.
         * It reads 0 when unset.
         */
        private long good_duration;

        public String getGood_id() {
            return good_id;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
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

        public long getGood_rice() {
            return good_rice;
        }

        public void setGood_rice(long good_rice) {
            this.good_rice = good_rice;
        }

        public long getGood_duration() {
            return good_duration;
        }

        public void setGood_duration(long good_duration) {
            this.good_duration = good_duration;
        }
    }
}
