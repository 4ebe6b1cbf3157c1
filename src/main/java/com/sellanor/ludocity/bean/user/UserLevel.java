/*
 * Serializable level record holding a level number, a growth value, the min and max bounds of the
 * current level, a max-level flag, and a NextLevel record with the same fields (except growth) for
 * the following level. Values are stored as given: nothing checks that growth lies between
 * min_value and max_value or that is_max_level agrees with next_lev.
 */
package com.sellanor.ludocity.bean.user;

public class UserLevel implements java.io.Serializable {

    private long growth;
    private boolean is_max_level;
    private int lev;
    private long max_value;
    private long min_value;
    private NextLevel next_lev;

    public long getGrowth() {
        return growth;
    }

    public void setGrowth(long growth) {
        this.growth = growth;
    }

    public boolean isIs_max_level() {
        return is_max_level;
    }

    public void setIs_max_level(boolean is_max_level) {
        this.is_max_level = is_max_level;
    }

    public int getLev() {
        return lev;
    }

    public void setLev(int lev) {
        this.lev = lev;
    }

    public long getMax_value() {
        return max_value;
    }

    public void setMax_value(long max_value) {
        this.max_value = max_value;
    }

    public long getMin_value() {
        return min_value;
    }

    public void setMin_value(long min_value) {
        this.min_value = min_value;
    }

    public NextLevel getNext_lev() {
        return next_lev;
    }

    public void setNext_lev(NextLevel next_lev) {
        this.next_lev = next_lev;
    }

    /**
     * Non-static inner class, so a NextLevel can only be created through an existing UserLevel, as
     * in level.new NextLevel(false, 3, 500, 200), and it keeps a reference to that UserLevel.
     */
    public class NextLevel implements java.io.Serializable {

        private boolean is_max_level;
        private int lev;
        private long max_value;
        private long min_value;

        /**
         * The only constructor. Arguments go in the order flag, level, max, min, so max comes
         * before min.
         */
        public NextLevel(boolean is_max_level, int lev, long max_value, long min_value) {
            this.is_max_level = is_max_level;
            this.lev = lev;
            this.max_value = max_value;
            this.min_value = min_value;
        }


        public boolean isIs_max_level() {
            return is_max_level;
        }

        public void setIs_max_level(boolean is_max_level) {
            this.is_max_level = is_max_level;
        }

        public int getLev() {
            return lev;
        }

        public void setLev(int lev) {
            this.lev = lev;
        }

        public long getMax_value() {
            return max_value;
        }

        public void setMax_value(long max_value) {
            this.max_value = max_value;
        }

        public long getMin_value() {
            return min_value;
        }

        public void setMin_value(long min_value) {
            this.min_value = min_value;
        }
    }
}
