/*
 * Holds two card counts, team cards and dare cards, as strings.
 */
package com.selrivel.mwbox.bean.game;

public class TeamTzCardBean {

    public String teamCardNum;
    public String dareCardNum;
}
