/*
 * Wraps a card count string and a nested GameScoreCoinBean that holds the balances and rank data.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 音符数结构体（新）
 **/
public class GameScoreCoinV3Bean {
    public String cardNum;
    public GameScoreCoinBean score;
}
