/*
 * Bundles a list of VipItemDesc.VipItemDetail, a MyVipBean and a list of VipItem behind getters
 * and setters. All three are null until set, and the lists are stored and returned by reference
 * without copying.
 */
package com.sellanor.ludocity.bean.vip;

import java.util.ArrayList;

public class VipTotalBean {
    private ArrayList<VipItemDesc.VipItemDetail> auth_desc;
    private MyVipBean my_vip;
    private ArrayList<VipItem> vip_list;

    public ArrayList<VipItemDesc.VipItemDetail> getAuth_desc() {
        return auth_desc;
    }

    public void setAuth_desc(ArrayList<VipItemDesc.VipItemDetail> auth_desc) {
        this.auth_desc = auth_desc;
    }

    public MyVipBean getMy_vip() {
        return my_vip;
    }

    public void setMy_vip(MyVipBean my_vip) {
        this.my_vip = my_vip;
    }

    public ArrayList<VipItem> getVip_list() {
        return vip_list;
    }

    public void setVip_list(ArrayList<VipItem> vip_list) {
        this.vip_list = vip_list;
    }
}
