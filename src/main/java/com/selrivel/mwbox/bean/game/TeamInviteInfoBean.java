/*
 * Holds an invite result: a status code and message plus three user records of the same type.
 */
package com.selrivel.mwbox.bean.game;

public class TeamInviteInfoBean {

    /**
     * 邀请人信息
       userInfo;
     * 接受人信息
     userInviteInfo;
     * 邀请的客户信息
     inviteUser;
     */
    public String msg;
    public int ret;
    public TeamInviteUserBean userInfo;
    public TeamInviteUserBean userInviteInfo;
    public TeamInviteUserBean inviteUser;
}
