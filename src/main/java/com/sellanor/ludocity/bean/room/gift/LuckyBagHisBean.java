/*
 * A history record for one lucky bag: its id, gold cost, gold, member count and start time, each
 * with a plain getter and setter.
 */
package com.sellanor.ludocity.bean.room.gift;

public class LuckyBagHisBean {

    private String bag_id;
    /**
     * cost_gold and gold are separate longs, and no relation between them is checked, so either
     * one may exceed the other.
     */
    private long cost_gold;
    private long gold;
    /**
     * A count held as a long; zero and negative values are accepted as given.
     */
    private long member;
    private long start_ts;

    public String getBag_id() {
        return bag_id;
    }

    public void setBag_id(String bag_id) {
        this.bag_id = bag_id;
    }

    public long getCost_gold() {
        return cost_gold;
    }

    public void setCost_gold(long cost_gold) {
        this.cost_gold = cost_gold;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getMember() {
        return member;
    }

    public void setMember(long member) {
        this.member = member;
    }

    public long getStart_ts() {
        return start_ts;
    }

    public void setStart_ts(long start_ts) {
        this.start_ts = start_ts;
    }
}
