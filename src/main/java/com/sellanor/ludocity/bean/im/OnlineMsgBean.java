/*
 * Pairs a notice's text with the UserInfo it is about; both are plain references with no checks,
 * so either may be null.
 */
package com.sellanor.ludocity.bean.im;

import com.sellanor.ludocity.bean.user.UserInfo;

/**
 * A notice about a user, with its text.
 */
public class OnlineMsgBean {
    private String text;
    private UserInfo user;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
