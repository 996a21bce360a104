/*
 * Describes a team and its member list, looking members up by list position or by user id; both
 * lookups return null when nothing matches.
 */
package com.selrivel.mwbox.bean.game;

import android.text.TextUtils;

import java.util.List;

public class TeamPublicBean {

    public String gameName;
    public String grade;
    public String teamCoin;
    public String teamNo;
    public int gameType;
    public int teamNumber;
    public String rankName;
    public List<TeamUserBean> userList;

    public TeamUserBean getUserBean(int seat) {
        // With three users, seat 2 returns the third and seat 3 returns null.
        if (userList != null && userList.size() > seat) {
            return userList.get(seat);
        }
        return null;
    }

    public int getUserSize() {
        return userList != null ? userList.size() : 0;
    }

    // 当前用户是否存在
    public TeamUserBean getUserBean(String userIdM) {
        // An empty id or a null or empty list returns null without scanning; otherwise the first
        // matching user wins.
        if (!TextUtils.isEmpty(userIdM) && userList != null && userList.size() != 0) {
            for (TeamUserBean userBean : userList) {
                if (TextUtils.equals(userIdM, userBean.userId)) {
                    return userBean;
                }
            }
        }
        return null;
    }
}
