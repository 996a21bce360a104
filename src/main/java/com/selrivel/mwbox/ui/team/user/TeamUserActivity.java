/*
 * Runs the user team hall screen. An HTTP call through TeamUserPresenter fills the header stats,
 * while the invite list and the invite switch are driven over InviteSocket. The socket's replies
 * arrive as MessageTeamBean events on the main thread and are routed by their what code. onResume
 * tears down other room and video sessions, connects the socket or asks for rank data, and then
 * refreshData requests the room entry and the hall. The page field is shared between onLoadMore,
 * which sends it, and updateInviteList, which advances it; a join from a row goes through the
 * presenter and ends in onTeamEntered, which either shows a dialog or opens TeamActivity and
 * finishes this screen.
 */
package com.selrivel.mwbox.ui.team.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.MessageTeamBean;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamHallBean;
import com.selrivel.mwbox.bean.game.TeamInviteBean;
import com.selrivel.mwbox.bean.game.TeamInviteInfoBean;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.bean.game.TeamOtherBean;
import com.selrivel.mwbox.databinding.ActivityTeamUserBinding;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.team.award.TeamAwardActivity;
import com.selrivel.mwbox.ui.team.main.TeamActivity;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.List;

import app.user.ResultInfo;

import org.greenrobot.eventbus.EventBus;

import app.welvomex.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import owt.conference.ConferenceSession;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;
import app.request.InviteSocket;
import app.request.LiveWebSocketManager;
import app.request.VideoWebRtc;

import app.team.dialog.TeamActionDialog;

import app.bridevel.BrideVelDialog;

import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.DeepLinkRouter;
import app.util.ImageLoader;
import app.util.SpUtils;

/**
 * @desc 用户组队大厅
 */
public class TeamUserActivity extends BaseActivity<TeamUserPresenter> implements TeamUserContract.View, View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set in getLayoutView, so every view access below goes through it.
     */
    public ActivityTeamUserBinding binding;
    public TeamUserAdapter adapter;
    public AppCompatImageView switchIcon;
    public View footerView;
    public Animation logoAnim, leftCardAnim, rightCardAnim;
    /**
     * Next invite page to request; it is reset to 1 on event 1001 and advanced by updateInviteList
     * only when a full page came back.
     */
    public int page = 1;

    /**
     * Asks for room entry only when the socket is already connected, so a refresh while
     * disconnected reloads just the hall over HTTP; the entry reply comes back as event 1001.
     */
    private void refreshData() {
        if (InviteSocket.getInstance().isConnected()) {
            InviteSocket.getInstance().send(GameRequestBuilder.buildInviteEnterRoomRequest());
        }
        presenter.loadTeamHall();
    }

    /**
     * Static so onResume can post it as a method reference after connect; it sends the rank update
     * before the room entry request.
     */
    public static void requestTeamInfo() {
        InviteSocket.getInstance().send(GameRequestBuilder.buildUpdateUserRankRequest());
        InviteSocket.getInstance().send(GameRequestBuilder.buildInviteEnterRoomRequest());
    }

    @Override
    public void initData() {
        presenter = new TeamUserPresenter();
        presenter.attachView(this);
    }

    @Override
    public View getLayoutView() {
        binding = ActivityTeamUserBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Unregistering first keeps a repeated initView from hitting EventBus's already-registered
        // error; after this, ResultInfo and MessageTeamBean events reach the subscriber methods
        // below.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        ActivityUtils.initStatusBar(this);
        // 状态栏
        ActivityUtils.setStatusBarPadding(this, binding.headerLayout);

        // Each of the two cards gets half the screen width less K0, plus d. Example: a 1080 px
        // screen with K0 = 40 and d = 8 gives (1080 - 40) / 2 + 8 = 528 wide and (int)(528 *
        // 0.43715847) = 230 high.
        int width = (AndroidUtils.getScreenWidth(this) - getDimen(R.dimen.K0)) / 2 + getDimen(R.dimen.d);
        int height = (int) (width * 0.43715847);
        ViewGroup.LayoutParams layoutParams = binding.layoutTwo.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        binding.layoutTwo.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = binding.layoutThree.getLayoutParams();
        layoutParams2.width = width;
        layoutParams2.height = height;
        binding.layoutThree.setLayoutParams(layoutParams2);

        // 列表
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Type 0 selects row layout D4; the km and Qi buttons of each row report to
        // onItemChildClick.
        adapter = new TeamUserAdapter(0);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // 自定义头部
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent because the adapter adds it as a header; it carries the invite
        // switch icon d7.
        View headerView = inflater.inflate(R.layout.C4, null);
        switchIcon = headerView.findViewById(R.id.d7);
        switchIcon.setOnClickListener(this);

        // 自定义尾部
        footerView = inflater.inflate(R.layout.A4, null);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        // Cleared first so that updateInviteSwitch(0) sees a change, selects the icon and loads
        // its image; a later 1001 or 1002 reply sets the state the server reports.
        switchIcon.setSelected(false);
        updateInviteSwitch(0);

        binding.linearLayoutTwo.setOnClickListener(this);
        binding.linearLayoutOne.setOnClickListener(this);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        binding.refreshViewSeven.setOnClickListener(this);
        binding.imageViewFour.setOnClickListener(this);
        binding.imageViewFive.setOnClickListener(this);
        binding.layoutFour.setOnClickListener(this);
        binding.refreshViewThree.setOnClickListener(this);
        binding.refreshViewTen.setOnClickListener(this);
        binding.imageViewThree.setOnClickListener(this);

        ImageLoader.loadRes(binding.imageViewOne, R.drawable.of);
        ImageLoader.loadRes(binding.imageViewSix, R.drawable.Af);
        ImageLoader.loadRes(binding.imageViewSeven, R.drawable.Bf);
        // 动画
        logoAnim = AnimationUtils.loadAnimation(this, R.anim.h);
        logoAnim.setInterpolator(new OvershootInterpolator());
        leftCardAnim = AnimationUtils.loadAnimation(this, R.anim.i);
        leftCardAnim.setInterpolator(new OvershootInterpolator());
        rightCardAnim = AnimationUtils.loadAnimation(this, R.anim.l);
        rightCardAnim.setInterpolator(new OvershootInterpolator());

        loadHeadInfo();
    }

    @Override
    public void showTeamHall(TeamHallBean hallBean) {
        // Expects the values already formatted by TeamUserPresenter.loadTeamHall; rankName feeds
        // two views.
        binding.refreshViewSeven.setSpannableText(hallBean.gameCoin);
        binding.refreshViewNine.setSpannableText(hallBean.gameScore);
        binding.refreshViewOne.setSpannableText(hallBean.grade);
        binding.refreshViewTwo.setSpannableText(hallBean.rankIndex);
        binding.refreshViewFive.setSpannableText(hallBean.rankName);
        binding.refreshViewThree.setSpannableText(hallBean.rankName);
        binding.refreshViewFour.setSpannableText(hallBean.coinRankIndex);
        binding.refreshViewEleven.setFormatColorSizeSpan(getColorValue(R.color.T2), getDimen(R.dimen.w), getString(R.string.Fa), hallBean.teamCardNum);
        ImageLoader.load(binding.imageViewTwo, hallBean.rankImageBig, R.drawable.g2, R.drawable.g2);
    }

    /**
     * 更新邀请列表
     */
    public final void updateInviteList(List<TeamInviteUserBean> resultList) {
        // The footer shows only for a null or empty list.
        footerView.setVisibility(resultList == null || resultList.size() == 0 ? View.VISIBLE : View.GONE);
        // 满 10 条时认为还有下一页
        boolean hasMore = resultList != null && resultList.size() >= 10;

        // The flag is true only while page is still 1 or lower. Example: 1001 brings 10 users, so
        // the flag is true, load more turns on and page becomes 2; a later 1003 with 4 users gets
        // a false flag, turns load more off and leaves page at 2.
        adapter.notifyDataChanged(page <= 1, resultList);
        binding.refreshLayout.setEnableLoadMore(hasMore);
        if (hasMore) {
            page += 1;
        }
    }

    /**
     * 加载用户信息
     */
    public void loadHeadInfo() {
        // Reads avatar and nickname from SpUtils rather than from the hall response, so
        // onHeadNameEvent can redraw them without a network call.
        ImageLoader.load(binding.avatarImage, SpUtils.getString("user_key_userpic"), R.drawable.hg, R.drawable.hg);
        binding.refreshViewEight.setSpannableText(SpUtils.getString("user_key_nickname"));
    }

    /**
     * 开关
     *
     * @param switchStatus 0 开启 其他 关闭
     */
    public final void updateInviteSwitch(int switchStatus) {
        // Status 0 maps to a selected icon with D0 and any other value to an unselected icon with
        // C0; the image is reloaded only when the selection actually changes.
        if (switchStatus == 0) {
            if (!switchIcon.isSelected()) {
                switchIcon.setSelected(true);
                ImageLoader.loadRes(switchIcon, R.drawable.D0);
            }
        } else if (switchIcon.isSelected()) {
            switchIcon.setSelected(false);
            ImageLoader.loadRes(switchIcon, R.drawable.C0);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The spinner is finished at once, not when the socket or HTTP replies arrive.
        refreshData();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 更新用户列表
        InviteSocket.getInstance().send(GameRequestBuilder.buildInviteInfoRequest(page));
        // Requests the current page; the rows come back as event 1003 and pass through
        // updateInviteList, which advances page.
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * Guard for socket actions that needs both network and a logged-in InviteSocket; the first
     * failing check shows its toast and returns false.
     */
    public boolean isOpen() {
        if (!AndroidUtils.isNetworkConnected()) {
            showToastMessage(getString(R.string.M8));
            return false;
        }
        if (!InviteSocket.getInstance().isLogin()) {
            showToastMessage(getString(R.string.i3));
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The fast-click check runs before every branch, including the one that finishes the
        // screen.
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (id == R.id.d8) {
            finish();
            return;
        }
        if (id == R.id.Nm) {
            if (checkLogin()) {
                startActivity(new Intent(this, TeamAwardActivity.class));
            }
            return;
        }
        if (id == R.id.d7) {
            // Sends the opposite of the shown state, so a selected icon sends 1; the icon is not
            // flipped here and waits for the 1002 reply.
            if (isOpen()) {
                // 切换邀请开关
                InviteSocket.getInstance().send(GameRequestBuilder.buildInviteSwitchRequest(switchIcon.isSelected() ? 1 : 0));
            }
            return;
        }
        // 组队
        if (id == R.id.Qh) {
            // Both team entries open the same deep link and differ only in type: 0 for Qh and 1
            // for Ph.
            DeepLinkRouter.openDeepLink(this, "ddBox://mall/mall/teamMain?login=true&type=0");
            return;
        }
        if (id == R.id.Ph) {
            DeepLinkRouter.openDeepLink(this, "ddBox://mall/mall/teamMain?login=true&type=1");
            return;
        }
        // Three separate views lead to DepositActivity, each only after checkLogin passes.
        if (id == R.id.pj || id == R.id.t8 || id == R.id.u8) {
            if (checkLogin()) {
                startActivity(new Intent(this, DepositActivity.class));
            }
            return;
        }

        if (id == R.id.Vh || id == R.id.J7) {
            new BrideVelDialog(this)
                    .requestTips();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The try keeps a failure while cancelling from stopping the EventBus unregister and
            // the socket close below.
            logoAnim.cancel();
            leftCardAnim.cancel();
            rightCardAnim.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        // Checks the instance field rather than calling getInstance, so close runs only on a
        // socket that already exists.
        if (InviteSocket.instance != null) {
            InviteSocket.getInstance().close();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadNameEvent(ResultInfo info) {
        // Only codes 1 and 2 redraw the avatar and nickname; any other code is ignored.
        if (info.code == 1 || info.code == 2) {
            loadHeadInfo();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item or a fast repeat click ends the handling here.
        TeamInviteUserBean resultBean = this.adapter.getItem(position);
        if (AndroidUtils.isFastClick() || resultBean == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.km) {
            if (isOpen()) {
                // Asks the socket to set this invite to status 2; the row changes only when the
                // 1004 reply reaches adapter.updateInviteStatus.
                InviteSocket.getInstance().send(GameRequestBuilder.buildChangeInviteStatusRequest(resultBean.inviteUserId, 2));
            }
        } else if (id == R.id.Qi) {
            // Goes through the presenter's exit, real-name check and join chain with this row's
            // teamPublicM and teamNo; the inviter id travels as the name argument.
            presenter.exitTeam(resultBean.inviteUserId, 1, "", resultBean.getTeamPublicM(), resultBean.teamNo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTeamEvent(MessageTeamBean bean) {
        // Events are dropped while the screen is paused, so replies that arrive then are not
        // applied; refreshData in onResume asks again.
        if (isPaused()) {
            return;
        }
        int what = bean.what;
        // Room entry reply: it sets the switch, then restarts paging at 1 before showing
        // inviteUserInfo.
        if (what == 1001) {
            TeamInviteBean data = (TeamInviteBean) bean.obj;
            // 用户是否开启主动邀请，0是开启，其他是没开启
            updateInviteSwitch(data.inviteSwitch);
            // 更新邀请信息
            page = 1;
            updateInviteList(data.inviteUserInfo);
        } else if (what == 1002) {
            // ret 2 shows msg as a toast; any other reply carries the new switch state.
            TeamOtherBean data = (TeamOtherBean) bean.obj;
            if (data.ret == 2) {
                showToastMessage(data.msg);
            } else {
                updateInviteSwitch(data.inviteSwitch);
            }
        } else if (what == 1003) {
            // 获取邀请列表
            TeamInviteBean data = (TeamInviteBean) bean.obj;
            // Load-more reply; page is not reset here, so once page has moved past 1,
            // updateInviteList passes a false flag.
            updateInviteList(data.resultList);
        } else if (what == 1004) {
            // 更新用户邀请状态
            TeamOtherBean data = (TeamOtherBean) bean.obj;
            if (data.ret == 2) {
                showToastMessage(data.msg);
            } else {
                // Updates the matching row in place; an unknown user id leaves the list untouched.
                adapter.updateInviteStatus(data.changeUserId, data.changeInviteStatus);
            }
        } else if (what == 1008) {
            TeamInviteInfoBean data = (TeamInviteInfoBean) bean.obj;
            // 无邀请人且有邀请信息时刷新
            if (data.inviteUser == null && data.userInviteInfo != null && !isPaused()) {
                InviteSocket.getInstance().send(GameRequestBuilder.buildInviteEnterRoomRequest());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        binding.layoutOne.startAnimation(logoAnim);
        binding.layoutTwo.startAnimation(leftCardAnim);
        binding.layoutThree.startAnimation(rightCardAnim);
        // 关闭其它房间
        try {
            // Each singleton is touched only if its instance already exists; one try covers all
            // four, so an exception in one skips the teardowns after it.
            if (GameRoomSocket.instance != null) {
                GameRoomSocket.getInstance().disconnect();
                GameRoomSocket.getInstance().release();
            }
            if (LiveWebSocketManager.instance != null) {
                LiveWebSocketManager.getInstance().close();
            }

            if (ConferenceSession.instance != null) {
                ConferenceSession.getInstance().destroy();
            }

            if (VideoWebRtc.instance != null) {
                VideoWebRtc.getInstance().releaseAsync();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // When not connected, connect is followed 1500 ms later by requestTeamInfo on a Handler
        // for this thread. If the socket is still not connected when refreshData runs below, only
        // the hall loads and the delayed call supplies the room entry request.
        if (!InviteSocket.getInstance().isConnected()) {
            InviteSocket.getInstance().connect();
            // 1.5秒后请求用户信息、进入房间
            new Handler().postDelayed(TeamUserActivity::requestTeamInfo, 1500);
        } else {
            //已连接直接请求用户信息
            InviteSocket.getInstance().send(GameRequestBuilder.buildUpdateUserRankRequest());
        }
        refreshData();
    }


    @Override
    public void onTeamEntered(TeamBean ret, String gameType, boolean doCheckRealName, boolean confirmedTip) {
        // With doCheckRealName true, the TeamActionDialog of type 6 opens, and its callback opens
        // the team page. Otherwise a false confirmedTip only shows a LoadingDialog, while a true
        // one sends the near-team request when isOpen passes and opens the team page either way.
        if (doCheckRealName) {
            new TeamActionDialog(this, (dialog, action, content) -> onTeamDialogAction(ret, dialog, action, content))
                    .showActionType(6);
        } else {
            if (!confirmedTip) {
                LoadingDialog loadingDialog = new LoadingDialog(this, true, true);
                loadingDialog.showDialog();
            } else {
                if (isOpen()) {
                    InviteSocket.getInstance().send(GameRequestBuilder.buildNearTeamRequest(ret.teamNo, gameType));
                }
                openTeamPage(null, ret);
            }
        }
    }

    /**
     * The dialog's action and content are ignored; any callback leads to the team page.
     */
    public final void onTeamDialogAction(TeamBean ret, TeamActionDialog dialog, int action, String content) {
        openTeamPage(dialog, ret);
    }

    /**
     * Opens TeamActivity with type 0 and the team's gameType, dismisses the dialog if one was
     * given, and finishes this screen.
     */
    public final void openTeamPage(Dialog dialog, TeamBean ret) {
        Intent intent = new Intent(this, TeamActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("gameType", ret.gameType);
        startActivity(intent);
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
    }
}
