/*
 * Drives the user page: each load method either starts a request through addSubscribe with an
 * HttpSubscriber whose callbacks push results into the inherited mView, or, in loadTabs, builds
 * the tab list on the spot. Three methods call the same getUserRzInfo endpoint and differ only in
 * which show method receives the result and whether a login check, loading indicator and error
 * toast apply. Only loadGameScore and loadRzInfo check login first. getTabBadgeCount serves
 * loadTabs by choosing a channel-specific drawable for each tab.
 */
package com.selrivel.mwbox.ui.user.main;

import android.text.TextUtils;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameScoreCoinV3Bean;
import com.selrivel.mwbox.bean.game.TeamTzCardBean;
import com.selrivel.mwbox.bean.me.MeTabBean;
import com.selrivel.mwbox.bean.me.UserRzInfoBen;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import app.util.AndroidUtils;
import app.util.SpUtils;

import app.settings.ApiConfig;

import app.base.BasePresenter;

public class UserPresenter extends BasePresenter<UserContract.View2> implements UserContract.Presenter {

    @Override
    public void loadGameScore() {
        // Logged out, the view receives null and no request is sent.
        if (!App.getAppConfig().isLoggedIn()) {
            mView.showGameScore(null);
            return;
        }
        // The URL is built from ApiConfig.sGameBaseUrl at call time, so it follows whatever base
        // URL is set then.
        addSubscribe(HttpManager.getApi().getGameScoreV3(ApiConfig.sGameBaseUrl + "game/user/v3/score"), new HttpSubscriber<GameScoreCoinV3Bean>() {

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                // Errors end in the same null as the logged-out case, so showGameScore must accept
                // null.
                mView.showGameScore(null);
            }

            @Override
            public void _onNext(GameScoreCoinV3Bean scoreCoinV3Bean) {
                super._onNext(scoreCoinV3Bean);
                if (scoreCoinV3Bean == null
                        || scoreCoinV3Bean.score == null
                ) {
                    mView.showGameScore(null);
                } else {
                    // Both preparation calls need a non-null score, which the branch above
                    // ensures; the bean is changed in place before the view sees it.
                    scoreCoinV3Bean.score.initScoreCoinBean();
                    scoreCoinV3Bean.score.setSpLevel();
                    // TextUtils.isEmpty covers null too, so a missing cardNum and an empty one
                    // both become "0".
                    if (TextUtils.isEmpty(scoreCoinV3Bean.cardNum)) {
                        scoreCoinV3Bean.cardNum = "0";
                    }
                    mView.showGameScore(scoreCoinV3Bean);
                }
            }
        });
    }

    @Override
    public void loadRzInfo() {
        // Logged out, the view gets no call at all, unlike loadRealNameInfo, which has no login
        // check.
        if (!App.getAppConfig().isLoggedIn()) {
            return;
        }
        addSubscribe(HttpManager.getApi().getUserRzInfo(""), new HttpSubscriber<UserRzInfoBen>() {
            // Only _onNext is overridden, so failures go to HttpSubscriber's default handling, the
            // view is not told, and a null result is dropped.
            @Override
            public void _onNext(UserRzInfoBen infoBen) {
                super._onNext(infoBen);
                if (infoBen != null) {
                    mView.showRzInfo(infoBen);
                }
            }
        });
    }
    //---------------------------判断青少年模式是否开启--------------------

    @Override
    public void checkTeenagersState() {
        // Loading is shown in _onStart and hidden in both _onNext and _onError, so the indicator
        // ends on either outcome.
        addSubscribe(HttpManager.getApi().getTeenagersState(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading();
                mView.showToast(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onNext(Boolean stateBooc) {
                super._onNext(stateBooc);
                mView.hideLoading();
                // A null Boolean counts as closed; unboxing it directly would throw.
                mView.showTeenagersState(stateBooc == null ? false : stateBooc);
            }
        });
    }

    @Override
    public void loadTabs() {
        // The list is rebuilt on each call with no request, and the order of adds is the display
        // order.
        List<MeTabBean> beans = new ArrayList<>();
        String channnel = App.getInstance().getChannelId();
        beans.add(new MeTabBean(0, getTabBadgeCount(channnel, "user_tab_ex"), App.getInstance().getString(R.string.user_tab_exchange), "ddBox://mall/mall/exchange?login=true"));
        // The stored flag defaults to true, so the invite-exchange tab appears only once it has
        // been saved as false.
        boolean inviteFlag=SpUtils.getBoolean("user_key_invite_flag",true);
        if(!inviteFlag){
            beans.add(new MeTabBean(0, getTabBadgeCount(channnel, "user_tab_ex"), App.getInstance().getString(R.string.user_tab_invite_exchange), "ddBox://mall/mall/inviteExchange?login=true"));
        }
        beans.add(new MeTabBean(0, getTabBadgeCount(channnel, "user_tab_vr"), App.getInstance().getString(R.string.user_tab_vip_reward), "ddBox://mall/mall/vipReward?login=true"));
        // This tab uses the constructor with a leading boolean and an extra int and is only added
        // for a whitelisted package.
        if (App.getInstance().isWhitelistedPackage()) {
            beans.add(new MeTabBean(false, 1, 0, getTabBadgeCount(channnel, "user_tab_invite"), App.getInstance().getString(R.string.user_tab_invite), ApiConfig.INVITE_URL));
        }
        // The leading 2 here and 3 below are the types UserTabAdapter.updateTabTips looks up to
        // set the phone and verification tips.
        beans.add(new MeTabBean(2, getTabBadgeCount(channnel, "user_tab_phone"), App.getInstance().getString(R.string.user_tab_phone), "ddBox://mall/mall/phoneVerification?page=0&login=true"));
        // When game 2 is disabled this tab is absent, so findTabByType(3) returns null and the
        // verification tip is skipped.
        if (App.getAppConfig().isGameEnabled(2)) {
            beans.add(new MeTabBean(3, getTabBadgeCount(channnel, "user_tab_rz"), App.getInstance().getString(R.string.user_tab_game_verification), "ddBox://mall/mall/gameVerification?login=true"));
        }
        beans.add(new MeTabBean(0, getTabBadgeCount(channnel, "user_tab_record"), App.getInstance().getString(R.string.user_tab_game_record), "ddBox://mall/mall/gameRecord?page=0&login=true"));
        beans.add(new MeTabBean(0, getTabBadgeCount(channnel, "user_tab_about"), App.getInstance().getString(R.string.user_tab_about), ApiConfig.ABOUT_URL));
        beans.add(new MeTabBean(0, getTabBadgeCount(channnel, "user_tab_feedback"), App.getInstance().getString(R.string.user_tab_feedback), "ddBox://mall/mall/feedback?login=true"));
        beans.add(new MeTabBean(4, getTabBadgeCount(channnel, "user_tab_tm"), App.getInstance().getString(R.string.user_tab_teenagers), "ddBox://mall/mall/gameTeenagers?login=true"));
        beans.add(new MeTabBean(true, 0, getTabBadgeCount(channnel, "user_tab_privacy"), App.getInstance().getString(R.string.user_tab_privacy), ApiConfig.PRIVACY_URL));
        // Added only on channel "4" for one of three fixed user ids read from the app config at
        // call time.
        if (TextUtils.equals("4", App.getInstance().getChannelId()) && (TextUtils.equals("10001", App.getAppConfig().userId) || TextUtils.equals("301768", App.getAppConfig().userId) || TextUtils.equals("220353", App.getAppConfig().userId))) {
            beans.add(new MeTabBean(0, getTabBadgeCount(channnel, "user_tab_about"), "直播转盘", "https://app.example/activity/zblottery"));
        }
        mView.showTabs(beans);
    }

    @Override
    public void loadRealNameInfo() {
        // Same request as loadRzInfo, but shows loading and toasts errors; a null result hides
        // loading without calling showRealNameInfo.
        addSubscribe(HttpManager.getApi().getUserRzInfo(""), new HttpSubscriber<UserRzInfoBen>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading();
                mView.showToast(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onNext(UserRzInfoBen infoBen) {
                super._onNext(infoBen);
                mView.hideLoading();
                if (infoBen != null) {
                    mView.showRealNameInfo(infoBen);
                }
            }
        });
    }

    /**
     * Returns a drawable resource id looked up by name: channel "6" appends "_dk" and "7" appends
     * "_sj", so channel "6" with "user_tab_about" looks up "user_tab_about_dk"; any other channel,
     * null included, uses the key unchanged.
     */
    public final int getTabBadgeCount(String channel, String key) {
        if (TextUtils.equals("6", channel)) {
            return AndroidUtils.getDrawableId(App.getInstance(), key + "_dk");
        } else if (TextUtils.equals("7", channel)) {
            return AndroidUtils.getDrawableId(App.getInstance(), key + "_sj");
        } else {
            return AndroidUtils.getDrawableId(App.getInstance(), key);
        }
    }

    @Override
    public void getTeamTzCardNum() {
        // The bean is passed on unchecked, so showTeamTzCard can receive null, unlike the
        // null-guarded show calls above.
        addSubscribe(HttpManager.getApi().getTeamTzCardNum(), new HttpSubscriber<TeamTzCardBean>() {
            @Override
            public void _onNext(TeamTzCardBean cardBean) {
                super._onNext(cardBean);
                mView.showTeamTzCard(cardBean);
            }
        });
    }

    @Override
    public void loadBindMobileInfo() {
        // Same request and loading flow as loadRealNameInfo; only the result goes to
        // showBindMobileInfo.
        addSubscribe(HttpManager.getApi().getUserRzInfo(""), new HttpSubscriber<UserRzInfoBen>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading();
                mView.showToast(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onNext(UserRzInfoBen infoBen) {
                super._onNext(infoBen);
                mView.hideLoading();
                if (infoBen != null) {
                    mView.showBindMobileInfo(infoBen);
                }
            }
        });
    }
}
