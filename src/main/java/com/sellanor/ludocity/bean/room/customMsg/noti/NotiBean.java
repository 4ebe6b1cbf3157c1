package com.sellanor.ludocity.bean.room.customMsg.noti;

/**
 * A bare notice of a given type.
 */
public class NotiBean {
    private int type;

    public NotiBean() {
    }

    public NotiBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
