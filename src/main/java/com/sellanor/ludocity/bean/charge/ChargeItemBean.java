package com.sellanor.ludocity.bean.charge;

import java.util.ArrayList;

/**
 * The recharge goods list. Each good is an OrderBean (good_id) with the coins it gives.
 */
public class ChargeItemBean {
    private ArrayList<ChargeItem> goods;

    public ArrayList<ChargeItem> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<ChargeItem> goods) {
        this.goods = goods;
    }

    public static class ChargeItem extends OrderBean {
        private long gold;

        public long getGold() {
            return gold;
        }

        public void setGold(long gold) {
            this.gold = gold;
        }
    }
}
