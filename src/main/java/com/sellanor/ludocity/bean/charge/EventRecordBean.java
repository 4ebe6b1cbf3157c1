/*
 * Carries one purse event's time, amounts and name as plain values with getters and setters and no
 * logic; the numbers start at 0 and event_name at null until set.
 */
package com.sellanor.ludocity.bean.charge;

/**
 * One purse event. ctime is in seconds.
 */
public class EventRecordBean {
    /**
     * Multiply by 1000 before handing it to millisecond APIs, e.g. 1000 seconds becomes 1000000
     * ms.
     */
    private long ctime;
    private long diamond;
    private String event_name;
    private long gold;

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }
}
