/*
 * Holds one rank entry with its id, name, score thresholds and small image, plus a selection flag
 * that the three-argument constructor sets together with id and name.
 */
package com.selrivel.mwbox.bean.game;

public class BrideVelBean {

    public String configId;
    public String rankName;
    public String rankScore;
    public String nextRankScore;
    public String rankImageSmall;
    public boolean mCheck;

    public BrideVelBean() {
    }

    public BrideVelBean(boolean check, String configId, String name) {
        this.mCheck = check;
        this.configId = configId;
        this.rankName = name;
    }
}
