/*
 * Invite response: status code, message, server time, switch flag and two invited-user lists.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

public class TeamInviteBean {

    public long nowTime;
    public int inviteSwitch;
    public String msg;
    public int ret;
    public List<TeamInviteUserBean> inviteUserInfo;
    public List<TeamInviteUserBean> resultList;

}
