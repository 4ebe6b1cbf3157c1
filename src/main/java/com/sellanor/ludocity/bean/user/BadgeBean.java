/*
 * Stores a badge's code, title, description and two icon strings. It implements Serializable so it
 * can be written with Java serialization. Every field is a String, which is itself serializable,
 * so no field blocks this.
 */
package com.sellanor.ludocity.bean.user;

/**
 * A badge a user holds.
 */
public class BadgeBean implements java.io.Serializable {
    private String code;
    private String title;
    private String desc;
    private String icon;
    private String effect_icon;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getEffect_icon() {
        return effect_icon;
    }

    public void setEffect_icon(String effect_icon) {
        this.effect_icon = effect_icon;
    }
}
