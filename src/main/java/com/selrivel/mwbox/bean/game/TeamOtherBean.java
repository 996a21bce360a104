package com.selrivel.mwbox.bean.game;

/**
 * Command response. The int fields stay 0 when the payload leaves them out.
 */
public class TeamOtherBean {

    public String msg;
    public String changeUserId;
    public int ret;
    public String cmd;
    public int changeInviteStatus;
    public int inviteSwitch;
}
