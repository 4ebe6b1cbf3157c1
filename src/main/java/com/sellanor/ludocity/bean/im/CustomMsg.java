package com.sellanor.ludocity.bean.im;

/**
 * Envelope of a room custom message: type says what data holds.
 */
public class CustomMsg {
    private int type;
    private Object data;

    public CustomMsg() {
    }

    public CustomMsg(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
