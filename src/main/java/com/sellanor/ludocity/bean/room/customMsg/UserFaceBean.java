package com.sellanor.ludocity.bean.room.customMsg;

/**
 * An emoji sent from seat pos; result is the drawn face of a game emoji.
 */
public class UserFaceBean {
    private int pos;
    private int index;
    private int result;

    public UserFaceBean() {
    }

    public UserFaceBean(int pos, int index, int result) {
        this.pos = pos;
        this.index = index;
        this.result = result;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
