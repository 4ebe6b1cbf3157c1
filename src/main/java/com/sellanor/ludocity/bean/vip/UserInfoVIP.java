/*
 * Holds one user's VIP attributes as plain fields with getters and setters that do no checks, so
 * any value, including a null string, is stored as given. Until a setter is called, the strings
 * are null and the numbers are 0.
 */
package com.sellanor.ludocity.bean.vip;

/**
 * Serializable works here because every field is a String or a primitive; a new field of a
 * non-serializable type would make serializing this object fail.
 */
public class UserInfoVIP implements java.io.Serializable {
    private String badge;
    private long end_time;
    private String enter_effect;
    private String front_color;
    /**
     * A plain int rather than a boolean, and no range is enforced on it or on lev.
     */
    private int is_max_lev;
    private int lev;
    private String name;
    private String vcode;

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getEnter_effect() {
        return enter_effect;
    }

    public void setEnter_effect(String enter_effect) {
        this.enter_effect = enter_effect;
    }

    public String getFront_color() {
        return front_color;
    }

    public void setFront_color(String front_color) {
        this.front_color = front_color;
    }

    public int getIs_max_lev() {
        return is_max_lev;
    }

    public void setIs_max_lev(int is_max_lev) {
        this.is_max_lev = is_max_lev;
    }

    public int getLev() {
        return lev;
    }

    public void setLev(int lev) {
        this.lev = lev;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
