/*
 * Groups a list of GiftItem entries with a String-to-Integer map. Both start as null, and the
 * getters return the stored objects themselves.
 */
package com.sellanor.ludocity.bean.room.gift;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftBean {

    private ArrayList<GiftItem> items;
    /**
     * Values are boxed Integer, so get returns null for a missing key, and unboxing that into an
     * int throws NullPointerException.
     */
    private HashMap<String, Integer> lucky_gift;

    public HashMap<String, Integer> getLucky_gift() {
        return lucky_gift;
    }

    public void setLucky_gift(HashMap<String, Integer> lucky_gift) {
        this.lucky_gift = lucky_gift;
    }

    public ArrayList<GiftItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<GiftItem> items) {
        this.items = items;
    }
}
