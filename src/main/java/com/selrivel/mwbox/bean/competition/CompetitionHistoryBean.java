/*
 * Plain data for one past season entry, with only string fields and no logic.
 */
package com.selrivel.mwbox.bean.competition;

public class CompetitionHistoryBean {
    public String mTime;
    public String season;   //第一季
    public String lastQuarterTime;
}
