package com.sellanor.ludocity.bean.vip;

/**
 * The user's VIP: level and end time (seconds).
 */
public class MyVipBean {
    private int lev;
    private long end_time;

    public int getLev() {
        return lev;
    }

    public void setLev(int lev) {
        this.lev = lev;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
