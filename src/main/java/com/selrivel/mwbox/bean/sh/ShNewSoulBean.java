/*
 * Holds two coin strings and the soulBoss counts read by getShNewList.
 */
package com.selrivel.mwbox.bean.sh;

public class ShNewSoulBean {
    public String oneNumCoin;
    public String sixNumCoin;

    public ShNewSoulNumBean soulBoss;
}
