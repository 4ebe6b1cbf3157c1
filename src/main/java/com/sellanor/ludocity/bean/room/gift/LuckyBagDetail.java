/*
 * Holds a lucky bag outcome as one list of UserInfo, stored and returned by reference and null
 * until set.
 */
package com.sellanor.ludocity.bean.room.gift;

import com.sellanor.ludocity.bean.user.UserInfo;

import java.util.ArrayList;

/**
 * Who got what from a lucky bag.
 */
public class LuckyBagDetail {
    private ArrayList<UserInfo> result;

    public ArrayList<UserInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<UserInfo> result) {
        this.result = result;
    }
}
