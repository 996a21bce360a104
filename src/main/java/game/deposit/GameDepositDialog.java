/*
 * Shows a game top-up dialog, in a landscape or a portrait layout. It has four deposit-list pages
 * (types 1, 2, 4 and 5) and a fifth page for exchanging game score into coins.
 * GameDepositPresenter, created in createPresenter, fetches the data and calls back into the View2
 * methods here. showDepositList shows the dialog and starts the pay-channel and member-info loads,
 * and the member-info result leads on to showGameScore. Tapping a deposit item opens
 * GamePlayDialog with the cached pay channels, and submitting on the exchange page sends the typed
 * score to the presenter.
 */
package game.deposit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.ui.deposit.GameDepositNewAdapter;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLayout;

import java.util.ArrayList;
import java.util.List;

import game.ExchangeDialog;
import app.team.callback.IndexCallback;
import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.base.BaseDialog;

/**
 * 游戏充值对话框，支持横屏和竖屏布局
 */
public class GameDepositDialog extends BaseDialog<GameDepositPresenter> implements
        GameDepositContract.View2, View.OnClickListener, IndexCallback {

    /**
     * Set at construction; it picks the dialog style, the layouts, the adapter constructor and the
     * grid shape throughout.
     */
    public boolean landscape;

    /**
     * Deposit type to bring forward when the dialog is shown; 0 means keep the pager's own
     * selection. selectTab2 and selectTab4 set it, and resetAndLoad clears it.
     */
    public int currentTab = 0;
    public String gameCode;
    public String gameTitle;
    /**
     * Upper bound that onClick checks the typed exchange amount against; showGameScore recomputes
     * it from the latest score.
     */
    public String gameScore = "0";

    /**
     * One adapter per deposit page; updateDepositList routes an incoming list to the adapter
     * matching its type.
     */
    public GameDepositNewAdapter adapterType1;
    public GameDepositNewAdapter adapterType2;
    public GameDepositNewAdapter adapterType4;
    public GameDepositNewAdapter adapterType5;
    public SlidingPageBeanLayout tabLayout;
    public RefreshView amountView;
    public RefreshView scoreView;
    public MyEditText inputEdit;
    /**
     * Cached by showPayChannels and handed to each GamePlayDialog; it stays null until a channel
     * response arrives while the dialog is showing.
     */
    public List<PayChannelBean> payChannels;

    public GameDepositDialog(@NonNull BaseActivity activity, boolean landscape, String gameCode, String gameTitle) {
        // The landscape flag chooses between two dialog styles before any layout is set.
        super(activity, landscape ? R.style.u : R.style.E);
        this.gameCode = gameCode;
        this.gameTitle = gameTitle;
        this.landscape = landscape;
    }

    @Override
    public void createPresenter() {
        presenter = new GameDepositPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen per orientation, and the view ids looked up below are expected to
        // exist in both layouts.
        setContentView(landscape ? R.layout.r0 : R.layout.q0);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // Stretches the dialog window to full width with content height, centred on screen.
        window.setAttributes(params);

        tabLayout = findViewById(R.id.i3);
        ArrayList<View> pageViews = new ArrayList<>();
        List<TitleBean> titles = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(activity);

        // Each deposit page is a RecyclerView paired with a TitleBean carrying its type number;
        // getCurrentTypeNum later maps the selected tab back to that number.
        RecyclerView view1 = createRecyclerView(inflater, 1);
        adapterType1 = createDepositAdapter(view1, 1);
        titles.add(new TitleBean(1, getString(R.string.T1)));

        RecyclerView view2 = createRecyclerView(inflater, 2);
        adapterType2 = createDepositAdapter(view2, 2);
        titles.add(new TitleBean(2, getString(R.string.R1)));

        RecyclerView view4 = createRecyclerView(inflater, 4);
        adapterType4 = createDepositAdapter(view4, 4);
        titles.add(new TitleBean(4, getString(R.string.N1)));

        RecyclerView view5 = createRecyclerView(inflater, 5);
        adapterType5 = createDepositAdapter(view5, 5);
        titles.add(new TitleBean(5, getString(R.string.P1)));

        // Type 6 labels the exchange page built by createView; it has no adapter, so list updates
        // never reach it.
        titles.add(new TitleBean(6, getString(R.string.n2)));

        // Pages are added in the same order as the titles, so that title i labels page i.
        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view4);
        pageViews.add(view5);
        pageViews.add(createView(inflater));

        MyViewPager viewPager = findViewById(R.id.lo);
        tabLayout.setupPages(viewPager, titles, pageViews);
        // A tab is forced only when currentTab was already set before onCreate ran and the tab
        // layout reports a matching position.
        if (currentTab != 0) {
            int typePosition = tabLayout.getTabPosition(currentTab);
            if (typePosition == currentTab) {
                tabLayout.setCurrentTab(currentTab);
            }
        }
        // With five pages, a limit of 4 keeps every page alive, so switching tabs neither
        // re-inflates pages nor drops adapter data.
        viewPager.setOffscreenPageLimit(4);
        // Tab changes arrive in onIndexChanged, which refreshes the list of the newly selected
        // page.
        tabLayout.setOnTabSelectListener(this);
        View closeView = findViewById(R.id.p8);
        closeView.setOnClickListener(this);
    }

    @Override
    public void showPayChannels(List<PayChannelBean> list) {
        // Channel results that arrive after the dialog was dismissed are ignored and not cached.
        if (!isShowing()) {
            return;
        }
        payChannels = list;
    }

    /** 创建充值视图 */
    public final RecyclerView createRecyclerView(LayoutInflater inflater, int type) {
        // Type 4 has its own page layout in each orientation; all other types share one.
        if (landscape) {
            return (RecyclerView) inflater.inflate(type == 4 ? R.layout.O2 : R.layout.Q2, null);
        } else {
            return (RecyclerView) inflater.inflate(type == 4 ? R.layout.P2 : R.layout.R2, null);
        }
    }

    /** 创建兑换视图 */
    private View createView(LayoutInflater inflater) {
        View view = null;
        if (landscape) {
            view = inflater.inflate(R.layout.n3, null);
        } else {
            view = inflater.inflate(R.layout.m3, null);
        }
        // Wires the exchange page. The score and amount views are filled by showGameScore, the
        // input is read on submit, and both clickable views are handled in onClick.
        scoreView = view.findViewById(R.id.sm);
        amountView = view.findViewById(R.id.Sm);
        inputEdit = view.findViewById(R.id.k5);
        View exchangeView = view.findViewById(R.id.ej);
        exchangeView.setOnClickListener(this);
        View submitView = view.findViewById(R.id.hk);
        submitView.setOnClickListener(this);
        return view;
    }

    public final GameDepositNewAdapter createDepositAdapter(RecyclerView recyclerView, int type) {
        GameDepositNewAdapter adapter;
        if (landscape) {
            adapter = new GameDepositNewAdapter(type);
        } else {
            adapter = new GameDepositNewAdapter(activity, type);
        }
        // Landscape shows a vertical grid with 2 columns for type 4 and 3 for the other types;
        // portrait scrolls horizontally in 2 rows.
        if (landscape) {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, type == 4 ? 2 : 3));
        } else {
            // 参数依次为：上下文、跨度数、方向、是否反向布局
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2,
                    GridLayoutManager.HORIZONTAL, false));
        }
        recyclerView.setAdapter(adapter);
        // All four adapters share one click handler; the adapter passed back identifies its page
        // through depositType.
        adapter.setOnItemClickListener(this::onDepositItemClick);
        return adapter;
    }

    /** 获取当前页面对应的类型，没有tab时为1 */
    private int getCurrentPageType() {
        // Before onCreate has built the tabs there is no tab layout, so type 1 is assumed.
        if (tabLayout == null) {
            return 1;
        } else {
            return tabLayout.getCurrentTypeNum();
        }
    }

    /** 显示对话框并刷新充值列表，同时拉取支付渠道和会员信息 */
    @Override
    public void showDepositList(int type, List<GameDepositBean> list) {
        // show() runs first so that the isShowing checks in showPayChannels and showGameScore pass
        // for the requests started below; the score and amount views are cleared until a fresh
        // score arrives.
        show();
        updateDepositList(type, list);
        scoreView.setSpannableText("0");
        amountView.setSpannableText("");
        presenter.loadPayChannels();
        presenter.getVipInfo();
    }

    @Override
    public void updateDepositList(int type, List<GameDepositBean> list) {
        // Types 3, 6 and any other value have no adapter, so their lists are dropped.
        if (type == 1) {
            adapterType1.notifyDataChanged(true, list);
        } else if (type == 2) {
            adapterType2.notifyDataChanged(true, list);
        } else if (type == 3) {
            // 类型3没有对应的页面
        } else if (type == 4) {
            adapterType4.notifyDataChanged(true, list);
        } else if (type == 5) {
            adapterType5.notifyDataChanged(true, list);
        }
    }

    /** 重新拉取当前选中的页面数据 */
    public void resetAndLoad() {
        // Clearing currentTab means no tab is forced, and the reload targets whichever tab is
        // already selected.
        currentTab = 0;
        presenter.loadDepositList(getCurrentPageType());
    }

    /** 选中第二个tab充值页面 */
    public void selectTab2() {
        currentTab = 2;
        // With no tab layout yet, it loads type 4, and showDepositList then shows the dialog.
        if (tabLayout == null) {
            presenter.loadDepositList(4);
        } else {
            // This local holds the tab now shown, while the field holds the wanted tab, 2.
            int currentTab = tabLayout.getCurrentTabX();
            if (currentTab != this.currentTab) {
                int tabPosition = tabLayout.getTabPosition(this.currentTab);
                // The switch happens only when the layout reports a position equal to 2. The
                // dialog is shown, and the tab change is posted 70 ms later rather than applied at
                // once.
                if (tabPosition == this.currentTab) {
                    show();
                    tabLayout.postDelayed(this::applyCurrentTab, 70);
                    return;
                }
            }
            // Otherwise the request is cleared and the current page is loaded; showDepositList
            // then shows the dialog.
            this.currentTab = 0;
            presenter.loadDepositList(getCurrentPageType());
        }
    }

    /** 选中类型为4的充值页面 */
    public void selectTab4() {
        currentTab = 4;
        // Once the tab layout exists, no page list is reloaded here. Only channels and member info
        // are fetched, the dialog is shown, and the move to type 4 is posted 70 ms later.
        if (tabLayout == null) {
            presenter.loadDepositList(getCurrentPageType());
        } else {
            presenter.loadPayChannels();
            presenter.getVipInfo();
            show();
            tabLayout.postDelayed(this::applyCurrentTabLater, 70);
        }
    }

    public final void applyCurrentTab() {
        // Runs from a postDelayed callback, so it reads currentTab at run time, not at the time it
        // was posted.
        tabLayout.setCurrentTab(currentTab);
    }

    public final void applyCurrentTabLater() {
        tabLayout.setCurrentTab(currentTab);
    }

    public void onDepositItemClick(BaseQuickAdapter quickAdapter, View view1, int position) {
        GameDepositNewAdapter adapter = (GameDepositNewAdapter) quickAdapter;
        if (adapter == null) {
            return;
        }
        // Repeated taps inside the fast-click window are dropped, so one tap opens at most one pay
        // dialog.
        if (AndroidUtils.isFastClick()) {
            return;
        }
        GameDepositBean depositBean = adapter.getItem(position);
        if (depositBean == null) {
            return;
        }
        // An item with a hide image can be chosen only when its limitFlag is set; otherwise a
        // toast is shown and nothing opens.
        if (!TextUtils.isEmpty(depositBean.imageHideUrl)) {
            if (!depositBean.limitFlag) {
                showToastMessage(getString(R.string.H4));
                return;
            }
        }
        openPlayDialog(depositBean, adapter.depositType);
    }

    @Override
    public void onExchangeSuccess(String coin) {
        // The coin result is shown in a separate dialog before this one closes.
        new ExchangeDialog(activity).showCoinResult(coin);
        dismiss();
    }

    @Override
    public void showGameScore(String batio, GameScoreCoinBean bean) {
        // Score results that arrive after dismissal are ignored.
        if (!isShowing()) {
            return;
        }
        scoreView.setSpannableText(bean.gameScore);
        // batio is the score-per-coin ratio taken from member info. When the score covers at least
        // one unit, the exchangeable amount is score divided by batio, truncated to 0 decimals: a
        // score of 250 with a batio of 100 gives 2, and the label shows 100:1.
        if (DecimalUtils.isGreaterOrEqual(bean.gameScore, batio)) {
            String result = DecimalUtils.divideTruncated(bean.gameScore, batio, 0);
            gameScore = result;
            inputEdit.setTextIfChanged(result);
            if (landscape) {
                // The two orientations differ only in the string template used for the amount
                // label.
                amountView.setTwoHighlightText(R.color.v2, gameScore, R.color.v2,
                        batio + ":1", R.string.M4);
            } else {
                amountView.setTwoHighlightText(R.color.v2, gameScore, R.color.v2,
                        batio + ":1", R.string.F4);
            }
        } else {
            // Below the ratio nothing can be exchanged, so both the limit and the input are set to
            // 0.
            gameScore = "0";
            inputEdit.setTextIfChanged("0");
            if (landscape) {
                amountView.setTwoHighlightText(R.color.v2, "0", R.color.v2,
                        batio + ":1", R.string.M4);
            } else {
                amountView.setTwoHighlightText(R.color.v2, "0", R.color.v2,
                        batio + ":1", R.string.F4);
            }
        }
    }

    public void openPlayDialog(GameDepositBean bean, int type) {
        // A loading indicator is hidden only when channels are already cached; the pay dialog
        // receives payChannels either way, even when it is null.
        if (payChannels != null) {
            hideLoading2();
        }
        GamePlayDialog playDialog = new GamePlayDialog(activity, landscape, type,
                gameCode, gameTitle);
        playDialog.dispatchPayChannels(payChannels, bean.amount, bean.amountShow,
                bean.crystal, bean.amountScore, bean.id, bean.amountType);
    }

    @Override
    public void onIndexChanged(int index) {
        // Tab changes are ignored while the dialog is hidden. Otherwise getGameDepositList
        // refreshes only the selected page, with no loading indicator and without reopening the
        // dialog.
        if (!isShowing()) {
            return;
        }
        presenter.getGameDepositList(getCurrentPageType());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close view and the exchange page's ej view both just dismiss the dialog.
        if (id == R.id.p8) {
            dismiss();
        } else if (id == R.id.ej) {
            dismiss();
        } else if (id == R.id.hk) {
            String inputScore = inputEdit.getTextString();
            // Rejects empty input, an empty limit, or input above gameScore, compared as decimals.
            // With a limit of 2, an input of 2 is sent and an input of 3 shows a toast.
            if (TextUtils.isEmpty(inputScore) || TextUtils.isEmpty(gameScore)
                    || !DecimalUtils.isLessOrEqual(inputScore, gameScore)) {
                showToastMessage(getString(R.string.R4));
                return;
            }
            presenter.exchangeScore(inputScore);
        }
    }

}
