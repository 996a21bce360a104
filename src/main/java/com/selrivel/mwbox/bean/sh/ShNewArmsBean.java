/*
 * Holds a coin string and the soulArms counts that ShNewBaseBean.getShNewList reads.
 */
package com.selrivel.mwbox.bean.sh;

public class ShNewArmsBean {
    public String sixNumCoin;
    public ShNewArmsNumBean soulArms;
}
