package com.sellanor.ludocity.bean;

import java.util.ArrayList;

/**
 * One page of a list answer. cursor is the key of the next page ("" or null on the last one);
 * has_more is read as isHas_more().
 */
public class BaseListBean<T> implements java.io.Serializable {
    private ArrayList<T> items;
    private String cursor;
    private boolean has_more;

    public ArrayList<T> getItems() {
        return items;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
}
