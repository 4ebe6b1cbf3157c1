/*
 * Holds the list of LudoArea entries, each with an id, a name, an icon and a minimum coin amount
 * stored as a long.
 */
package com.sellanor.ludocity.bean.ludo;

import java.util.ArrayList;

public class LudoConfigBean {
    private ArrayList<LudoArea> areas;

    public ArrayList<LudoArea> getAreas() {
        return areas;
    }

    public void setAreas(ArrayList<LudoArea> areas) {
        this.areas = areas;
    }

    /**
     * Package-private, non-static inner class: code outside this package cannot name the type even
     * though getAreas is public, and a direct instance needs an enclosing LudoConfigBean.
     */
    class LudoArea {

        private String area_id;
        private String area_name;
        private String icon;
        /**
         * Reads 0 when never set.
         */
        private long min_coin;

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public long getMin_coin() {
            return min_coin;
        }

        public void setMin_coin(long min_coin) {
            this.min_coin = min_coin;
        }
    }

}
