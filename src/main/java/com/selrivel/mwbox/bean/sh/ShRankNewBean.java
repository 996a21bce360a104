/*
 * Plain public fields for one ranking entry, from rankName to score; gender is the only int.
 */
package com.selrivel.mwbox.bean.sh;

public class ShRankNewBean {
    public String rankName;
    public String userPic;
    public String nickName;
    public String coin;// 金币
    public int gender;// 性别
    public String rankUrl;
    public String userId;
    public String score;
}
