package com.sellanor.ludocity.bean.charge;

/**
 * Stored recharge price settings; googleJuMian is the store product to preselect (goodID).
 */
public class WalletPriceBean {
    private GoodPrice googleJuMian;

    public GoodPrice getGoogleJuMian() {
        return googleJuMian;
    }

    public void setGoogleJuMian(GoodPrice googleJuMian) {
        this.googleJuMian = googleJuMian;
    }

    public static class GoodPrice {
        private String goodID;

        public String getGoodID() {
            return goodID;
        }

        public void setGoodID(String goodID) {
            this.goodID = goodID;
        }
    }
}
