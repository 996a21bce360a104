/*
 * Profile tab of the main screen, handed out as one shared instance. initView binds the views,
 * applies a channel-specific theme and hides the game entries when game 2 is disabled. Each onShow
 * asks UserPresenter for data, and the presenter answers through the show callbacks. Login state
 * from the app config and SpUtils is drawn by refreshLoginState, which runs at setup and on each
 * EventBus login or ResultInfo event. Clicks lead to settings, the clipboard, DeepLinkRouter
 * routes, or the phone and real-name flows. Most of these go through checkLogin and a fast-click
 * guard.
 */
package com.selrivel.mwbox.ui.user.main;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseMainFragment;
import com.selrivel.mwbox.bean.game.GameScoreCoinV3Bean;
import com.selrivel.mwbox.bean.game.TeamTzCardBean;
import com.selrivel.mwbox.bean.me.MeTabBean;
import com.selrivel.mwbox.bean.me.UserRzInfoBen;
import com.selrivel.mwbox.ui.user.setting.main.SettingActivity;
import com.selrivel.mwbox.ui.user.verification.PhoneVerificationActivity;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import app.welvomex.LoadingDialog;
import app.welvomex.TeenagerDialog;
import app.user.RangeInfo;
import app.user.ResultInfo;
import app.user.UserSession;
import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.DeepLinkRouter;
import app.util.ImageLoader;
import app.util.SpUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseMainFragment<UserPresenter> implements UserContract.View2, OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Assigned only by getInstance and never set back to null in this class.
     */
    public static UserFragment instance = null;
    public FixRefreshLayout refreshLayout;
    public AppCompatImageView bannerView;
    public AppCompatImageView backgroundImage;
    public CircleImageView avatarView;
    public CircleImageView levelBadge;
    public UserTabAdapter tabAdapter;
    public RefreshView nicknameView;
    public RefreshView signatureView;
    public RefreshView phoneView;
    public RefreshView realNameView;
    public RefreshView gameScoreView;
    public RefreshView gameCoinView;
    public RefreshView idView;
    public RefreshView dareCardView;
    public RefreshView teamCardView;
    public View dataEntryView;
    public View teamView;
    public AppCompatImageView headFrameImage;
    public RefreshView headFrameNameView;
    public View headFrameContainer;
    public View cardBackgroundView;
    /**
     * Created on demand by getWxApi and reused after that.
     */
    public IWXAPI wxApi = null;

    /**
     * The first caller creates the fragment inside a class-level lock. Once it exists, the outer
     * null check skips the lock and every call returns the same object.
     */
    public static UserFragment getInstance() {
        if (instance == null) {
            synchronized (UserFragment.class) {
                if (instance == null) {
                    instance = new UserFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Logged in: avatar and nickname come from SpUtils, and the ID line is formatted from the
     * config's user id. Logged out: every field is reset to a placeholder. The phone line
     * is set here only when logged out; otherwise showRzInfo sets it.
     */
    private void refreshLoginState() {
        if (App.getAppConfig().isLoggedIn()) {
            ImageLoader.loadUrl(avatarView, SpUtils.getString("user_key_userpic"),
                    R.drawable.hg, R.drawable.hg);
            nicknameView.setSpannableText(SpUtils.getString("user_key_nickname"));
            idView.setSpannableText(String.format(getString(R.string.Yc), App.getAppConfig().userId));
            updateLevelBadge();
        } else {
            levelBadge.setVisibility(View.INVISIBLE);
            avatarView.setImageResource(R.drawable.hg);
            nicknameView.setSpannableText("登录");
            phoneView.setSpannableText("绑定手机号");
            idView.setSpannableText("请先登录");
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Tabs are fetched only while the list is empty, so they load once and are kept across
        // shows. Score, verification info and card counts reload on every show.
        if (tabAdapter.getDataSize() == 0) {
            presenter.loadTabs();
        }
        presenter.loadGameScore();
        presenter.loadRzInfo();
        presenter.getTeamTzCardNum();
    }

    /**
     * 打开绑定手机号界面
     */
    public void openPhoneVerification() {
        // Binding info is fetched only after checkLogin passes. showBindMobileInfo then opens the
        // verification screen.
        if (checkLogin()) {
            presenter.loadBindMobileInfo();
        }
    }

    @Override
    public void showBindMobileInfo(UserRzInfoBen bean) {
        // The reply arrives later, so it is dropped if the tab has been hidden or the host is
        // invalid by then. The bound number is passed as the "phone" extra only when it is
        // non-empty.
        if (isHidden()) {
            return;
        }
        if (isHostInvalid()) {
            return;
        }
        Intent intent = new Intent(hostActivity, PhoneVerificationActivity.class);
        if (!TextUtils.isEmpty(bean.bindMobile)){
            intent.putExtra("phone", bean.bindMobile);
        }
        startActivity(intent);
    }

    /**
     * Both arguments are ignored; whatever the dialog result, verification info is reloaded so the
     * real-name line reflects any change.
     */
    public final void refreshAfterDialog(Dialog dialog, boolean isClick) {
        presenter.loadRzInfo();
    }

    /**
     * 这里比对接口 获取实名是否认证
     */
    @Override
    public void showRzInfo(UserRzInfoBen bean) {
        // The same reply also updates the tab tips. Each line switches both text and color
        // together between its verified and unverified states.
        tabAdapter.updateTabTips(bean);
        if (bean.real) {
            realNameView.setTextColor(getColorValue(R.color.s1));
            realNameView.setSpannableText("已实名");
        } else {
            realNameView.setTextColor(getColorValue(R.color.S2));
            realNameView.setSpannableText("未实名");
        }

        if (!TextUtils.isEmpty(bean.bindMobile)) {
            phoneView.setTextColor(getColorValue(R.color.s1));
            phoneView.setSpannableText(bean.getBindMobile());
        } else {
            phoneView.setTextColor(getColorValue(R.color.S2));
            phoneView.setSpannableText("未绑定手机号");
        }
    }


    /**
     * 打开实名认证
     */
    public void openGameVerification() {
        if (checkLogin()) {
            presenter.loadRealNameInfo();
        }
    }

    /**
     * 获取未成年人 模式
     */
    @Override
    public void showTeenagersState(boolean enableSelected) {
        // Stores 2 when the mode is selected and 1 otherwise, then opens the dialog in that mode.
        SpUtils.putInt("user_key_teenagers", enableSelected ? 2 : 1);
        new TeenagerDialog(hostActivity).showMode(enableSelected);
    }

    @Override
    public void showRealNameInfo(UserRzInfoBen bean) {
        if (isHidden()) {
            return;
        }
        if (isHostInvalid()) {
            return;
        }
        // The dialog is told the current real-name state, and its result goes to
        // refreshAfterDialog.
        new LoadingDialog(hostActivity, true, true)
                .showConfirm(bean.real, this::refreshAfterDialog);
    }

    @Override
    public void showGameScore(GameScoreCoinV3Bean bean) {
        // A null reply shows 0 for both values. Banner and signature are refreshed only when score
        // data arrives.
        if (bean == null) {
            gameScoreView.setSpannableText("0");
            gameCoinView.setSpannableText("0");
        } else {
            gameScoreView.setSpannableText(bean.score.gameScore);
            gameCoinView.setSpannableText(bean.score.gameCoin);
            updateAvatar();
        }
    }

    @Override
    public void showTeamTzCard(TeamTzCardBean bean) {
        // A null reply shows 0 for both card counts.
        if (bean != null) {
            dareCardView.setSpannableText(bean.dareCardNum);
            teamCardView.setSpannableText(bean.teamCardNum);
        } else {
            dareCardView.setSpannableText("0");
            teamCardView.setSpannableText("0");
        }
    }

    /**
     * Logged in: loads the config's banner URL into bannerView and shows the config's signature.
     * Logged out: sets resource 0 on the banner to clear it and empties the signature.
     */
    public final void updateAvatar() {
        if (App.getAppConfig().isLoggedIn()) {
            ImageLoader.loadUrl(bannerView, App.getAppConfig().bannerUrl,
                    R.drawable.Tg, R.drawable.Tg);
            signatureView.setSpannableText(App.getAppConfig().signature);
        } else {
            bannerView.setImageResource(0);
            signatureView.setSpannableText("");
        }
    }

    public final void updateLevelBadge() {
        // Level 0 hides the badge but keeps its space (INVISIBLE). Any other level is passed as
        // the resource argument of ImageLoader.loadResource.
        final int level = App.getAppConfig().getLevel();
        if (level == 0) {
            levelBadge.setVisibility(View.INVISIBLE);
        } else {
            levelBadge.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(levelBadge, level);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads only score and verification info, not tabs or card counts.
        // finishRefresh is called as soon as the two load calls return.
        presenter.loadGameScore();
        presenter.loadRzInfo();
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void showTabs(List<MeTabBean> records) {
        tabAdapter.notifyDataChanged(true, records);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Three views open settings after checkLogin: the one with id w9, the nickname and the
        // avatar.
        if (id == R.id.w9
                || id == R.id.fl
                || id == R.id.V1) {
            if (checkLogin()) {
                startActivity(new Intent(hostActivity, SettingActivity.class));
            }
        } else if (id == R.id.Ak) {
            if (checkLogin()) {
                // The variable holds the ID line's text. The "ID：" prefix with a full-width colon
                // is stripped before copying, so "ID：12345" copies "12345", and text without that
                // prefix copies nothing.
                final String nickname = idView.getTextNull();
                if (!TextUtils.isEmpty(nickname) && nickname.contains("ID：")) {
                    AndroidUtils.copyToClipboard(hostActivity, nickname.replace("ID：", ""));
                    showToastMessage("复制成功...");
                }
            }
        } else if (id == R.id.Z8) {
            // Each deep-link or router button below checks fast clicks first and, except for the
            // customer route, login. The bc and pb buttons open the same route with page 5 and
            // page 0.
            if (AndroidUtils.isFastClick()) {
                return;
            }
            DeepLinkRouter.openKefu(hostActivity);
        } else if (id == R.id.Ll) {
            openPhoneVerification();
        } else if (id == R.id.qm) {
            openGameVerification();
        } else if (id == R.id.bc) {
            if (AndroidUtils.isFastClick()) {
                return;
            }

            if (checkLogin()) {
                DeepLinkRouter.openDeepLink(hostActivity, "ddBox://mall/mall/gameDeposit?page=5&login=true");
            }
        } else if (id == R.id.pb) {
            if (AndroidUtils.isFastClick()) {
                return;
            }

            if (checkLogin()) {
                DeepLinkRouter.openDeepLink(hostActivity, "ddBox://mall/mall/gameDeposit?page=0&login=true");
            }
        } else if (id == R.id.hc) {
            if (AndroidUtils.isFastClick()) {
                return;
            }

            if (checkLogin()) {
                DeepLinkRouter.openDeepLink(hostActivity, "ddBox://mall/mall/teamMain?login=true&type=0");
            }
        } else if (id == R.id.vb) {
            if (AndroidUtils.isFastClick()) {
                return;
            }
            // Posts RangeInfo(3, 1) to EventBus subscribers, with no login check.
            EventBus.getDefault().post(new RangeInfo(3, 1));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same unregister call as the first one in initListeners, made each time the view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadNameEvent(ResultInfo info) {
        // Code 3 redraws the level badge. Code 4 shows the head frame with the event's message and
        // its index as the image resource. Any other code redraws the whole login state.
        if (info.code == 3) {
            updateLevelBadge();
        } else if (info.code == 4) {
            headFrameContainer.setVisibility(View.VISIBLE);
            headFrameNameView.setSpannableText(info.message);
            ImageLoader.loadResource(headFrameImage, info.index);
        } else {
            refreshLoginState();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // Routes by a substring of openUrl, checked in this order: the real-name, phone and
        // teenager keywords are handled in this fragment, and any other URL goes to
        // DeepLinkRouter.openMeTab. A null item or an empty openUrl does nothing.
        MeTabBean item = tabAdapter.getItem(position);
        if (item != null && !TextUtils.isEmpty(item.openUrl)) {
            if (item.openUrl.contains("gameVerification")) {
                openGameVerification();
            } else if (item.openUrl.contains("phoneVerification")) {
                openPhoneVerification();
            } else if (item.openUrl.contains("gameTeenagers")) {
                if (AndroidUtils.isFastClick()) {
                    return;
                }
                if (checkLogin()) {
                    presenter.checkTeenagersState();
                }
            } else {
                DeepLinkRouter.openMeTab(item, hostActivity);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserSession session) {
        // A login session event redraws the header and reloads verification info.
        refreshLoginState();
        presenter.loadRzInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.b2;
    }

    @Override
    public void initData() {
        presenter = new UserPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {
        // Each setup unregisters before registering; onDestroyView repeats the unregister.
        EventBus.getDefault().unregister(this);
        // EventBus throws when an already registered subscriber registers again, so unregistering
        // first lets this run again on a recreated view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        // The same view also gets the click listener that opens DeepLinkRouter.openKefu.
        ActivityUtils.addStatusBarHeightAndPadding(hostActivity, view.findViewById(R.id.Z8));
        refreshLayout = view.findViewById(R.id.Tg);
        avatarView = view.findViewById(R.id.V1);
        levelBadge = view.findViewById(R.id.b2);
        backgroundImage = view.findViewById(R.id.K9);
        nicknameView = view.findViewById(R.id.fl);
        cardBackgroundView = view.findViewById(R.id.Ib);
        bannerView = view.findViewById(R.id.c9);
        signatureView = view.findViewById(R.id.Ok);
        headFrameContainer = view.findViewById(R.id.Eb);
        headFrameImage = view.findViewById(R.id.L8);
        headFrameNameView = view.findViewById(R.id.tk);
        // The head frame stays hidden until a ResultInfo event with code 4 shows it.
        headFrameContainer.setVisibility(View.GONE);
        phoneView = view.findViewById(R.id.Ll);
        realNameView = view.findViewById(R.id.qm);
        gameScoreView = view.findViewById(R.id.sm);
        gameCoinView = view.findViewById(R.id.pj);
        idView = view.findViewById(R.id.Ak);
        teamView = view.findViewById(R.id.hc);
        teamCardView = view.findViewById(R.id.Om);
        dataEntryView = view.findViewById(R.id.vb);
        dareCardView = view.findViewById(R.id.Aj);
        view.findViewById(R.id.w9).setOnClickListener(this);
        view.findViewById(R.id.Z8).setOnClickListener(this);
        view.findViewById(R.id.bc).setOnClickListener(this);
        view.findViewById(R.id.pb).setOnClickListener(this);
        teamView.setOnClickListener(this);
        dataEntryView.setOnClickListener(this);
        nicknameView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        realNameView.setOnClickListener(this);
        idView.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        String channelId = App.getInstance().getChannelId();
        RecyclerView listView = view.findViewById(R.id.og);
        listView.setLayoutManager(new LinearLayoutManager(hostActivity));
        listView.setAdapter(tabAdapter = new UserTabAdapter(channelId));
        tabAdapter.setOnItemClickListener(this);
        // Channels "6" to "9" get another background image plus alternate backgrounds and colors
        // for the header, ID, card and verification lines. All other channels only set the default
        // background image.
        if (TextUtils.equals("6", channelId)
                || TextUtils.equals("7", channelId)
                || TextUtils.equals("8", channelId)
                || TextUtils.equals("9", channelId)) {
            ImageLoader.loadResource(backgroundImage, R.drawable.fg);
            view.findViewById(R.id.Jd).setBackgroundColor(getColorValue(R.color.K));
            view.findViewById(R.id.yb).setBackgroundResource(R.drawable.Hd);
            idView.setBackgroundResource(R.drawable.ja);
            headFrameContainer.setBackgroundResource(R.drawable.wd);
            cardBackgroundView.setBackgroundResource(R.drawable.wd);
            headFrameNameView.setTextColor(getColorValue(R.color.s1));
            signatureView.setTextColor(getColorValue(R.color.s1));
            realNameView.setBackgroundResource(R.drawable.wd);
            phoneView.setBackgroundResource(R.drawable.wd);
        } else {
            ImageLoader.loadResource(backgroundImage, R.drawable.eg);
        }

        // When game 2 is disabled, the real-name line keeps its space (INVISIBLE) while the team
        // and data entries collapse (GONE).
        if (App.getAppConfig().isGameEnabled(2)) {
            realNameView.setVisibility(View.VISIBLE);
            teamView.setVisibility(View.VISIBLE);
            dataEntryView.setVisibility(View.VISIBLE);
        } else {
            realNameView.setVisibility(View.INVISIBLE);
            teamView.setVisibility(View.GONE);
            dataEntryView.setVisibility(View.GONE);
        }

        // Runs last, after every view is bound and themed, because it writes into the avatar,
        // nickname, phone, ID and badge views.
        refreshLoginState();
    }

    /**
     * Created on the first call and bound to the host activity of that moment, or to the
     * application before this tab was first shown; later calls return the same object. The true
     * argument asks the WeChat SDK to check the app signature.
     */
    public synchronized IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(hostActivity != null ? hostActivity : App.getInstance(), App.getInstance().getWechatAppId(), true);
        }
        return wxApi;
    }
}
