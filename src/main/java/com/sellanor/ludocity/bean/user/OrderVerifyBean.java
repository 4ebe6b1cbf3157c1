package com.sellanor.ludocity.bean.user;

/**
 * The uid (u) and order id (o) packed into a store purchase, short to fit its field.
 */
public class OrderVerifyBean {
    private String u;
    private String o;

    public OrderVerifyBean() {
    }

    public OrderVerifyBean(String u, String o) {
        this.u = u;
        this.o = o;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }
}
