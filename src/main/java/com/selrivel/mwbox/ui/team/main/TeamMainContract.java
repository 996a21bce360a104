/*
 * Groups the two interfaces of the team main screen. TeamMainPresenter holds the team actions,
 * such as creating, editing, joining, quitting and dismissing a team, inviting or kicking users
 * and binding devices. TeamMainView extends BaseView with methods that show team data, banners,
 * rules, devices, lists and tips. Every presenter method except getBannersByType returns void, and
 * every view method except isOpen returns void.
 */
package com.selrivel.mwbox.ui.team.main;

import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.TeamBaseBean;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamPublicBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.base.BaseView;

/**
 * Holds no state of its own and serves only as a namespace for the nested interfaces.
 */
public final class TeamMainContract {

    public interface TeamMainPresenter {

        void refreshTeam();

        void loadRules();

        void createTeam(@Nullable String strGameId, int teamCoin, @Nullable String password,
                         int isPublic, @Nullable String rankId, @Nullable String joinCoin);

        void updateTeam(@Nullable String teamId, @Nullable String protocal, @Nullable String roomPwd,
                        @Nullable String rulesId, @Nullable String strGameId, @Nullable String gameName,
                        int teamType);

        @NotNull
        List<BannerBean> getBannersByType(int type);

        void editTeam(@Nullable String protocal, @Nullable String roomPwd, @Nullable String rulesId,
                      @Nullable String strGameId, @Nullable String teamId);

        /**
         * litBean must not be null while teamId and gameName may be, so implementations have to
         * cope with missing ids.
         */
        void bindDevice(@NotNull DeviceLitBean litBean, @Nullable String teamId, @Nullable String gameName);

        void joinTeam(@Nullable String password, @Nullable String gameName, @Nullable String strJoinTeamType,
                       int teamUserPosition);

        void loadTeamData();

        void dismissTeam();

        void quitTeam(int role, @Nullable String teamId, int userId, @Nullable String userRoomState,
                      @Nullable String gameName);

        void kickUser(@Nullable String oldHeadphone, @Nullable String roomPwd, @Nullable String teamId,
                      int role, @Nullable String strRole);

        void setUserPermission(int position, @Nullable String playerHeadphone, int isLand,
                               @Nullable String strUserId, @Nullable String gameName, boolean isAccept);

        void inviteUser(@Nullable String strUserId, @Nullable String strRole, @Nullable String rulesId,
                        int role, @Nullable String gameName);

        void updateUserStatus(@Nullable String strUserId, int role, @Nullable String strRole,
                              int userRoomState, @Nullable String strRoomState, @Nullable String gameName,
                              boolean isOldHeadPhone);

        void addDevice(@NotNull DeviceLitBean litBean);

        void loadTeamList();
    }

    public interface TeamMainView extends BaseView {

        void showTeamInfo(@Nullable TeamBean teamBean, @Nullable String userRoomState,
                          boolean strRole);

        /**
         * The wildcard lets callers pass a list of any BannerBean subtype, and implementations can
         * read from it but cannot add elements other than null.
         */
        void showBanners(@NotNull List<? extends BannerBean> bannerList);

        void showTeamId(@NotNull String teamId);

        void setRefreshing(boolean show);

        void showTeamDetail(@NotNull TeamBaseBean bean);

        void showRules(@NotNull List<? extends BannerBean> rules);

        void showLoading();

        void hideLoading();

        boolean isOpen();

        void showJoinResult(@Nullable TeamBean teamBean, boolean isDynamicQRcode);

        void showDevice(@NotNull DeviceLitBean litBean);

        void showTip(@Nullable String tip);

        /**
         * Unlike the other list methods this one accepts null, so an implementation has to handle
         * a missing list.
         */
        void showTeamList(@Nullable List<? extends TeamPublicBean> teamPublicBeanList);
    }
}
