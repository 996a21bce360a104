/*
 * Hosts the app's five bottom tabs and switches between them with fragment hide/show, so each
 * tab's fragment lives on once it has been added. A page request comes from the launch intent, a
 * later intent or a RangeInfo event, and always goes through selectPage. selectPage checks the
 * tab's radio button, and the group's listener then runs showPage, which swaps the fragments. The
 * shared currentPage field ties these steps to the view-created callback so that the tab being
 * shown gets onShow exactly once, whether or not its view existed yet.
 */
package com.selrivel.mwbox.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.base.BaseMainFragment;
import com.selrivel.mwbox.databinding.ActivityMainBinding;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.community.main.CommunityFragment;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.ui.task.main.TaskFragment;
import com.selrivel.mwbox.ui.user.main.UserFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import app.user.RangeInfo;

/**
 * 主页面：底部五个按钮切换首页、任务、社区、比赛挑战、我的。
 * Opened with the extras "page" (tab index, -1 keeps the current tab) and "smPage" (the sub page of
 * a tab that has them), by LauncherActivity, a notification tap and DeepLinkRouter
 * (main?page=&smPage=); a RangeInfo(page, smPage) event switches tabs while it is open.
 */
public class MainActivity extends BaseActivity {

    /**
     * The tab of each button, in page order (each tab's class name: its fragment tag).
     */
    public static final String[] TAB_FRAGMENTS = {
            GameMainFragment.class.getName(),
            TaskFragment.class.getName(),
            CommunityFragment.class.getName(),
            CCNestFragment.class.getName(),
            UserFragment.class.getName(),
    };

    /**
     * Set in getLayoutView; initView reads it, so getLayoutView must run first.
     */
    public ActivityMainBinding binding;
    public RadioButton[] tabButtons;
    /**
     * Indexed by page, the same as TAB_FRAGMENTS and tabButtons; selectPage and showPage both
     * allow for an empty slot.
     */
    public final BaseMainFragment[] tabs = new BaseMainFragment[TAB_FRAGMENTS.length];
    /**
     * -1 until the first tab is shown; getCurrentTab then returns null.
     */
    public int currentPage = -1;

    @Override
    public View getLayoutView() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // EventBus register throws if this subscriber is already registered, so any earlier
        // registration is dropped first, in case initView runs again.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        // Button index i opens page i, so this order must match tabs.
        tabButtons = new RadioButton[]{binding.firstRadioButton, binding.myRadioButton,
                binding.secondRadioButton, binding.thirdRadioButton, binding.fourthRadioButton};
        // Each tab is its fragment's shared instance.
        tabs[0] = GameMainFragment.getInstance();
        tabs[1] = TaskFragment.Companion.getOrCreate();
        tabs[2] = CommunityFragment.getInstance();
        tabs[3] = CCNestFragment.getInstance();
        tabs[4] = UserFragment.getInstance();
        // A tab is told it shows once its view exists (a tab added while this activity is being
        // created gets its view when the activity starts).
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                                              @Nullable Bundle savedInstanceState) {
                // Fires for every fragment in this manager, not child fragments, so only the tab
                // now current is told; this covers a tab whose view did not exist yet when
                // showPage ran.
                if (currentPage >= 0 && f == tabs[currentPage]) {
                    tabs[currentPage].onShow();
                }
            }
        }, false);
        // A RadioGroup reports only a change of the checked button, so checking the button that is
        // already checked never reaches showPage; selectPage handles that case itself.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < tabButtons.length; i++) {
                if (tabButtons[i].getId() == checkedId) {
                    showPage(i);
                }
            }
        });
        // The banner starts hidden until a url is given.
        loadBanner("");
        // With no "page" extra this becomes selectPage(-1, -1), which with no current tab opens
        // the first tab that exists (page 0).
        openPage(getIntent());
    }

    @Override
    public void initData() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then see this intent, not the one the activity was created with.
        setIntent(intent);
        openPage(intent);
    }

    public void openPage(Intent intent) {
        // A null intent or a missing extra both give -1, which keeps the current page.
        int page = intent == null ? -1 : intent.getIntExtra("page", -1);
        int smPage = intent == null ? -1 : intent.getIntExtra("smPage", -1);
        selectPage(page, smPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEvent(RangeInfo rangeInfo) {
        // RangeInfo carries the page in start and the sub page in end; MAIN mode is needed because
        // the switch touches views.
        selectPage(rangeInfo.start, rangeInfo.end);
    }

    /**
     * Checks the page's button (which shows the page). -1, or a page not in this build, keeps the
     * current page, or opens the first one there is.
     */
    public void selectPage(int page, int smPage) {
        // For example page 7 while tab 2 shows falls back to 2, which is then shown again.
        if (page < 0 || page >= tabs.length || tabs[page] == null) {
            page = currentPage;
        }
        if (page < 0) {
            // The loop condition stops at the first non-null tab.
            for (int i = 0; i < tabs.length && page < 0; i++) {
                if (tabs[i] != null) {
                    page = i;
                }
            }
        }
        if (page < 0) {
            return;
        }
        // The sub page is handed over before the tab is shown, so it is waiting when the tab
        // appears.
        if (smPage >= 0) {
            setSubPage(tabs[page], smPage);
        }
        // No button change happens here, so no listener call comes; onShow is sent only if the
        // view already exists.
        if (page == currentPage) {
            if (tabs[page].getView() != null) {
                tabs[page].onShow();
            }
        } else {
            // This fires the group listener, which calls showPage(page).
            tabButtons[page].setChecked(true);
        }
    }

    public void showPage(int page) {
        if (page == currentPage || tabs[page] == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first switch there is no old tab to hide.
        if (currentPage >= 0) {
            if (tabs[currentPage].getView() != null) {
                tabs[currentPage].onHide();
            }
            transaction.hide(tabs[currentPage]);
        }
        BaseMainFragment tab = tabs[page];
        if (tab.isAdded()) {
            transaction.show(tab);
        } else {
            // The tag is the tab's class name from TAB_FRAGMENTS.
            transaction.add(binding.frameLayout.getId(), tab, TAB_FRAGMENTS[page]);
        }
        // Set before the synchronous commit, because the view-created callback compares against
        // currentPage while the commit runs.
        currentPage = page;
        transaction.commitNowAllowingStateLoss();
        // The showing check stops a second onShow when that callback already sent one during the
        // commit.
        if (tab.getView() != null && !tab.showing) {
            tab.onShow();
        }
    }

    /** Shows the current tab again. */
    @Override
    public void refreshContent() {
        selectPage(-1, -1);
    }

    public Fragment getCurrentTab() {
        return currentPage < 0 ? null : tabs[currentPage];
    }

    /**
     * The gift box picture over the tabs (GiftAllDialog); an empty url hides it.
     */
    public void loadBanner(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            binding.imageView.setVisibility(View.GONE);
        } else {
            binding.imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(imageUrl).into(binding.imageView);
        }
    }

    /** Hands the sub page to the tab that has them (比赛/挑战, CCNestFragment). */
    public static void setSubPage(Fragment tab, int smPage) {
        // Only CCNestFragment takes a sub page; for any other tab the value is ignored.
        if (tab instanceof CCNestFragment) {
            ((CCNestFragment) tab).setPendingTab(smPage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
