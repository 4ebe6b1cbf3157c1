package com.sellanor.ludocity.bean.user;

/**
 * An upload answer: the stored file's link.
 */
public class UploadBean {
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
