/*
 * Describes one VIP offer: a goods id, an icon, a price, a purchase duration and a list of auth
 * strings, all stored as given.
 */
package com.sellanor.ludocity.bean.vip;

import java.util.ArrayList;

/**
 * A VIP level on sale. purchase_duration is in seconds.
 */
public class VipItem {
    private String good_id;
    private String icon;
    /**
     * price is a long and no unit is recorded here, so compare it only with values in the unit it
     * was stored in.
     */
    private long price;
    /**
     * To turn the duration into days, divide by 86400; for example, 2592000 / 86400 = 30.
     */
    private long purchase_duration;
    private ArrayList<String> auth_list;

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getPurchase_duration() {
        return purchase_duration;
    }

    public void setPurchase_duration(long purchase_duration) {
        this.purchase_duration = purchase_duration;
    }

    public ArrayList<String> getAuth_list() {
        return auth_list;
    }

    public void setAuth_list(ArrayList<String> auth_list) {
        this.auth_list = auth_list;
    }
}
