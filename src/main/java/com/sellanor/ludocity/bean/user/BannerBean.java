/*
 * Wraps a list of BannerDetail entries; the list is stored and returned by reference, without
 * validation.
 */
package com.sellanor.ludocity.bean.user;

import java.util.ArrayList;

public class BannerBean {
    private ArrayList<BannerDetail> items;

    public ArrayList<BannerDetail> getItems() {
        return items;
    }

    public void setItems(ArrayList<BannerDetail> items) {
        this.items = items;
    }
}
