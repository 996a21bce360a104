/*
 * A dialog that lets the user send a gift paid for with crystals, or trade coins for crystals, on
 * two panels that swap visibility. refreshGiftList asks the presenter for gifts, and the presenter
 * calls showGiftList. That call opens the dialog if needed and caches both balances. onClick
 * checks those cached balances before it sends a gift over the live socket or asks for an
 * exchange. The dialog follows the host activity's lifecycle: it reloads crystals on resume and
 * dismisses itself on destroy.
 */
package com.selrivel.mwbox.dialog.live.giftex;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.game.LiveGiftBaseBean;
import com.selrivel.mwbox.bean.game.LiveGiftBean;
import com.selrivel.mwbox.bean.game.LiveGiftExBean;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

import java.util.ArrayList;
import java.util.List;

import app.live.dialog.LoadingDialog;
import app.request.GameRequestBuilder;
import app.request.LiveWebSocketManager;
import app.team.callback.IndexCallback;
import app.util.AndroidUtils;
import app.util.DecimalUtils;

import app.base.BaseDialog;

public class LiveGiftExDialog extends BaseDialog<LiveGiftPresenter> implements LiveGiftContract.View2,
        LifecycleObserver, IndexCallback, View.OnClickListener {

    /**
     * Picks both the window style in the constructor and the layout in onCreate, so it must be set
     * before the dialog is created.
     */
    public boolean landscape;
    public OnRechargeListener listener;

    public View giftPanel;
    public SlidingPageBeanLineLayout tabLayout;
    public RefreshView crystalView;
    public View exchangePanel;
    public RefreshView crystalDisplayView;
    public RefreshView coinView;
    public RefreshView exchangeCoinView;
    public MyEditText exchangeInput;

    public LiveGiftAdapter giftAdapter;

    /**
     * Balances stay as strings from the server and are parsed to int only when a click is
     * validated. Unparseable values count as 0.
     */
    public String coinBalance; // 电玩币余额
    public String crystalBalance; // 水晶币余额

    public LiveGiftExDialog(@NonNull BaseActivity activity, boolean landscape, OnRechargeListener listener) {
        super(activity, landscape ? R.style.DialogBottom : R.style.DialogRight);
        this.landscape = landscape;
        this.listener = listener;
    }

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        giftAdapter.setSelectedPosition(position);
    }

    /**
     * 切换面板可见性
     */
    public final void switchPanel(boolean showGift) {
        if (showGift) {
            giftPanel.setVisibility(View.VISIBLE);
            exchangePanel.setVisibility(View.GONE);
        } else {
            giftPanel.setVisibility(View.GONE);
            exchangePanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onExchangeSuccess(String msg) {
        // The message comes from the exchange response. The input is cleared so a later opening
        // does not resubmit the old amount.
        new LoadingDialog(activity).showMessage(msg);
        exchangeInput.setTextIfChanged("");
        dismiss();
    }

    @Override
    public void showGiftList(LiveGiftBaseBean baseBean) {
        // A gift list arriving is what opens the dialog, so callers use refreshGiftList rather
        // than show().
        if (!isShowing()) {
            show();
        }

        // These cached values are what onClick checks against, so they must be refreshed on every
        // list or crystal update.
        coinBalance = baseBean.aclCoin;
        crystalBalance = baseBean.crystal;

        // 切换到礼物界面
        switchPanel(true);
        crystalView.setSpannableText(baseBean.crystal);
        crystalDisplayView.setSpannableText(baseBean.crystal);
        coinView.setSpannableText(baseBean.aclCoin);
        // The selection is reset before new data is bound, so an index from the old list cannot
        // highlight or send a different gift.
        giftAdapter.selectedPosition = -1;
        giftAdapter.notifyDataChanged(true, baseBean.giftList);
    }

    @Override
    public void showCrystalInfo(LiveGiftExBean giftExBean) {
        coinBalance = giftExBean.aclCoin;
        crystalBalance = giftExBean.crystal;
        crystalView.setSpannableText(crystalBalance);
        crystalDisplayView.setSpannableText(giftExBean.crystal);
        coinView.setSpannableText(giftExBean.aclCoin);
    }

    @Override
    public void onIndexChanged(int position) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        if (isShowing()) {
            dismiss();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        // Reloading crystals on resume picks up balance changes made while the activity was in the
        // background, for example after a recharge.
        if (isShowing()) {
            presenter.loadCrystal();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_exchange) { // 切换到兑换界面
            switchPanel(false);
        } else if (id == R.id.ll_coin) { // 充值
            if (listener != null) {
                listener.onRecharge();
            }
        } else if (id == R.id.tv_cry_gift) {  // 发送礼物
            // 水晶足够后再发送礼物
            LiveGiftBean giftBean = giftAdapter.getItem(giftAdapter.selectedPosition);
            if (giftBean == null) {
                showToastMessage("请选择需要赠送的礼物");
                return;
            }
            // A gift costing 30 with a crystal balance of 20 stops here and asks the user to
            // exchange first.
            int score = DecimalUtils.parseIntOrDefault(giftBean.score, 0);
            int balance = DecimalUtils.parseIntOrDefault(crystalBalance, 0);
            if (score > balance) {
                showToastMessage("水晶不足，请兑换后在赠送");
                return;
            }
            // The gift is sent only when both network and socket are available, and the dialog
            // closes right after sending without waiting for a reply.
            if (checkPrerequisites()) {
                LiveWebSocketManager.getInstance().sendMessage(GameRequestBuilder.buildGiftRequest(giftBean));
                dismiss();
            }
        } else if (id == R.id.tv_ex_now) { // 立即兑换
            // 校验兑换数量
            int exNum = DecimalUtils.parseIntOrDefault(exchangeInput.getTextString(), 0);
            if (exNum == 0) {
                showToastMessage("兑换水晶不能为0或者为空");
                return;
            }
            int coinNum = DecimalUtils.parseIntOrDefault(coinBalance, 0);
            // Each crystal costs 10 coins. Exchanging 5 needs 50 coins, so a balance of 40 is
            // refused.
            if (exNum * 10 > coinNum) {
                showToastMessage("电玩币不足，请充值");
                return;
            }
            presenter.exchangeCrystal(String.valueOf(exNum));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(landscape ? R.layout.dialog_live_gift_ex_landscape : R.layout.dialog_live_gift_ex_portrait);

        // The window attributes are changed and written back with setAttributes, so the size and
        // gravity below apply to the dialog window itself.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        giftPanel = findViewById(R.id.ll_main_gift);
        exchangePanel = findViewById(R.id.rv_exchange);

        // Landscape docks a full-width panel at the bottom. Portrait docks a full-height panel at
        // the end edge.
        if (landscape) {
            // 横屏模式，对话框宽度为全屏宽度，靠底部显示
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        } else {
            // 竖屏模式，对话框高度为全屏高度，靠右显示
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.END;
            window.setAttributes(params);
            // In portrait the gift panel's width is set to the screen height.
            ViewGroup.LayoutParams layoutParams = giftPanel.getLayoutParams();
            layoutParams.width = AndroidUtils.getScreenHeight(activity);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            giftPanel.setLayoutParams(layoutParams);
        }

        // The observer is removed in onDestroy, so the activity does not keep calling into a
        // destroyed dialog.
        activity.getLifecycle().addObserver(this);
        switchPanel(true);

        // tabLayout must be found before initTabs, which binds the view pager through it.
        tabLayout = findViewById(R.id.tl_tabs);
        initTabs();
        tabLayout.setOnTabSelectListener(this);

        crystalView = findViewById(R.id.tv_score);
        crystalDisplayView = findViewById(R.id.tv_crystal);
        coinView = findViewById(R.id.ll_coin);
        exchangeCoinView = findViewById(R.id.tv_draw_coin);
        exchangeInput = findViewById(R.id.et_input);

        findViewById(R.id.ll_exchange).setOnClickListener(this);
        findViewById(R.id.tv_cry_gift).setOnClickListener(this);
        coinView.setOnClickListener(this);
        findViewById(R.id.tv_ex_now).setOnClickListener(this);

        // 监听exchangeInput的内容变化
        exchangeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputText = exchangeInput.getTextString();
                // An empty or "0" input shows a cost of 0 without doing any arithmetic.
                if (TextUtils.isEmpty(inputText) || TextUtils.equals("0", inputText)) {
                    exchangeCoinView.setSpannableText("0");
                } else {
                    // 所需电玩币 = 兑换水晶数 * 10
                    String coinNum = DecimalUtils.multiplyTruncatedKeepZeros(inputText, "10", 0);
                    exchangeCoinView.setSpannableText(coinNum);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are dropped so the destroyed dialog no longer holds the callback or the
        // adapter.
        listener = null;
        giftAdapter = null;
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new LiveGiftPresenter();
        presenter.attachView(this);
    }

    /**
     * Builds a single "gift" tab whose page is a 4-column grid, and creates giftAdapter, which the
     * later list and click code depends on.
     */
    public final void initTabs() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ArrayList<View> views = new ArrayList<>();
        List<TitleBean> tabs = new ArrayList<>();

        // 设置第一页
        RecyclerView rvGift = (RecyclerView) inflater.inflate(R.layout.layout_recycler_view, null);
        rvGift.setLayoutManager(new GridLayoutManager(activity, 4));
        giftAdapter = new LiveGiftAdapter();
        rvGift.setAdapter(giftAdapter);
        views.add(rvGift);
        tabs.add(new TitleBean(String.valueOf(1), getStringById(R.string.gift)));

        // 绑定ViewPager
        tabLayout.setViewPager((ViewPager) findViewById(R.id.vp_viewpager), tabs, views);

        // 单项监听器
        giftAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    /**
     * 加载礼物信息
     */
    public void refreshGiftList() {
        // The result comes back asynchronously through showGiftList, or a toast on failure or an
        // empty list.
        presenter.loadGiftList();
    }

    /**
     * 检查发送礼物前提条件是否满足
     *
     * @return true 满足条件，false 不满足条件
     */
    public boolean checkPrerequisites() {
        // Network is checked before the socket, so only the first failing condition is reported.
        if (!AndroidUtils.isNetworkAvailable()) {
            showToastMessage(getStringById(R.string.network_unavailable));
            return false;
        }
        if (!LiveWebSocketManager.getInstance().isConnected()) {
            showToastMessage(getStringById(R.string.socket_disconnected));
            return false;
        }
        return true;
    }

    public interface OnRechargeListener {

        void onRecharge();

    }
}
