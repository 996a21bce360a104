/*
 * Praise list entry: user picture, nickname, gender, head wear, user id and praise count.
 */
package com.selrivel.mwbox.bean.community;

public class PraiseBean {

    public String userPic;

    public String nickName;

    public int gender;

    public int mHeadWear;

    public String userId;

    public String praiseNum;

}
