/*
 * Mutable holder for a media url, an int status and a need flag. The class also defines START as 1
 * and STOP as 0.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 类  描  述  多媒体实体Bean
 */

public class AudioBean {
    public static int START = 1;
    public static int STOP = 0;

    private int status;
    private String url;
    private boolean isNeed;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNeed() {
        return isNeed;
    }

    public void setNeed(boolean need) {
        isNeed = need;
    }
}
