/*
 * Presenter for the team screen that turns view actions into HTTP requests through addSubscribe
 * and HttpSubscriber callbacks, then reports results back through mView. Some actions chain:
 * createTeam and quitTeam may first run a gameRz("0") check and then hand off to updateUserStatus
 * (create/team endpoint) or setUserPermission (join/team endpoint). addDevice fetches a score
 * record and then continues into bindDevice, which requests an SFU config only when a room id is
 * present. kickUser, inviteUser and joinTeam all post to the same end/team endpoint and differ
 * only in the mode they send and what they show afterward. The banner texts, group sizes and coin
 * options are built locally without a request.
 */
package com.selrivel.mwbox.ui.team.main;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.SFUConfigBean;
import com.selrivel.mwbox.bean.game.TeamBaseBean;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.bean.game.TeamRuleBean;
import com.selrivel.mwbox.bean.game.TeamVipLvBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import app.util.SpUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.request.GameRequestBuilder;
import app.request.InviteSocket;

import app.settings.ApiConfig;

import app.base.BasePresenter;

public class TeamPresenter extends BasePresenter<TeamMainContract.TeamMainView> implements TeamMainContract.TeamMainPresenter {

    @Override
    public void loadTeamList() {
        // Fetches the rule data and builds the whole banner list in the success callback. This
        // subscriber has no _onError override, so on failure this class calls nothing on the view
        // and no banners appear.
        addSubscribe(HttpManager.getApi().getTeamRule(), new HttpSubscriber<TeamRuleBean>() {
            @Override
            public void _onNext(@Nullable TeamRuleBean t) {
                super._onNext(t);
                List<BannerBean> bannerBeans = new ArrayList<>();
                bannerBeans.add(new BannerBean(1, "组队功能仅限魔鬼城及魔方（开心派对）联机版"));
                bannerBeans.add(new BannerBean(2, "组队时，创建房间可选择2人组、3人组、4人组（魔方联机最多3人组），并选择房间币数，当用户勾选“发布公共组队”，则该组队信息会显示在组队大厅，其他玩家可免输队号加入。只有所有队员都在组队页面队长才可以点击开始开局，队长可以踢掉队员。队长也可以设置进入房间的条件，如米润境界等。也可以在组队大厅加入其他队伍，组队过程可以随时查看当前队伍及个人得分情况。可以勾选设定是否接受组队邀请。"));
                bannerBeans.add(new BannerBean(3, "每天可免费获赠3张组队卡，可用于发起组队，当日有效；任意充值金币挡位也会随机赠送组队卡。组队卡获取方式不断更新中。"));
                // Banner 4 uses its detailed text only when both score lists are non-null and
                // non-empty. For example, if listOne has two entries but listTwo is empty, only
                // the short fixed sentence is shown.
                if (t == null || t.listOne == null || t.listOne.isEmpty() || t.listTwo == null || t.listTwo.isEmpty()) {
                    bannerBeans.add(new BannerBean(4, "宝箱奖励内容不定期更新，组队时个人贡献越大则开启宝箱时奖励越多。"));
                } else {
                    // Builds banner 4 as a header, the first game's intro, each listOne entry on
                    // its own line, a blank line, the second game's intro, each listTwo entry,
                    // another blank line and a closing sentence. Entries are appended exactly as
                    // the server sends them.
                    StringBuilder builder = new StringBuilder();
                    builder.append("组队上机娱乐时间：");
                    builder.append("\n魔鬼城限时15分钟，魔鬼城组队时卡片可以正常收集同时累计组队积分，组队赛时爆机奖励仍然可以正常获取。组队打出的积分对应宝箱如下：");
                    for (String score : t.listOne) {
                        builder.append("\n");
                        builder.append(score);
                    }
                    builder.append("\n");
                    builder.append("\n魔方（开心派对）联机版限时15分钟，魔方联机版组队时卡片可以正常收集，根据获取卡片时的彩金分数累计组队积分，组队打出的积分对应宝箱如下：");
                    for (String score : t.listTwo) {
                        builder.append("\n");
                        builder.append(score);
                    }
                    builder.append("\n");
                    builder.append("\n宝箱奖励内容不定期更新，组队时个人贡献越大则开启宝箱时奖励越多。");
                    bannerBeans.add(new BannerBean(4, builder.toString()));
                }
                bannerBeans.add(new BannerBean(5, "组队上机后，每当有队员离开，则为该队员计算离开时的人均分，奖励也按离开时的平均分核算；在组队时间截止，或所有队员均提前离开后，判定各自能否获得宝箱奖励，若符合奖励门槛，则在组队大厅我的奖励中显示宝箱供玩家开启。"));
                bannerBeans.add(new BannerBean(6, "中途有玩家退出计算规则，中途退出组队的玩家获得积分为退出那刻队内平均积分；如果组队平均分达到奖励标准，但是个人贡献魔鬼城低于20分或魔方（开心派对）低于100分的玩家，则无法获得该次组队奖励宝箱。"));
                bannerBeans.add(new BannerBean(7, "组队结束后，可以选择是否继续游玩（如选择继续，则游戏变成正常的非组队游戏），如果没有成功下机，积分累计截止，按结束时的分数计算奖励。所有卡片都可正常收集。"));
                // The view receives banners with ids 1 to 7, in order, in a single call.
                mView.showBanners(bannerBeans);
            }
        });
    }

    @Override
    public void createTeam(@Nullable String teamName, int teamType, @Nullable String teamDesc, int partId,
                            @Nullable String mode, @Nullable String deviceId) {
        // The remote gameRz check is skipped when the "user_key_real" preference is true or
        // isGameEnabled(2) is false. The arguments are passed by position: teamName becomes
        // userId, teamType becomes nameNum, teamDesc becomes userName, partId becomes deviceId,
        // mode becomes userKey, deviceId becomes showResult, and true becomes teamNum.
        if (SpUtils.getBoolean("user_key_real") || !App.getAppConfig().isGameEnabled(2)) {
            updateUserStatus(teamName, teamType, teamDesc, partId, mode, deviceId, true);
        } else {
            addSubscribe(HttpManager.getApi().gameRz("0"), new HttpSubscriber<Boolean>() {
                @Override
                public void _onStart() {
                    super._onStart();
                    mView.showLoading();
                }

                @Override
                public void _onError(@NotNull String message, int code) {
                    super._onError(message, code);
                    mView.hideLoading();
                    mView.showToast(message);
                }

                @Override
                public void _onNext(@Nullable Boolean t) {
                    super._onNext(t);
                    // A null result and a false result are handled the same way. On true, the
                    // loading indicator stays up, and updateUserStatus's own callbacks hide it
                    // later.
                    if (t == null || !t) {
                        mView.hideLoading();
                        mView.showJoinResult(null, false);
                    } else {
                        updateUserStatus(teamName, teamType, teamDesc, partId, mode, deviceId, true);
                    }
                }
            });
        }
    }

    @Override
    public void loadTeamData() {
        // The URL is built by plain string concatenation with a path that has no leading slash, so
        // the join depends on sGameBaseUrl ending in one.
        addSubscribe(HttpManager.getApi().getTeamRealmList(ApiConfig.sGameBaseUrl + "team/user/v1/hall/info"), new HttpSubscriber<TeamVipLvBean>() {
            @Override
            public void _onNext(@Nullable TeamVipLvBean t) {
                super._onNext(t);
                // A null bean or an empty card count both show "0", so the view always gets a
                // non-empty string.
                if (t == null || TextUtils.isEmpty(t.getTeamCardNum())) {
                    mView.showTeamId("0");
                } else {
                    mView.showTeamId(t.getTeamCardNum());
                }
            }
        });
    }

    @Override
    public void editTeam(@Nullable String userId, @Nullable String teamId, @Nullable String teamNotice,
                         @Nullable String roomId, @Nullable String mode) {
        // No showLoading here: it resets the page to the no-team state, and the started team's page
        // keeps polling until its machine is matched.
        addSubscribe(HttpManager.getApi().openTeam(ApiConfig.sGameBaseUrl + "game/user/v1/start/team", userId, teamId, teamNotice, roomId, mode), new HttpSubscriber<Boolean>() {
            // Both an error and a false result call setRefreshing(true), and only a true result
            // sets it to false. hideLoading is still called even though this request never shows
            // it.
            @Override
            public void _onError(@Nullable String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                mView.showToast(message);
                mView.setRefreshing(true);
            }

            @Override
            public void _onNext(@Nullable Boolean t) {
                super._onNext(t);
                mView.hideLoading();
                if (t != null && t) {
                    mView.setRefreshing(false);
                } else {
                    mView.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public void refreshTeam() {
        // A null result leaves the view unchanged. A non-null team is shown with the flag set to
        // true.
        addSubscribe(HttpManager.getApi().queryTeam(ApiConfig.sGameBaseUrl + "team/user/v1/exit"), new HttpSubscriber<TeamBean>() {
            @Override
            public void _onNext(@Nullable TeamBean t) {
                super._onNext(t);
                if (t != null) {
                    mView.showJoinResult(t, true);
                }
            }
        });
    }

    @Override
    public void quitTeam(int showType, @Nullable String userId, int userType, @Nullable String userName, @Nullable String userKey) {
        // Same verification gate as createTeam. Here a failed check reports through showTeamInfo
        // instead of showJoinResult.
        if (SpUtils.getBoolean("user_key_real") || !App.getAppConfig().isGameEnabled(2)) {
            // The userKey argument is passed on as setUserPermission's showResult string, and the
            // literal true is passed as its boolean userKey.
            setUserPermission(showType, userId, userType, userName, userKey, true);
        } else {
            addSubscribe(HttpManager.getApi().gameRz("0"), new HttpSubscriber<Boolean>() {
                @Override
                public void _onStart() {
                    super._onStart();
                    mView.showLoading();
                }

                @Override
                public void _onError(@NotNull String message, int code) {
                    super._onError(message, code);
                    mView.hideLoading();
                    mView.showToast(message);
                }

                @Override
                public void _onNext(@Nullable Boolean t) {
                    super._onNext(t);
                    if (t == null || !t) {
                        mView.hideLoading();
                        mView.showTeamInfo(null, userKey, false);
                    } else {
                        setUserPermission(showType, userId, userType, userName, userKey, true);
                    }
                }
            });
        }
    }

    @Override
    public void setUserPermission(int showType, @Nullable String userId, int userType, @Nullable String userName, @Nullable String showResult, boolean userKey) {
        // The join request carries only userType and userName. The other parameters only decide
        // how the callbacks report back to the view.
        addSubscribe(HttpManager.getApi().joinTeam(ApiConfig.sGameBaseUrl + "game/user/v1/join/team", userType, userName), new HttpSubscriber<TeamBean>() {
            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onError(@Nullable String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                // When showType is 0, the error goes through showTip. Any other value uses
                // showToast.
                if (showType == 0) {
                    mView.showTip(message);
                } else {
                    mView.showToast(message);
                }
            }

            @Override
            public void _onNext(@Nullable TeamBean t) {
                super._onNext(t);
                mView.hideLoading();
                // A null result shows a fixed failure tip whatever showType is. A non-null bean is
                // forwarded together with the showResult string and the boolean flag.
                if (t == null) {
                    mView.showTip("加入队伍失败");
                } else {
                    mView.showTeamInfo(t, showResult, userKey);
                }
            }
        });
    }

    @Override
    @NotNull
    public List<BannerBean> getBannersByType(int mode) {
        List<BannerBean> list = new ArrayList<>();
        // Mode 1 gives sizes 2, 3 and 4, and mode 11 gives 2 and 3. Any other mode returns an
        // empty list, never null. Each BannerBean's id equals its group size.
        switch (mode) {
            case 1:
                list.add(new BannerBean(2, "2人组"));
                list.add(new BannerBean(3, "3人组"));
                list.add(new BannerBean(4, "4人组"));
                break;
            case 11:
                list.add(new BannerBean(2, "2人组"));
                list.add(new BannerBean(3, "3人组"));
                break;
        }
        return list;
    }

    @Override
    public void loadRules() {
        // Five fixed options are delivered synchronously, each with an id equal to the number in
        // its label, from 10 up to 100.
        List<BannerBean> list = new ArrayList<>();
        list.add(new BannerBean(10, "10"));
        list.add(new BannerBean(20, "20"));
        list.add(new BannerBean(30, "30"));
        list.add(new BannerBean(50, "50"));
        list.add(new BannerBean(100, "100"));
        mView.showRules(list);
    }

    @Override
    public void dismissTeam() {
        // The public team list goes straight to showTeamList, including a null result.
        addSubscribe(HttpManager.getApi().getTeamPublicList(ApiConfig.sGameBaseUrl + "team/user/v1/public"), new HttpSubscriber<List<? extends TeamPublicBean>>() {
            @Override
            public void _onNext(@Nullable List<? extends TeamPublicBean> t) {
                super._onNext(t);
                mView.showTeamList(t);
            }
        });
    }

    @Override
    public void kickUser(@Nullable String userId, @Nullable String memberIds, @Nullable String serverId, int gameType,
                         @Nullable String gameMode) {
        // The request sends an empty mode string. gameMode is used only in the socket message sent
        // after success.
        addSubscribe(HttpManager.getApi().outTeam(ApiConfig.sGameBaseUrl + "game/user/v1/end/team", userId, memberIds, serverId, gameType, ""),
                new HttpSubscriber<JsonNull>() {

                    @Override
                    public void _onError(@Nullable String message, int code) {
                        super._onError(message, code);
                        mView.hideLoading2();
                        mView.showToast(message);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        // The loading indicator itself: the view's showLoading resets the page to
                        // the no-team state.
                        mView.showLoading2();
                    }

                    @Override
                    public void _onNext(@NotNull JsonNull t) {
                        super._onNext(t);
                        mView.hideLoading2();
                        // The removal request goes over the invite socket only while the view
                        // reports it is open. The team-left callback (showLoading) runs either way.
                        if (mView.isOpen()) {
                            InviteSocket.getInstance().send(GameRequestBuilder
                                    .buildRemoveNearTeamRequest(serverId, gameMode));
                        }
                        mView.showLoading();
                    }
                });
    }

    @Override
    public void addDevice(@NotNull DeviceLitBean deviceBean) {
        // The score flag sent is 1 when scoreFlag or checkScoreFlag() is true, otherwise 2. Both
        // callbacks go on to bindDevice with getSfuType(1) as its userId and getRoomId(1) as its
        // roomId, so the device is still shown when the score request fails.
        addSubscribe(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score",
                deviceBean.gameMac, (App.getAppConfig().scoreFlag || App.getAppConfig().checkScoreFlag()) ? 1 : 2,
                String.valueOf(deviceBean.gameType)), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onError(@NotNull String message, int code) {
                super._onError(message, code);
                bindDevice(deviceBean, deviceBean.getSfuType(1), deviceBean.getRoomId(1));
            }

            @Override
            public void _onNext(@Nullable GameScoreCoinBean t) {
                super._onNext(t);
                // The score bean is initialised only when it is non-null. The bean itself is never
                // passed to the view.
                if (t != null) {
                    t.initScoreCoinBean();
                    t.setSpLevel();
                }
                bindDevice(deviceBean, deviceBean.getSfuType(1), deviceBean.getRoomId(1));
            }
        });
    }

    @Override
    public void inviteUser(@Nullable String userId, @Nullable String memberIds, @Nullable String serverId, int gameType,
                           @Nullable String gameMode) {
        // Works like kickUser but passes gameMode into the request as well. On success it shows a
        // toast instead of calling showLoading.
        addSubscribe(HttpManager.getApi().outTeam(ApiConfig.sGameBaseUrl + "game/user/v1/end/team", userId, memberIds, serverId, gameType, gameMode),
                new HttpSubscriber<JsonNull>() {

                    @Override
                    public void _onStart() {
                        super._onStart();
                        mView.showLoading2();
                    }

                    @Override
                    public void _onError(@Nullable String message, int code) {
                        super._onError(message, code);
                        mView.hideLoading2();
                        mView.showToast(message);
                    }

                    @Override
                    public void _onNext(@NotNull JsonNull t) {
                        super._onNext(t);
                        mView.hideLoading2();
                        if (mView.isOpen()) {
                            InviteSocket.getInstance().send(GameRequestBuilder
                                    .buildRemoveNearTeamRequest(serverId, gameMode));
                        }
                        mView.showToast("已成功踢出该队员");
                    }
                });
    }

    @Override
    public void joinTeam(@Nullable String userId, @Nullable String memberIds, @Nullable String serverId,
                          int gameType) {
        // No loading or error handling here. A failed request leaves the view unchanged and
        // the team data is not reloaded (hideLoading).
        addSubscribe(HttpManager.getApi().outTeam(ApiConfig.sGameBaseUrl + "game/user/v1/end/team", userId, memberIds, serverId, gameType, ""
        ), new HttpSubscriber<JsonNull>() {
            // Only the success callback is overridden, so start and error add no view calls from
            // this class.
            @Override
            public void _onNext(@NotNull JsonNull t) {
                super._onNext(t);
                mView.hideLoading();
            }
        });
    }

    @Override
    public void updateTeam(@Nullable String userId, @Nullable String teamId, @Nullable String gameMac,
                                 @Nullable String roomId, @Nullable String seatId, @Nullable String gameType,
                                 int position) {
        // A null or empty roomId is sent as an empty string. With the seat rule below, seatId "0"
        // becomes "" and seatId "3" is sent unchanged.
        addSubscribe(HttpManager.getApi().getTeamUserInfo(ApiConfig.sGameBaseUrl + "game/user/v1/flushed/team", userId, teamId, gameMac,
                roomId != null && roomId.length() != 0 ? roomId : "",
                // an empty or "0" seat is sent as empty
                seatId != null && seatId.length() != 0 && !TextUtils.equals("0", seatId) ? seatId : "",
                gameType, position), new HttpSubscriber<TeamBaseBean>() {
            @Override
            public void _onNext(@NotNull TeamBaseBean t) {
                super._onNext(t);
                // The success callback passes the bean to showTeamDetail as received; error and
                // start are not overridden here.
                mView.showTeamDetail(t);
            }
        });
    }

    @Override
    public void updateUserStatus(@Nullable String userId, int nameNum, @Nullable String userName,
                                 int deviceId, @Nullable String userKey, @Nullable String showResult,
                                 boolean teamNum) {
        // Both callers pass true for teamNum, and it is forwarded as showJoinResult's second
        // argument. A null result only hides the loading indicator.
        addSubscribe(HttpManager.getApi().createTeam(ApiConfig.sGameBaseUrl + "game/user/v1/create/team", userId, nameNum, userName, deviceId, userKey, showResult), new HttpSubscriber<TeamBean>() {
            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onError(@Nullable String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                mView.showToast(message);
            }

            @Override
            public void _onNext(@Nullable TeamBean t) {
                super._onNext(t);
                mView.hideLoading();
                if (t != null) {
                    mView.showJoinResult(t, teamNum);
                }
            }
        });
    }

    @Override
    public void bindDevice(@NotNull DeviceLitBean deviceBean, @Nullable String userId, @Nullable String roomId) {
        // A null or empty roomId skips the request, clears the SFU config and shows the device at
        // once. Otherwise the config is fetched using userId.
        if (TextUtils.isEmpty(roomId)) {
            mView.hideLoading();
            deviceBean.setSfuConfig(null);
            mView.showDevice(deviceBean);
        } else {
            addSubscribe(HttpManager.getApi().getSFUConfig(ApiConfig.sGameBaseUrl + "game/user/v1/sfu/config", userId),
                    new HttpSubscriber<SFUConfigBean>() {
                        @Override
                        public void _onError(@Nullable String message, int code) {
                            // On error, only a toast is shown and showDevice is not called, so the
                            // device does not appear.
                            super._onError(message, code);
                            mView.hideLoading();
                            mView.showToast(message);
                        }

                        @Override
                        public void _onNext(@Nullable SFUConfigBean t) {
                            super._onNext(t);
                            mView.hideLoading();
                            // A null config from a successful response is stored as null, and the
                            // device is still shown.
                            deviceBean.setSfuConfig(t);
                            mView.showDevice(deviceBean);
                        }
                    });
        }
    }
}
