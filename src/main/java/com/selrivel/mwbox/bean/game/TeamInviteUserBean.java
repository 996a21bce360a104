/*
 * Describes one user in invite lists, with profile, rank, team and status fields; the two methods
 * are its only logic.
 */
package com.selrivel.mwbox.bean.game;

public class TeamInviteUserBean {
    public long inviteTime;
    public String userId;
    public String rankUrl;
    public int gender;
    public String rankName;
    public String teamNumberNum;
    public String rankId;
    public String userImage;
    public String userScoreRankName;
    public String userNick;
    public String inviteUserId;
    public String userScoreRankImg;
    public String teamNo;
    public String userScoreRank;
    public int userStatus;
    public int teamPublic;
    public int inviteStatus;
    public int gameType;
    public int ladderGrade;
    public String roomInfo;

    public String province;
    public String city;

    /**
     * String form of a time kept apart from the numeric inviteTime; nothing in this class fills
     * it.
     */
    public String mInviteTime;

    /**
     * Returns teamPublic unchanged.
     */
    public int getTeamPublicM() {
        return teamPublic;
    }

    /**
     * Maps gender 2 to 0 and leaves any other value as it is, so a second call changes nothing.
     */
    public void changeAllOnline() {
        if (gender == 2) {
            gender = 0;
        }
    }

}
