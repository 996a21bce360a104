/*
 * Shows the user's prop cards in four tabs, for card types 2 to 5, each with its own RecyclerView,
 * PropCardAdapter and next-page counter. Tab changes, pull-to-refresh, load-more and onResume all
 * go through loadCurrentPage. That method reads the selected type from the tab layout and asks the
 * presenter for page 1 or for the stored page. The presenter answers in onCardsLoaded. There, a
 * result is dropped if its tab is no longer showing; otherwise it goes to that tab's adapter, and
 * load-more is enabled only after a full page of 10.
 */
package com.selrivel.mwbox.ui.user.card;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.card.PagCardBean;
import com.selrivel.mwbox.databinding.ActivityPropCardBinding;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.team.callback.IndexCallback;

import app.util.DeepLinkRouter;
import app.util.ActivityUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 我的道具卡页面
 */
public class PropCardActivity extends BaseActivity<CardListPresenter> implements PropCardContract.PropCardPresenter {
    /**
     * Created in createContentView, which must run before initView uses it.
     */
    public ActivityPropCardBinding binding;
    public PropCardAdapter cardAdapterTwo;
    /**
     * Next page to request for type 2; onCardsLoaded sets it and advances it by one after a full
     * page. The other three counters work the same way for their types.
     */
    public int pageTwo = 1;
    public PropCardAdapter cardAdapterThree;
    public int pageThree = 1;
    public PropCardAdapter cardAdapterFour;
    public int pageFour = 1;
    public PropCardAdapter cardAdapterFive;
    public int pageFive = 1;

    @Override
    public View createContentView() {
        binding = ActivityPropCardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        // Attaching the view lets the presenter return results through onCardsLoaded.
        presenter = new CardListPresenter();
        presenter.attachView(this);//绑定类
    }

    @Override
    public void initView() {
        ActivityUtils.setupWindow(this);
        ActivityUtils.adjustRootView(this, binding.getRoot());

        // Theme type 1 picks one set of background, back icon and tab colours, and any other theme
        // picks the alternate set.
        if (App.getInstance().getThemeType() == 1) {
            binding.getRoot().setBackgroundResource(R.drawable.qg);
            binding.iconImage.setImageResource(R.drawable.e);
            binding.cardView.setTextColorRes(R.color.J3);
            binding.tabLayout.setTabColors(getResColor(R.color.Z2),
                    getResColor(R.color.J3), getResColor(R.color.j2));
        } else {
            binding.getRoot().setBackgroundResource(R.drawable.rg);
            binding.iconImage.setImageResource(R.drawable.d);
            binding.cardView.setTextColorRes(R.color.e);
            binding.tabLayout.setTabColors(getResColor(R.color.P2),
                    getResColor(R.color.e), getResColor(R.color.d2));
        }
        ArrayList<View> viewList = new ArrayList<>();
        List<TitleBean> titleBeanList = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(this);
        // All four tabs come from the same layout; viewList and titleBeanList are filled in the
        // same order, so type 2 is tab index 0 up to type 5 at index 3, which onCardsLoaded relies
        // on.
        RecyclerView recyclerViewTwo = (RecyclerView) inflater.inflate(R.layout.b5, null);
        recyclerViewTwo.setLayoutManager(new LinearLayoutManager(this));
        cardAdapterTwo = new PropCardAdapter(2);
        recyclerViewTwo.setAdapter(cardAdapterTwo);
        // Each adapter gets its own empty view, because a single view can have only one parent.
        cardAdapterTwo.setEmptyView(createEmptyView());
        viewList.add(recyclerViewTwo);
        titleBeanList.add(new TitleBean(2, getString(R.string.Dd)));
        RecyclerView recyclerViewThree = (RecyclerView) inflater.inflate(R.layout.b5, null);
        recyclerViewThree.setLayoutManager(new LinearLayoutManager(this));
        cardAdapterThree = new PropCardAdapter(3);
        recyclerViewThree.setAdapter(cardAdapterThree);
        cardAdapterThree.setEmptyView(createEmptyView());
        viewList.add(recyclerViewThree);
        titleBeanList.add(new TitleBean(3, getString(R.string.W6)));
        // 组队房间
        RecyclerView recyclerViewFour = (RecyclerView) inflater.inflate(R.layout.b5, null);
        recyclerViewFour.setLayoutManager(new LinearLayoutManager(this));
        cardAdapterFour = new PropCardAdapter(4);
        recyclerViewFour.setAdapter(cardAdapterFour);
        cardAdapterFour.setEmptyView(createEmptyView());
        viewList.add(recyclerViewFour);
        titleBeanList.add(new TitleBean(4, getString(R.string.pb)));
        RecyclerView recyclerViewFive = (RecyclerView) inflater.inflate(R.layout.b5, null);
        recyclerViewFive.setLayoutManager(new LinearLayoutManager(this));
        cardAdapterFive = new PropCardAdapter(5);
        recyclerViewFive.setAdapter(cardAdapterFive);
        cardAdapterFive.setEmptyView(createEmptyView());
        viewList.add(recyclerViewFive);
        titleBeanList.add(new TitleBean(5, getString(R.string.V6)));

        // Binding happens after all four pages and titles are in place, so both lists are
        // complete.
        binding.tabLayout.bindViewPager(binding.viewPager, titleBeanList, viewList);

        // All four lists share one click handler.
        cardAdapterTwo.setOnItemClickListener(this::onCardItemClick);
        cardAdapterThree.setOnItemClickListener(this::onCardItemClick);
        cardAdapterFour.setOnItemClickListener(this::onCardItemClick);
        cardAdapterFive.setOnItemClickListener(this::onCardItemClick);

        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 设置点击事件,根据索引刷新
        binding.tabLayout.setOnTabSelectListener(new IndexCallback() {
            // Each tab change schedules a reload on the tab layout after 100 ms instead of loading
            // inside the callback.
            @Override
            public void onIndexChanged(int position) {
                // 延迟刷新tab索引记录
                binding.tabLayout.postDelayed(() ->
                        this.refreshTabDelayed(), 100);
            }

            // A tab change always reloads from page 1, so the tab's earlier pages are replaced
            // instead of kept.
            public final void refreshTabDelayed() {
                loadCurrentPage(true);
            }
        });

        binding.refreshLayout.setRefreshLoadListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the stored page; the indicator is closed right after the
                // request is issued, and onCardsLoaded does not touch it.
                loadCurrentPage(false);
                binding.refreshLayout.finishLoading();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh asks for page 1 of the visible tab and closes the refresh
                // indicator straight away.
                loadCurrentPage(true);
                binding.refreshLayout.finishRefreshing();
            }
        });

    }

    // 刷新时重置第一页数据
    private void loadCurrentPage(boolean isFresh) {
        // Only types 2 to 5 issue a request; any other value loads nothing.
        int currentType = binding.tabLayout.getCurrentTypeNum();
        if (currentType == 2) {
            // For example, a load-more with pageTwo at 3 requests page 3, while a refresh requests
            // page 1 whatever pageTwo holds.
            presenter.loadCards(2, isFresh ? 1 : pageTwo);
        } else if (currentType == 3) {
            presenter.loadCards(3, isFresh ? 1 : pageThree);
        } else if (currentType == 4) {
            presenter.loadCards(4, isFresh ? 1 : pageFour);
        } else if (currentType == 5) {
            presenter.loadCards(5, isFresh ? 1 : pageFive);
        }
    }

    public final View createEmptyView() {
        // Inflated fresh on each call, so every adapter owns a separate empty view.
        View view = LayoutInflater.from(this).inflate(R.layout.Z4, null);
        RefreshView tipView = (RefreshView) view.findViewById(R.id.e5);
        // Theme type 1 gives the tip text one colour, and any other theme gives the alternate
        // colour.
        if (App.getInstance().themeType == 1) {
            tipView.setTextColorRes(R.color.O1);
        } else {
            tipView.setTextColorRes(R.color.K1);
        }
        return view;
    }

    public void onCardItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every item in every tab opens the same fixed deep link; the adapter, view and position
        // are not used.
        DeepLinkRouter.open(this, "ddBox://mall/mall/main?page=0&smPage=0&login=true");
    }

    @Override
    public void onCardsLoaded(int bizNum, int page, List<PagCardBean> list) {
        if (bizNum == 2) {
            // A type 2 result that arrives after the user has moved off tab 0 is discarded,
            // leaving pageTwo and the list unchanged.
            if (binding.tabLayout.getCurrentTabX() != 0) {
                return;
            }
            // The counter is set to the page the response answers, so a page-1 refresh resets a
            // counter that had advanced earlier.
            pageTwo = page;
            // A page counts as full at 10 or more items; for example, 10 items from page 1 enable
            // load-more and set pageTwo to 2, while 7 items or a null list disable load-more and
            // leave pageTwo at 1.
            boolean isNext = list != null && list.size() >= 10;
            // The adapter is told whether this is the first page, alongside the list itself.
            cardAdapterTwo.notifyDataChanged(pageTwo == 1, list);
            binding.refreshLayout.setLoadMoreEnabled(isNext);
            if (isNext) {
                pageTwo++;
            }
        } else if (bizNum == 3) {
            // Type 3 belongs to tab index 1; a late result for another tab is ignored.
            if (binding.tabLayout.getCurrentTabX() != 1) {
                return;
            }
            pageThree = page;
            boolean isNext = list != null && list.size() >= 10;
            cardAdapterThree.notifyDataChanged(pageThree == 1, list);
            binding.refreshLayout.setLoadMoreEnabled(isNext);
            if (isNext) {
                pageThree++;
            }
        } else if (bizNum == 4) {
            // Type 4 belongs to tab index 2.
            if (binding.tabLayout.getCurrentTabX() != 2) {
                return;
            }
            pageFour = page;
            boolean isNext = list != null && list.size() >= 10;
            cardAdapterFour.notifyDataChanged(pageFour == 1, list);
            binding.refreshLayout.setLoadMoreEnabled(isNext);
            if (isNext) {
                pageFour++;
            }
        } else if (bizNum == 5) {
            // Type 5 belongs to tab index 3; other bizNum values change nothing.
            if (binding.tabLayout.getCurrentTabX() != 3) {
                return;
            }
            pageFive = page;
            boolean isNext = list != null && list.size() >= 10;
            cardAdapterFive.notifyDataChanged(pageFive == 1, list);
            binding.refreshLayout.setLoadMoreEnabled(isNext);
            if (isNext) {
                pageFive++;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads the visible tab from page 1.
        loadCurrentPage(true);
    }
}
