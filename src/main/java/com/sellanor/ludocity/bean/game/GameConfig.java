/*
 * Holds two public mutable defaults: a scene mode of 3 and a currency icon URL.
 */
package com.sellanor.ludocity.bean.game;

public class GameConfig {
    public int sceneMode = 3;
    public String currencyIcon = "https://assets.example/ic_charge_gold.png";
}
