/*
 * Game deposit screen with four deposit-list tabs (types 1, 2, 4, 5) and an exchange tab (type 6),
 * a card-receive list, and score and coin balances. DepositActivity asks DepositPresenterImpl for
 * data and gets it back through the DepositView callbacks. showGameDepositList routes each list to
 * the adapter that matches its type. Tapping an item opens GamePlayDialog with the cached pay
 * channels. Data is reloaded fully on every resume and pull-to-refresh, and only the current tab's
 * list is reloaded on a tab change. initData must attach the presenter before onResume calls
 * loadData, and initView must build the tabs before getCurrentType is read.
 */
package com.selrivel.mwbox.ui.deposit;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.pay.GameCardBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.DecimalUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import game.ExchangeDialog;

import app.util.AndroidUtils;

import app.team.callback.IndexCallback;

/**
 * 游戏充值页面
 */
public class DepositActivity extends BaseActivity<DepositPresenterImpl> implements DepositContract.DepositView,
    View.OnClickListener, OnRefreshListener, IndexCallback {

    public RefreshView gameScoreText;
    public RefreshView gameCoinText;
    public RefreshView cardScoreText;
    public RefreshView exchangeText;
    public RefreshView receiveButton;
    public MyEditText amountInput;
    public SlidingPageBeanLineLayout tabLayout;
    public FixRefreshLayout refreshLayout;

    public View cardListLayout;

    /**
     * Card-receive list, filled by showCardList and relabelled after a successful receive.
     */
    public GameReceiveAdapter receiveAdapter;

    /**
     * Each deposit adapter is created for one tab type. The field names follow tab order:
     * thirdDepositAdapter holds type 4 and fifthDepositAdapter holds type 5.
     */
    public GameDepositNewAdapter firstDepositAdapter;

    public GameDepositNewAdapter secondDepositAdapter;

    public GameDepositNewAdapter thirdDepositAdapter;

    public GameDepositNewAdapter fifthDepositAdapter;

    // 支付通道
    public List<PayChannelBean> payChannels;

    /**
     * Filled by createDepositAdapter only for types 1, 2 and 3, and null otherwise. bindTabDesc
     * therefore returns early when its header was never built.
     */
    public RefreshView firstTabDesc;

    public RefreshView secondTabDesc;

    public RefreshView thirdTabDesc;

    // 刷新数据
    private void loadData(boolean needRefresh) {
        if (needRefresh) {
            presenter.getVipInfo();
            presenter.getCardInfo();
            // 获取支付通道
            presenter.loadPayChannels();
        }
        int type = getCurrentType();
        // 兑换页不加载充值列表
        if (type != 6) {
            presenter.getGameDepositList(type);
        }
    }

    // 更新领取按钮
    public final void updateReceiveButton(int size) {
        if (size == 0) {
            receiveButton.setEnabled(false);
            receiveButton.setSpannableText(getString(R.string.E));
            receiveButton.setTextColor(getColorValue(R.color.R0));
        } else {
            receiveButton.setEnabled(true);
            receiveButton.setSpannableText(getString(size == 1 ? R.string.Id : R.string.D));
            receiveButton.setTextColor(getColorValue(R.color.J));
        }
    }

    /**
     * Shows the first list item's tabTypeDesc in the tab header, and hides the header when the
     * list is empty or the text is empty.
     */
    public final void bindTabDesc(RefreshView descText, GameDepositBean bean) {
        if (descText == null) {
            return;
        }
        if (bean != null && !TextUtils.isEmpty(bean.tabTypeDesc)) {
            descText.setVisibility(View.VISIBLE);
            descText.setSpannableText(bean.tabTypeDesc);
        } else {
            descText.setVisibility(View.GONE);
        }
    }

    public final void bindVipBonus(View vipView, RefreshView desText) {
        // vip 和充值返利大于0
        if (TextUtils.isEmpty(App.getAppConfig().vipGrade) || TextUtils.isEmpty(App.getAppConfig().vipRankCharge) ||
            TextUtils.equals("0", App.getAppConfig().vipRankCharge)) {
            vipView.setVisibility(View.GONE);
        } else {
            vipView.setVisibility(View.VISIBLE);
            String showBonus = String.format(" 可额外获赠%s电玩币", App.getAppConfig().vipRankCharge + "%");
            // Spans are index-based on the final message. With vipGrade "5" and rebate "10",
            // message is "您为5级用户 可额外获赠10%电玩币". The first span covers index 2 to 3, the "5". The
            // second span covers the trailing showBonus text.
            String message = String.format("您为%1s级用户%2s", App.getAppConfig().vipGrade, showBonus);
            desText.setTwoColorSpans(2,
                2 + App.getAppConfig().vipGrade.length(), getColorValue(R.color.v2),
                message.length() - showBonus.length(), message.length(), getColorValue(R.color.v2),
                message
            );
        }
    }

    public void showGamePlayDialog(GameDepositBean bean, int type) {
        // hideLoading2 is called only when channels have arrived. The dialog is built either way.
        if (payChannels != null) {
            hideLoading2();
        }
        GamePlayDialog dialog = new GamePlayDialog(this, true, type, "充值中心");
        // Every field the dialog needs is copied from the tapped bean, together with the tab type.
        dialog.dispatchPayChannels(payChannels, bean.amount, bean.amountShow, bean.crystal, bean.amountScore, bean.id, bean.amountType);
    }

    // 存款标签
    public final GameDepositNewAdapter createDepositAdapter(LayoutInflater inflater, RecyclerView recyclerView, int type) {
        GameDepositNewAdapter recyclerAdapter = new GameDepositNewAdapter(type);
        if (type == 4) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }
        recyclerView.setAdapter(recyclerAdapter);
        if (type == 5) {
            View vipView = inflater.inflate(R.layout.V2, null);
            RefreshView vipDesText = vipView.findViewById(R.id.wo);
            bindVipBonus(vipView, vipDesText);
            recyclerAdapter.addHeaderView(vipView);
            View eventLayout = inflater.inflate(R.layout.W2, null);
            recyclerAdapter.addHeaderView(eventLayout);
        } else if (type != 4) {
            View vipView = inflater.inflate(R.layout.V2, null);
            RefreshView vipDesText = vipView.findViewById(R.id.wo);
            bindVipBonus(vipView, vipDesText);
            recyclerAdapter.addHeaderView(vipView);
            View descView = inflater.inflate(R.layout.S2, null);
            if (type == 1) {
                firstTabDesc = descView.findViewById(R.id.z7);
            } else if (type == 2) {
                secondTabDesc = descView.findViewById(R.id.z7);
            } else if (type == 3) {
                thirdTabDesc = descView.findViewById(R.id.z7);
            }
            recyclerAdapter.addHeaderView(descView);
        } else {
            View eventLayout = inflater.inflate(R.layout.W2, null);
            recyclerAdapter.addHeaderView(eventLayout);
        }
        // All deposit tabs share one click handler. It tells the tabs apart through the adapter's
        // depositType.
        recyclerAdapter.setOnItemClickListener(this::onDepositItemClick);
        return recyclerAdapter;
    }

    // 兑换中心
    public final View createExchangeView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.l3, null);
        cardScoreText = view.findViewById(R.id.fk);
        exchangeText = view.findViewById(R.id.gk);
        amountInput = view.findViewById(R.id.m5);
        view.findViewById(R.id.dk).setOnClickListener(this);
        return view;
    }

    /**
     * Maximum whole amount that can be exchanged. It is computed in showGameScore and checked
     * against the typed amount in onClick.
     */
    public String selectedAmount = "0";

    public final int getCurrentType() {
        // Returns the type number of the selected tab (1, 2, 4, 5 or 6), not its index.
        return tabLayout.getCurrentTypeNum();
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.Tg);
        gameScoreText = findViewById(R.id.sm);
        gameCoinText = findViewById(R.id.pj);
        cardListLayout = findViewById(R.id.q2);
        receiveButton = findViewById(R.id.gm);
        RecyclerView receiveRecycler = findViewById(R.id.tg);
        receiveRecycler.setLayoutManager(new LinearLayoutManager(this));
        receiveRecycler.setAdapter(receiveAdapter = new GameReceiveAdapter());
        cardListLayout.setVisibility(View.GONE);
        tabLayout = findViewById(R.id.i3);
        MyViewPager viewPager = findViewById(R.id.lo);
        ArrayList<View> viewList = new ArrayList<>();
        List<TitleBean> mTitles = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Tab order is types 1, 2, 4, 5 and then the exchange view (type 6). The views in viewList
        // line up one-to-one with mTitles.
        RecyclerView firstRecycler = (RecyclerView) inflater.inflate(R.layout.M2, null);
        firstDepositAdapter = createDepositAdapter(inflater, firstRecycler, 1);
        mTitles.add(new TitleBean(1, getString(R.string.T1)));
        RecyclerView secondRecycler = (RecyclerView) inflater.inflate(R.layout.M2, null);
        secondDepositAdapter = createDepositAdapter(inflater, secondRecycler, 2);
        mTitles.add(new TitleBean(2, getString(R.string.R1)));
        RecyclerView thirdRecycler = (RecyclerView) inflater.inflate(R.layout.N2, null);
        thirdDepositAdapter = createDepositAdapter(inflater, thirdRecycler, 4);
        mTitles.add(new TitleBean(4, getString(R.string.N1)));
        RecyclerView forthRecycler = (RecyclerView) inflater.inflate(R.layout.M2, null);
        fifthDepositAdapter = createDepositAdapter(inflater, forthRecycler, 5);
        mTitles.add(new TitleBean(5, getString(R.string.P1)));
        mTitles.add(new TitleBean(6, getString(R.string.n2)));
        viewList.add(firstRecycler);
        viewList.add(secondRecycler);
        viewList.add(thirdRecycler);
        viewList.add(forthRecycler);
        viewList.add(createExchangeView(inflater));
        // The views and titles must be added in the same order, since the tab layout pairs them by
        // position.
        tabLayout.setViewPager(viewPager, mTitles, viewList);
        findViewById(R.id.d8).setOnClickListener(this);
        findViewById(R.id.gm).setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The "page" extra picks the start tab. Pages 1 and 2 map to indices 1 and 2, and pages 3
        // to 5 map to page minus 1, so page 3 gives index 2 and page 5 gives index 4 (exchange). 0
        // or out-of-range values keep the default tab.
        int currentMenu = getIntent().getIntExtra("page", 0);
        if (currentMenu > 0 && currentMenu <= 5) {
            if (currentMenu >= 3) {
                tabLayout.setCurrentTab(currentMenu - 1);
            } else {
                tabLayout.setCurrentTab(currentMenu);
            }
        }
        // The listener is set after the initial tab is chosen, so the tab set from the intent does
        // not trigger onIndexChanged.
        tabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void initData() {
        presenter = new DepositPresenterImpl();
        // The presenter is attached here and used by loadData from onResume onwards.
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.c;
    }

    // 领取查询
    @Override
    public void showCardList(int total, List<GameCardBean> cardList) {
        // An empty or null list hides the whole card section and leaves the button and adapter as
        // they were.
        if (cardList == null || cardList.size() == 0) {
            cardListLayout.setVisibility(View.GONE);
        } else {
            cardListLayout.setVisibility(View.VISIBLE);
            updateReceiveButton(total);
            receiveAdapter.notifyDataChanged(true, cardList);
        }
    }

    // 领取回调
    @Override
    public void onReceiveSuccess() {
        // Resets the button to its disabled zero state and lets the adapter relabel the rows
        // already shown.
        updateReceiveButton(0);
        receiveAdapter.updateReceiveTexts();
    }

    // 游戏余额
    @Override
    public void showGameScore(String amount, GameScoreCoinBean bean) {
        gameCoinText.setSpannableText(bean.gameCoin);
        gameScoreText.setSpannableText(bean.gameScore);
        // The same gameScore is shown both in the header and on the exchange tab.
        cardScoreText.setSpannableText(bean.gameScore);
        // 游戏积分
        if (DecimalUtils.isGreaterOrEqual(bean.gameScore, amount)) {
            selectedAmount = DecimalUtils.divideTruncated(bean.gameScore, amount, 0);
            exchangeText.setTwoHighlightText(R.color.D2, selectedAmount,
                R.color.a3, amount + ":1", R.string.M4);
            // setTextIfChanged keeps what the user typed when the value is unchanged.
            amountInput.setTextIfChanged(selectedAmount);
        } else {
            selectedAmount = "0";
            exchangeText.setTwoHighlightText(R.color.D2, selectedAmount,
                R.color.a3, amount + ":1", R.string.M4);
            amountInput.setTextIfChanged(selectedAmount);
        }
    }

    @Override
    public void showPayChannels(List<PayChannelBean> payChannels) {
        this.payChannels = payChannels;
    }

    // 游戏存款列表
    @Override
    public void showGameDepositList(int type, List<GameDepositBean> depositList) {
        // Type 3 only updates its description. Types 4 and 5 have no description header, and types
        // 1 and 2 update both their list and their description.
        if (type == 1) {
            firstDepositAdapter.notifyDataChanged(true, depositList);
            bindTabDesc(firstTabDesc, (depositList != null && depositList.size() > 0) ? depositList.get(0) : null);
        } else if (type == 2) {
            secondDepositAdapter.notifyDataChanged(true, depositList);
            bindTabDesc(secondTabDesc, (depositList != null && depositList.size() > 0) ? depositList.get(0) : null);
        } else if (type == 3) {
            bindTabDesc(thirdTabDesc, (depositList != null && depositList.size() > 0) ? depositList.get(0) : null);
        } else if (type == 4) {
            thirdDepositAdapter.notifyDataChanged(true, depositList);
        } else if (type == 5) {
            fifthDepositAdapter.notifyDataChanged(true, depositList);
        }
    }

    public void onDepositItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on every deposit tab using GameDepositNewAdapter, which
        // createDepositAdapter guarantees.
        GameDepositNewAdapter showAdapter = (GameDepositNewAdapter) adapter;
        if (showAdapter == null) {
            return;
        }
        // Rapid repeat taps are dropped so that several payment dialogs cannot open.
        if (AndroidUtils.isFastClick()) {
            return;
        }
        GameDepositBean gameDepositBean = showAdapter.getItem(position);
        if (gameDepositBean == null) {
            return;
        }
        // Items with a hidden image are only purchasable when limitFlag is true; otherwise the H4
        // toast is shown. Items without a hidden image always open the dialog.
        if (!TextUtils.isEmpty(gameDepositBean.imageHideUrl)) {
            if (!gameDepositBean.limitFlag) {
                showToastMessage(getString(R.string.H4));
            } else {
                showGamePlayDialog(gameDepositBean, showAdapter.depositType);
            }
        } else {
            showGamePlayDialog(gameDepositBean, showAdapter.depositType);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        loadData(true);
        // The refresh indicator closes right after the requests are issued, without waiting for
        // their callbacks.
        refreshLayout.finishRefresh();
    }

    // 兑换回调
    @Override
    public void onExchangeSuccess(String amount) {
        new ExchangeDialog(this).showCoinResult(amount);
        // After an exchange, VIP info is fetched again.
        presenter.getVipInfo();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dk) {
            // 兑换中心
            String amount = amountInput.getTextString();
            // The typed amount must be non-empty and no greater than selectedAmount. For example
            // with selectedAmount "2", typing "3" shows the R4 toast.
            if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(selectedAmount) ||
                !DecimalUtils.isLessOrEqual(amount, selectedAmount)) {
                showToastMessage(getString(R.string.R4));
            } else {
                presenter.exchangeScore(amount);
            }
        } else if (id == R.id.d8) {
            finish();
        } else if (id == R.id.gm) {
            // 领取
            presenter.getReceive();
        }
    }

    @Override
    public void onIndexChanged(int currentIndex) {
        // A tab change reloads only the new tab's deposit list, not VIP, card or channel data.
        loadData(false);
    }

}
