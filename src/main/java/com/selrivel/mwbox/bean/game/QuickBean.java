package com.selrivel.mwbox.bean.game;

/**
 * description: 快搜bean
 **/
public class QuickBean {
    public String fastName;
    public String gameType;
    public String gameImage;
    /**
     * Plain data holder for a quick-search entry.
     */
    public int sort; // 0=通灵  1=宙斯
}
