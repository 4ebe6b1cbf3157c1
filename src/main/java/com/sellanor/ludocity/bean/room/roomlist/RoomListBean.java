package com.sellanor.ludocity.bean.room.roomlist;

import com.sellanor.ludocity.bean.room.RoomInfo;

import java.util.ArrayList;

/**
 * One page of rooms. has_more is read as a property, so it has getHas_more().
 */
public class RoomListBean {
    private ArrayList<RoomInfo> items;
    private boolean has_more;

    public ArrayList<RoomInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<RoomInfo> items) {
        this.items = items;
    }

    public boolean getHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
}
