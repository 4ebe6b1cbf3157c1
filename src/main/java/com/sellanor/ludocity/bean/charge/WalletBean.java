/*
 * Holds the coin and diamond balances as longs, with getters and setters only; the balances start
 * at 0 and open_gold at false until a setter or deserializer fills them.
 */
package com.sellanor.ludocity.bean.charge;

/**
 * The purse: coin and diamond balances; open_gold is read as isOpen_gold().
 */
public class WalletBean {
    private long gold;
    private long diamond;
    private boolean open_gold;

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public boolean isOpen_gold() {
        return open_gold;
    }

    public void setOpen_gold(boolean open_gold) {
        this.open_gold = open_gold;
    }
}
