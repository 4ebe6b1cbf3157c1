/*
 * Mutable holder for a PK identifier and an expiry timestamp, each reached through an unchecked
 * getter and setter pair.
 */
package com.sellanor.ludocity.bean.room.pk;

public class PKStartBean {
    private long expire_ts;
    private String pk_id;

    public long getExpire_ts() {
        return expire_ts;
    }

    public void setExpire_ts(long expire_ts) {
        this.expire_ts = expire_ts;
    }

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }
}
