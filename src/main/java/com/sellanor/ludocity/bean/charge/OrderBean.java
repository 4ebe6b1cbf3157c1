package com.sellanor.ludocity.bean.charge;

/**
 * A pay order: the store product (good_id) and the server's order id.
 */
public class OrderBean {
    private String good_id;
    private String order_id;

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
