/*
 * Holds a login result: session token, user identity, profile, and permission and verification
 * flags; gameMangeFlag is an int 0 or 1 rather than boolean.
 */
package com.selrivel.mwbox.bean.me;

public class LoginUserBean {

    public String userId;
    public String token;
    public String phone;
    public String nickName;
    public String userPic;
    // 用户是否存在
    public boolean userFlag;
    // 用户是否有主页面权限
    public boolean mangeFlag;
    // 是否需要强制实名
    public boolean forceRealFlag;
    // 是否邀请过
    public boolean inviteFlag;
    // 是否实名和一级绑定
    public boolean real;
    // 0.没有权限 1.表示有权限
    public int gameMangeFlag;
    public int gender;
    public String mobile;
}
