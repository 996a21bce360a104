/*
 * One praiser's nickname and picture, used to build CommunityBean's praise name string.
 */
package com.selrivel.mwbox.bean.community;

public class CommunityPraiseBean {

    public String nickName;

    public String userPic;
}
