package com.sellanor.ludocity.bean.im;

/**
 * Envelope of a system or P2P custom message: action says what data holds.
 */
public class OfficalMsg {
    private String action;
    private Object data;

    public OfficalMsg() {
    }

    public OfficalMsg(String action, Object data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
