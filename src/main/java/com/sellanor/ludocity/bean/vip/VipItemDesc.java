/*
 * Groups eleven optional VipItemDetail entries, one per field, and each is null until its setter
 * is called. The getters return the stored object itself. VipItemDetail holds five strings and a
 * list of strings. It is a non-static inner class, so every instance is tied to an enclosing
 * VipItemDesc. VipTotalBean uses the same type, written as VipItemDesc.VipItemDetail, in its own
 * list.
 */
package com.sellanor.ludocity.bean.vip;

import java.util.ArrayList;

public class VipItemDesc {
    private VipItemDetail badge;
    private VipItemDetail chat_bubble;
    private VipItemDetail colorful_nick;
    private VipItemDetail enter_effects;
    private VipItemDetail frame;
    private VipItemDetail nameplate;
    private VipItemDetail no_kicking_out;
    private VipItemDetail user_card;
    private VipItemDetail vip_driver;
    private VipItemDetail vip_gift;
    private VipItemDetail vip_mall;

    public VipItemDetail getBadge() {
        return badge;
    }

    public void setBadge(VipItemDetail badge) {
        this.badge = badge;
    }

    /**
     * The accessors are not in field order, but each getter and setter pair still reads and writes
     * only its own field.
     */
    public VipItemDetail getVip_mall() {
        return vip_mall;
    }

    public void setVip_mall(VipItemDetail vip_mall) {
        this.vip_mall = vip_mall;
    }

    public VipItemDetail getChat_bubble() {
        return chat_bubble;
    }

    public void setChat_bubble(VipItemDetail chat_bubble) {
        this.chat_bubble = chat_bubble;
    }

    public VipItemDetail getColorful_nick() {
        return colorful_nick;
    }

    public void setColorful_nick(VipItemDetail colorful_nick) {
        this.colorful_nick = colorful_nick;
    }

    public VipItemDetail getEnter_effects() {
        return enter_effects;
    }

    public void setEnter_effects(VipItemDetail enter_effects) {
        this.enter_effects = enter_effects;
    }

    public VipItemDetail getFrame() {
        return frame;
    }

    public void setFrame(VipItemDetail frame) {
        this.frame = frame;
    }

    public VipItemDetail getNameplate() {
        return nameplate;
    }

    public void setNameplate(VipItemDetail nameplate) {
        this.nameplate = nameplate;
    }

    public VipItemDetail getNo_kicking_out() {
        return no_kicking_out;
    }

    public void setNo_kicking_out(VipItemDetail no_kicking_out) {
        this.no_kicking_out = no_kicking_out;
    }

    public VipItemDetail getUser_card() {
        return user_card;
    }

    public void setUser_card(VipItemDetail user_card) {
        this.user_card = user_card;
    }

    public VipItemDetail getVip_driver() {
        return vip_driver;
    }

    public void setVip_driver(VipItemDetail vip_driver) {
        this.vip_driver = vip_driver;
    }

    public VipItemDetail getVip_gift() {
        return vip_gift;
    }

    public void setVip_gift(VipItemDetail vip_gift) {
        this.vip_gift = vip_gift;
    }

    /**
     * Not static, so creating one outside VipItemDesc needs an outer instance, as in desc.new
     * VipItemDetail(). Any code that builds these objects by reflection must supply that outer
     * instance as well.
     */
    public class VipItemDetail {
        private String auth_desc;
        private String auth_icon;
        private String auth_id;
        private String auth_intro;
        private String auth_name;
        /**
         * Both accessors use ArrayList rather than List, so a caller must pass an ArrayList; null
         * is accepted.
         */
        private ArrayList<String> desc_pic_list;

        public String getAuth_desc() {
            return auth_desc;
        }

        public void setAuth_desc(String auth_desc) {
            this.auth_desc = auth_desc;
        }

        public String getAuth_icon() {
            return auth_icon;
        }

        public void setAuth_icon(String auth_icon) {
            this.auth_icon = auth_icon;
        }

        public String getAuth_id() {
            return auth_id;
        }

        public void setAuth_id(String auth_id) {
            this.auth_id = auth_id;
        }

        public String getAuth_intro() {
            return auth_intro;
        }

        public void setAuth_intro(String auth_intro) {
            this.auth_intro = auth_intro;
        }

        public String getAuth_name() {
            return auth_name;
        }

        public void setAuth_name(String auth_name) {
            this.auth_name = auth_name;
        }

        /**
         * Returns the stored list itself, so changes made through the result are seen by this
         * object.
         */
        public ArrayList<String> getDesc_pic_list() {
            return desc_pic_list;
        }

        /**
         * Keeps the caller's list reference without copying it, so later edits the caller makes to
         * that list show up here too.
         */
        public void setDesc_pic_list(ArrayList<String> desc_pic_list) {
            this.desc_pic_list = desc_pic_list;
        }
    }
}
