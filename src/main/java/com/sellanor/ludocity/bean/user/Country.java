/*
 * Stores one area-code entry as four strings: en, a short name, the dialing code in tel, and
 * firstLatter. tel is a String, so leading zeros stay as given.
 */
package com.sellanor.ludocity.bean.user;

/**
 * An area-code list entry.
 */
public class Country {
    private String en;
    private String shortName;
    private String tel;
    private String firstLatter;

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFirstLatter() {
        return firstLatter;
    }

    public void setFirstLatter(String firstLatter) {
        this.firstLatter = firstLatter;
    }
}
