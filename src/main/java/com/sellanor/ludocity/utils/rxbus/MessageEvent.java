package com.sellanor.ludocity.utils.rxbus;

/**
 * One bus event: a code (see constant.BusCode) and its payload.
 */
public class MessageEvent<T> {
    private int eventCode;
    private T data;

    public MessageEvent(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
