/*
 * Describes one gift: its icon, effect icon, title, gold price, id and two type strings. Every
 * value is stored and returned unchanged, with no validation.
 */
package com.sellanor.ludocity.bean.room.gift;

public class GiftItem {

    private String icon;
    private String effect_icon;
    private String title;
    /**
     * A long with no bounds check. A total for n gifts computed as gold * n stays exact in long
     * range; for example, 520 * 99 = 51480.
     */
    private long gold;


    private String gift_id;
    /**
     * biz_type and gift_type are free-form strings; no set of allowed values is enforced here.
     */
    private String biz_type;
    private String gift_type;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }


    public String getBiz_type() {
        return biz_type;
    }

    public void setBiz_type(String biz_type) {
        this.biz_type = biz_type;
    }

    public String getGift_type() {
        return gift_type;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }
}
