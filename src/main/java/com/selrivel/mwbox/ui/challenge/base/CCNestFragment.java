/*
 * Hosts a two-page pager with the competition page at index 0 and the challenge page at index 1,
 * switched by a sliding tab strip or by a toggle button, and keeps one shared instance through
 * getInstance. The first onShow waits 300 ms before calling onDelayedLoad, and loadState goes 0,
 * 1, 2 so that onIndexChanged does nothing until that load has run. A tab requested through
 * setPendingTab is selected on the next show; otherwise the current tab is announced again.
 * onIndexChanged sets the button text, updates the header from that page's scroll offset and, 70
 * ms later, tells the page it is visible; onHide tells the current page it is hidden.
 */
package com.selrivel.mwbox.ui.challenge.base;

import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseMainFragment;
import com.selrivel.mwbox.bean.base.TitleNewBean;
import com.selrivel.mwbox.databinding.FragmentCcNestBinding;
import com.selrivel.mwbox.ui.challenge.main.ChallengeMainView;

import app.competition.CompetitionFragment;
import app.team.callback.IndexCallback;
import app.util.ActivityUtils;
import app.util.AndroidUtils;

import java.util.ArrayList;

/** 比赛和挑战 嵌套*/
public class CCNestFragment extends BaseMainFragment implements IndexCallback {

    /**
     * Set only by getInstance in this class; resumeCompetitionTab and resumeChallengeTab return
     * early while it is still null.
     */
    public static CCNestFragment instance;

    /**
     * Creates the shared fragment on the first call; the second null check inside the lock stops
     * two threads that both saw null from each creating one.
     */
    public static CCNestFragment getInstance() {
        if (instance == null) {
            synchronized (CCNestFragment.class) {
                if (instance == null) {
                    instance = new CCNestFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Set in getLayoutView and cleared in onDestroyView; onDelayedLoad, setPendingTab and
     * updateScrollEnabled check it for null because they can run after the view is gone, such as
     * the 300 ms delayed load.
     */
    public FragmentCcNestBinding binding;
    // 加载状态
    public int loadState;
    // 待处理展示的页面
    public int pendingTab = -1;

    /**
     * Built in initListeners and released in onDestroyView, so every use checks it for null.
     */
    public CompetitionFragment competitionFragment;

    /**
     * The index 1 page, with the same lifetime and null checks as the competition page.
     */
    public ChallengeMainView challengeMainFragment;
    // 头标签隐藏和显示的阀值
    public int hideHeaderThreshold;
    /**
     * Both thresholds are read once in initListeners and compared only in updateHeaderVisibility.
     */
    public int showHeaderThreshold;

    // header的状态 0 显示状态 1隐藏状态
    public int headerState;

    @Override
    public View getLayoutView() {
        binding = FragmentCcNestBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListeners() {
        // Resets the load state and any pending tab so a newly created view starts unloaded and
        // ignores tab events until onDelayedLoad runs.
        loadState = 0;
        pendingTab = -1;
        // 头显示隐藏阀值
        showHeaderThreshold = getHostColor(R.dimen.p);
        hideHeaderThreshold = getHostColor(R.dimen.j);
        ActivityUtils.applyStatusBarPadding(hostActivity, binding.linearLayout);

        // 取消状态保存
        binding.viewPager.setSaveEnabled(false);
        // 设置缓存数量
        binding.viewPager.setOffscreenPageLimit(1);

        // 添加view
        ArrayList<View> viewList = new ArrayList<>();
        ArrayList<TitleNewBean> titleList = new ArrayList<>();

        // 添加比赛
        competitionFragment = new CompetitionFragment(hostActivity);
        // The order pages are added in sets the tab indices, competition 0 and challenge 1, which
        // onIndexChanged, onHide, onSwitchTabClick and setPendingTab all depend on.
        viewList.add(competitionFragment.getBinding().getRoot());
        titleList.add(new TitleNewBean(0, getString(R.string.y1)));

        // 添加挑战
        challengeMainFragment = new ChallengeMainView(hostActivity);
        viewList.add(challengeMainFragment.getBinding().getRoot());
        titleList.add(new TitleNewBean(0, getString(R.string.z1)));

        // 设置viewPager
        binding.slidingLayout.setupWithPages(binding.viewPager, titleList, viewList);

        // The button does not refresh anything; it flips between the two tabs.
        binding.refreshView.setOnClickListener(this::onSwitchTabClick);

        // Applies the swipe and visibility state before the tab listener is attached.
        updateScrollEnabled();
        binding.slidingLayout.setOnTabSelectListener(this);
    }

    private void onSwitchTabClick(View view) {
        // isFastClick drops rapid repeat taps so that one burst does not flip the tab several
        // times.
        if (!AndroidUtils.isFastClick()) {
            binding.slidingLayout.setCurrentTab(binding.slidingLayout.getCurrentTabX() == 0 ? 1 : 0);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onShow() {
        super.onShow();
        // Only a finished load (state 2) is handled at once; states 0 and 1 both schedule the
        // delayed load.
        if (loadState == 2) {
            // 已加载直接处理
            if (pendingTab == -1 || !App.getAppConfig().isGameEnabled(0)) {
                // 无待处理的页面
                onIndexChanged(binding.slidingLayout.getCurrentTabX());
            } else {
                // 选择待显示的页面
                binding.slidingLayout.selectTab(pendingTab, true);
                // 重置状态
                pendingTab = -1;
            }
        } else {
            // 未加载 延迟执行加载
            loadState = 1;
            // State 1 marks a load that is waiting; onDelayedLoad moves it to 2 after 300 ms.
            binding.slidingLayout.postDelayed(this::onDelayedLoad, 300);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Only the page on the current tab is told it is hidden; the other one was already hidden
        // when the tab changed.
        if (binding.slidingLayout.getCurrentTabX() == 0) {
            // 通知比赛 不可见
            if (competitionFragment != null) {
                competitionFragment.onVisibilityChanged(false);
            }
        } else if (binding.slidingLayout.getCurrentTabX() == 1) {
            // 通知挑战 不可见
            if (challengeMainFragment != null) {
                challengeMainFragment.onVisibilityChanged(false);
            }
        }
    }

    // 获取当前的tab
    public int getCurrentTab() {
        return binding.slidingLayout.getCurrentTabX();
    }

    // 通知比赛 可见
    public final void resumeCompetitionTab(int index) {
        // 是否当前试图，不是不处理
        if (instance == null || getCurrentTab() != index)
            return;
        // 当前tab需要重新设置数据
        if (competitionFragment != null) {
            competitionFragment.onVisibilityChanged(true);
        }
    }

    // 通知挑战 可见
    public final void resumeChallengeTab(int index) {
        // 是否当前试图，不是不处理
        if (instance == null || !App.getAppConfig().isGameEnabled(0) || getCurrentTab() != index)
            return;
        // 当前tab需要重新设置数据
        if (challengeMainFragment != null) {
            challengeMainFragment.onVisibilityChanged(true);
        }
    }

    // 延迟加载执行回调
    public final void onDelayedLoad() {
        if (binding == null)
            return;
        // Set before onIndexChanged is called, because onIndexChanged returns unless the state is
        // 2.
        loadState = 2;
        // When isGameEnabled(0) is false the pending tab is ignored and the current tab is
        // announced instead; otherwise selectTab fires the listener for the new tab and the
        // pending value is cleared.
        if (pendingTab == -1 || !App.getAppConfig().isGameEnabled(0)) {
            // 无待处理的页面
            onIndexChanged(binding.slidingLayout.getCurrentTabX());
        } else {
            // 选择待显示的页面
            binding.slidingLayout.selectTab(pendingTab, true);
            // 重置状态
            pendingTab = -1;
        }
    }

    @Override
    public void onIndexChanged(int index) {
        if (loadState != 2)
            return;
        // Example: selecting tab 1 sets the button text, updates the header from the challenge
        // offset, then resumes the challenge page 70 ms later.
        if (index == 0) {
            // 比赛
            binding.refreshView.setSpannableText(getString(R.string.B1));
            if (competitionFragment != null) {
                updateHeaderVisibility(competitionFragment.getScrollOffset());
            }
            // The delayed resume checks getCurrentTab again, so if the user switched to tab 1
            // within the 70 ms, the stale call for tab 0 does nothing.
            binding.slidingLayout.postDelayed(() -> resumeCompetitionTab(index), 70);
        } else if (index == 1) {
            // 挑战
            binding.refreshView.setSpannableText(getString(R.string.A1));
            if (challengeMainFragment != null) {
                updateHeaderVisibility(challengeMainFragment.getOffset());
            }
            binding.slidingLayout.postDelayed(() -> resumeChallengeTab(index), 70);
        }

    }

    /** 获取到滑动的位置 更新头部位置*/
    public void updateHeaderVisibility(int scrollOffset) {
        // Two thresholds make the header change state only when it crosses one bound to hide and
        // the other to come back. Example: with the header shown (state 0) and the offset at or
        // above showHeaderThreshold, it becomes hidden; it only shows again once the offset drops
        // to hideHeaderThreshold or below.
        if (headerState == 0 && scrollOffset >= showHeaderThreshold) {
            headerState = 1;
            binding.frameLayout.setVisibility(View.INVISIBLE);
        } else if (headerState == 1 && scrollOffset <= hideHeaderThreshold) {
            headerState = 0;
            binding.frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /** 设置待处理展示的页面*/
    public void setPendingTab(int index) {
        // Rejects any index outside 0 and 1, and the tab already shown, and clears any earlier
        // request; for example, asking for the current tab leaves pendingTab at -1.
        if (binding == null || binding.slidingLayout.getCurrentTabX() == index || index < 0 || index >= 2) {
            pendingTab = -1;
            return;
        }
        // 设置待处理页面
        pendingTab = index;
    }

    public void updateScrollEnabled() {
        if (binding == null)
            return;
        // The same switch controls paging and both header views: with it off, the pager cannot
        // swipe and the toggle button and header are hidden.
        if (App.getAppConfig().isGameEnabled(0)) {
            // 可以滑动
            binding.viewPager.setCanScroll(true);
            binding.refreshView.setVisibility(View.VISIBLE);
            binding.frameLayout.setVisibility(View.VISIBLE);
        } else {
            // 不可滑动
            binding.viewPager.setCanScroll(false);
            binding.refreshView.setVisibility(View.INVISIBLE);
            binding.frameLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared first so that callbacks already posted with a delay, which check binding, exit
        // instead of touching views that have been torn down.
        binding = null;
        if (competitionFragment != null) {
            competitionFragment.onDestroyView();
            competitionFragment = null;
        }
        if (challengeMainFragment != null) {
            challengeMainFragment.onResetState();
            challengeMainFragment = null;
        }
    }

}
