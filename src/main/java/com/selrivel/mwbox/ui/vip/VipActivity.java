/*
 * Shows the VIP screen: the user's rank header, a deposit gift list and a task list with a
 * progress header. onResume and pull-to-refresh both ask VipPresenter for rank info, tasks and
 * deposit gifts, and the presenter answers through the VipView callbacks that fill these views.
 * The more button's selected state is the single record of whether the deposit list is expanded,
 * and showDeposits and onClick both read it when telling VIpTpAdapter what to show. Clicking a
 * deposit row opens a payment dialog, and clicking a receivable task asks the presenter to claim
 * it; on success the adapter marks that task as received.
 */
package com.selrivel.mwbox.ui.vip;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.bean.vip.VipDepositBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.List;

import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.ImageLoader;
import app.util.SpUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.widget.TitleBar;

/**
 * @desc : VIP 体系页面
 */
public class VipActivity extends BaseActivity<VipPresenter> implements VipContract.VipView, View.OnClickListener,
        OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    public FixRefreshLayout refreshLayout;
    public CircleImageView avatarView;
    public RefreshView nicknameView;
    public AppCompatImageView rankIconView;
    public RefreshView rankNameView;
    public RefreshView nextRankView;
    public ProgressBar rankProgressBar;
    public RefreshView rankChargeView;
    public RefreshView rankConvertView;
    public AppCompatImageView rankBadgeView;

    /**
     * Wraps the deposit section; it stays hidden unless showDeposits gets a non-empty list.
     */
    public View depositContainer;
    /**
     * Selected means the deposit list is expanded. updateMoreButton changes this state, and
     * showDeposits and onClick read it.
     */
    public RefreshView moreButton;
    public VIpTpAdapter depositAdapter;

    public VipAdapter taskAdapter;
    public RefreshView taskCountView;
    public ProgressBar taskProgressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initView() {
        ActivityUtils.init(this);
        TitleBar titleBar = createWindowHelper();
        titleBar.applyStatusBar();
        titleBar.showLeft(R.drawable.ic_back, getString(R.string.vip_title));

        refreshLayout = findViewById(R.id.refresh_layout);
        avatarView = findViewById(R.id.avatar_view);
        nicknameView = findViewById(R.id.nickname_view);
        rankIconView = findViewById(R.id.rank_icon_view);
        rankNameView = findViewById(R.id.rank_name_view);
        nextRankView = findViewById(R.id.next_rank_view);
        rankProgressBar = findViewById(R.id.rank_progress_bar);
        rankChargeView = findViewById(R.id.rank_charge_view);
        rankConvertView = findViewById(R.id.rank_convert_view);
        rankBadgeView = findViewById(R.id.rank_badge_view);


        depositContainer = findViewById(R.id.deposit_container);
        moreButton = findViewById(R.id.more_button);
        RecyclerView depositList = findViewById(R.id.deposit_list);
        depositList.setLayoutManager(new LinearLayoutManager(this));
        depositList.setAdapter(depositAdapter = new VIpTpAdapter());
        // Deposit rows use their own click handler, separate from this activity's
        // onItemChildClick, which only serves the task list.
        depositAdapter.setOnItemChildClickListener(this::onDepositItemClick);
        depositContainer.setVisibility(View.GONE);

        // Starts collapsed: passing true clears the selected state whatever it was before.
        updateMoreButton(true);
        moreButton.setOnClickListener(this);

        RecyclerView taskList = findViewById(R.id.task_list);
        taskList.setLayoutManager(new LinearLayoutManager(this));
        taskList.setAdapter(taskAdapter = new VipAdapter());
        View header = LayoutInflater.from(this).inflate(R.layout.header_vip_task, null);
        taskCountView = header.findViewById(R.id.task_count_view);
        taskProgressBar = header.findViewById(R.id.task_progress_bar);
        // The task adapter gets one header holding the count text and progress bar. Because of it,
        // adapter positions are shifted from data indexes, which VipAdapter.markTaskReceived
        // corrects for.
        taskAdapter.addHeaderView(header);
        taskAdapter.setOnItemChildClickListener(this);
        findViewById(R.id.deposit_entry).setOnClickListener(this);

        // Registers this activity as the pull-to-refresh listener; onRefresh below is called on each
        // pull.
        refreshLayout.setOnRefreshListener(this);
        // INVISIBLE rather than GONE, so the view still takes up its space in the layout when the
        // deposit flag is off.
        nextRankView.setVisibility(taskAdapter.depositEnabled ? View.VISIBLE : View.INVISIBLE);
        nicknameView.setSpannableText(SpUtils.getString("user_key_nickname"));
        ImageLoader.loadUrl(avatarView, SpUtils.getString("user_key_userpic"), R.drawable.placeholder_avatar,
                R.drawable.placeholder_avatar);
    }

    /**
     * 获取VIP等级信息回调
     *
     * @param vipInfoBean vip等级信息
     */
    @Override
    public void showVipInfo(VipInfoBean vipInfoBean) {
        ImageLoader.loadUrl(rankIconView, vipInfoBean.rankUrl, R.drawable.placeholder_rank, R.drawable.placeholder_rank);
        ImageLoader.loadUrl(rankBadgeView, vipInfoBean.rankUrl, R.drawable.placeholder_rank, R.drawable.placeholder_rank);
        rankNameView.setSpannableText(vipInfoBean.rankName);
        rankProgressBar.setMax(100);
        rankProgressBar.setProgress(vipInfoBean.getAmountProgress());
        rankChargeView.setSpannableText(vipInfoBean.rankCharge + "%");
        rankConvertView.setSpannableText(vipInfoBean.rankConvert);
        // Colours and resizes the amount and the next rank name inside the formatted sentence.
        // Their positions are found with indexOf, which returns the first match. Example: in "Need
        // 500 for V3" the amount "500" spans 5 to 8.
        try {
            String nextAmountText = vipInfoBean.getNextAmountText();
            String format = String.format(getString(R.string.vip_next_rank_format), nextAmountText,
                    vipInfoBean.nextRankName);
            int firstIndexOf = format.indexOf(nextAmountText);
            int lastIndexOf = format.indexOf(vipInfoBean.nextRankName);
            nextRankView.setTwoColorSizeSpans(firstIndexOf, firstIndexOf + nextAmountText.length(),
                    getColorValue(R.color.color_highlight), getDimen(R.dimen.text_size_large),
                    lastIndexOf, lastIndexOf + vipInfoBean.nextRankName.length(),
                    getColorValue(R.color.color_highlight), getDimen(R.dimen.text_size_small), format);
        } catch (Exception e) {
            // If anything while building the spans throws, the same sentence is shown as plain
            // text instead.
            nextRankView.setSpannableText(String.format(getString(R.string.vip_next_rank_format),
                    vipInfoBean.getNextAmountText(), vipInfoBean.nextRankName));
        }
    }

    /**
     * 充值奖励Item点击事件
     *
     * @param adapter  {@link BaseQuickAdapter}
     * @param view     点击View
     * @param position 点击位置
     */
    public void onDepositItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores clicks whose position has no item behind it.
        VipDepositBean item = depositAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // Only the row's action button starts a payment, and only when isFastClick returns false,
        // so a quick repeat tap is ignored. The item's amount, chargeId and tabTypeDesc go to the
        // dialog's pay request.
        if (view.getId() == R.id.deposit_action && !AndroidUtils.isFastClick()) {
            GamePlayDialog dialog = new GamePlayDialog(this, 1 ,  "等级充值礼包");
            dialog.submitPayRequest(item.amount, item.chargeId,"等级充值礼包" ,item.tabTypeDesc);
        }
    }

    /**
     * With downward true, or when the button is already selected, this collapses (unselected,
     * "查看更多"). Otherwise it expands (selected, "收起更多"). Calling it with false therefore toggles
     * the state.
     */
    public final void updateMoreButton(boolean downward) {
        if (moreButton.isSelected() || downward) {
            moreButton.setSelected(false);
            moreButton.setSpannableText("查看更多");
        } else {
            moreButton.setSelected(true);
            moreButton.setSpannableText("收起更多");
        }
    }

    @Override
    public void showTaskProgress(int taskProgress, List<VipTaskItemBean> vipTaskItemBean) {
        // The progress bar's maximum is the number of tasks and its value is the completed count.
        // Example: 2 of 5 tasks done fills the bar two fifths.
        taskCountView.setSpannableText(String.format(getString(R.string.vip_task_progress_format), taskProgress,
                vipTaskItemBean.size()));
        taskProgressBar.setMax(vipTaskItemBean.size());
        taskProgressBar.setProgress(taskProgress);
        taskAdapter.notifyDataChanged(true, vipTaskItemBean);
    }

    @Override
    public void showDeposits(List<VipDepositBean> list) {
        // A null list, which the presenter sends on error, or an empty list hides the whole
        // deposit section.
        if (list == null || list.size() == 0) {
            depositContainer.setVisibility(View.GONE);
        } else {
            depositContainer.setVisibility(View.VISIBLE);
            // Passes the current expand state so a reload keeps the list expanded or collapsed as
            // the user left it.
            depositAdapter.updateDeposits(moreButton.isSelected(), list);
        }
    }

    /**
     * 下拉刷新回调
     *
     * @param refreshLayout 刷新控件
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.getVipInfo();
        presenter.getVipTask();
        presenter.getVipDepositGift();
        // Ends the refresh animation right after the three requests are started, not from their
        // callbacks.
        this.refreshLayout.finishRefresh();
    }

    /**
     * 点击事件：展开或收起充值奖励，或进入充值页面
     *
     * @param v {@link View}
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.more_button) {
            if (!AndroidUtils.isFastClick()) {
                // The toggle must come first so refreshDisplay reads the new selected state.
                updateMoreButton(false);
                depositAdapter.refreshDisplay(moreButton.isSelected());
            }
        } else if (viewId == R.id.deposit_entry && checkLogin()) {
            startActivity(new Intent(this, DepositActivity.class));
        }
    }

    /**
     * 任务列表点击事件，领取任务奖励
     *
     * @param adapter  {@link BaseQuickAdapter}
     * @param view     点击的View
     * @param position 点击位置
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VipTaskItemBean item = taskAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.receive_action) {
            // Only a task with taskReceive 2, which VipAdapter draws as receivable, sends a claim
            // request; clicks on already received tasks do nothing.
            if (item.taskReceive == 2) {
                presenter.getVipReceive(item.id);
            }
        }
    }

    @Override
    public void onReceiveSuccess(String taskId) {
        showToastMessage("领取成功");
        // Updates the single task row in place instead of reloading the whole task list.
        taskAdapter.markTaskReceived(taskId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every section each time the screen returns to the foreground, so data changed
        // elsewhere, such as after a deposit, is shown. This depends on presenter having been set
        // by initData.
        presenter.getVipInfo();
        presenter.getVipTask();
        presenter.getVipDepositGift();
    }

    @Override
    public void initData() {
        // The presenter needs the view attached before any request, because its callbacks call
        // mView directly.
        presenter = new VipPresenter();
        presenter.attachView(this);
    }
}
