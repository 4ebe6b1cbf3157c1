/*
 * Wraps a list of UserInfo entries; getItems returns the stored list itself and is null until
 * setItems runs.
 */
package com.sellanor.ludocity.bean.ludo;

import com.sellanor.ludocity.bean.user.UserInfo;

import java.util.ArrayList;

public class LudoRankBean {
    private ArrayList<UserInfo> items;

    public ArrayList<UserInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<UserInfo> items) {
        this.items = items;
    }
}
