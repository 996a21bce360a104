/*
 * Screen listing posts through a CommunityAdapter in mode 2, with pull-to-refresh and load-more
 * backed by CommunityPostsPresenter. Every resume and refresh requests page 1, and showCommunities
 * treats a page of fewer than 7 posts as the last one and advances mPage otherwise. Item child
 * clicks dispatch by view id to praise, praise paging, editing or the author's delete dialog.
 * Operation results update the adapter and are rebroadcast on EventBus as ItemInfo, while this
 * screen listens for code 1 to apply edited content.
 */
package com.selrivel.mwbox.ui.community.posts;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;
import com.selrivel.mwbox.ui.community.edit.EditPostActivity;
import com.selrivel.mwbox.ui.community.main.CommunityAdapter;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import app.community.UserModerateDialog;

import app.user.ItemInfo;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import game.NofDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.widget.TitleBar;

import app.util.ActivityUtils;
import app.util.AndroidUtils;

public class UserPostsActivity extends BaseActivity<CommunityPostsPresenter>
        implements PostsContract.PostsView, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The page to request on load-more: after a full page it is one past the page just shown;
     * otherwise it stays on the last page loaded.
     */
    public int mPage = 1;
    public FixRefreshLayout mRefreshLayout;
    public CommunityAdapter mAdapter;
    /**
     * The dialogs are created on first use and released in onDestroy.
     */
    public NofDialog mTipDialog;
    public UserModerateDialog mPostDialog;
    public UserModerateDialog mReportDialog;

    @Override
    public int getLayoutId() {
        return R.layout.G;
    }

    @Override
    public void initData() {
        presenter = new CommunityPostsPresenter();
        // Attaching this screen as the view lets the presenter's results come back through the
        // PostsView methods.
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        ActivityUtils.initWindow(this);
        TitleBar titleBar = createWindowHelper();
        titleBar.applyStatusBar();
        titleBar.showLeft(R.drawable.c, getString(R.string.J0));
        RecyclerView recyclerView = findViewById(R.id.og);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommunityAdapter(this, 2);
        recyclerView.setAdapter(mAdapter);
        // Given to the adapter to display when the list has no posts.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.Q4,null);
        mAdapter.setEmptyView(emptyView);
        mRefreshLayout = findViewById(R.id.Tg);
        mAdapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // onCommunityEvent receives the edits made in EditPostActivity; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so coming back to this screen shows fresh data and
        // resets paging.
        loadCommunityList(true);
    }

    public final void loadCommunityList(boolean initData) {
        if (initData) {
            presenter.loadCommunity(1);
        } else {
            presenter.loadCommunity(mPage);
        }
    }

    @Override
    public void showCommunities(int pageIndex, CommunityBaseBean baseBean) {
        // Example: page 1 arrives with 7 posts, so load-more stays on and mPage becomes 2; if page
        // 2 then returns 4 posts, load-more is turned off and mPage stays 2. A null list also
        // counts as the last page.
        mPage = pageIndex;
        boolean hasMore = true;
        if (baseBean.communityList == null || baseBean.communityList.size() < 7) {
            hasMore = false;
        }
        // mPage still equals pageIndex here, so the flag is true only for a first-page result,
        // telling the adapter to start a fresh list rather than add to it.
        mAdapter.notifyDataChanged(mPage == 1, baseBean.communityList);
        mRefreshLayout.setEnableLoadMore(hasMore);
        if (hasMore) {
            mPage += 1;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadCommunityList(false);
        // The footer is closed as soon as the request is sent; the new page appears whenever
        // showCommunities runs.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadCommunityList(true);
        mRefreshLayout.finishRefresh();
    }

    // 显示点赞列表
    @Override
    public void showPraiseList(String postId, List<CommunityPraiseBean> praiseList) {
        mAdapter.setPraiseListById(postId, praiseList);
    }

    @Override
    public void onCommunityOperated(int operation, String id, String reportTags) {
        // Codes 2 and 7 both remove the post and broadcast code 2; code 3 also shows the report
        // tags and forwards them; code 5 only updates the item's status; any other code is
        // ignored.
        if (operation == 2) {
            mAdapter.removeById(id);
            EventBus.getDefault().post(new ItemInfo(2, id));
        } else if (operation == 3) {
            mAdapter.setCoinStatusById(id);
            showTipDialog(reportTags);
            EventBus.getDefault().post(new ItemInfo(3, id, reportTags));
        } else if (operation == 5) {
            mAdapter.setStatusById(id);
        } else if (operation == 7) {
            mAdapter.removeById(id);
            EventBus.getDefault().post(new ItemInfo(2, id));
        }
    }

    /**
     * One dialog is reused; with empty tags nothing is shown, although the dialog is still
     * created.
     */
    public synchronized void showTipDialog(String reportTags) {
        if (mTipDialog == null) {
            mTipDialog = new NofDialog(this);
        }
        if (!TextUtils.isEmpty(reportTags)) {
            mTipDialog.showNotice(reportTags);
        }
    }

    public final void confirmDelete(String postId, String postUserId) {
        presenter.deletePost(postId, postUserId);
    }

    /**
     * Runs on the main thread because it changes the adapter; only code 1 events are applied, and
     * all other codes on the bus are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommunityEvent(ItemInfo itemInfo) {
        if (itemInfo.code == 1) {
            mAdapter.updateContentById(itemInfo.title, itemInfo.description, itemInfo.tags);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a destroyed screen receives no more events.
        EventBus.getDefault().unregister(this);
        if (mTipDialog != null) {
            mTipDialog.onDestroy();
            mTipDialog = null;
        }
        if (mPostDialog != null) {
            mPostDialog.onDestroy();
            mPostDialog = null;
        }
        if (mReportDialog != null) {
            mReportDialog.onDestroy();
            mReportDialog = null;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        CommunityBean item = mAdapter.getItem(position);
        // Fast repeated taps and positions with no item are dropped before the login check.
        if (AndroidUtils.isFastClick() || item == null) {
            return;
        }
        // Every action below needs a logged-in user.
        if (!checkLogin())
            return;
        if (id == R.id.Qj) {
            // Only the post's own author gets the delete dialog; an empty userId never matches.
            if (!TextUtils.isEmpty(item.userId) && TextUtils.equals(item.userId,App.getAppConfig().userId)) {
                showPostDialog(item.communityId, item.userId);
            } else {
                showToastMessage(getString(R.string.I0));
            }

        } else if (id == R.id.Vb) {

        } else if (id == R.id.nm) {
            Intent intent = new Intent(this, EditPostActivity.class);
            // The editor receives the coin value and the whole bean.
            intent.putExtra("coin", item.coin);
            intent.putExtra("communityBean", item);
            startActivity(intent);
        } else if (id == R.id.Qb) {// 点赞数字或图标
            // Praise is sent only for a post that is not yet praised and whose status is 1.
            if (!item.praiseStatus && item.status == 1) {
                presenter.getPraise(item.communityId, item.userId);
            }
        } else if (id == R.id.Ol) {
            // A zero mPraisePage blocks the request; otherwise the next page is asked for, e.g.
            // page 2 after page 1.
            if (item.status == 1 && item.mPraiseLoadMore && item.mPraisePage != 0) {
                presenter.loadMorePraise(item.communityId, item.mPraisePage + 1);
            }
        } else if (id == R.id.Kl) {
            boolean enabled = App.getAppConfig().openBlindBox;

        }

    }

    public synchronized void showPostDialog(String postId, String postUserId) {
        if (mPostDialog == null) {
            // The callback hands the dialog's post and user ids to confirmDelete, which starts
            // deletePost.
            mPostDialog = new UserModerateDialog(this, (dialogPostId, dialogUserId) -> confirmDelete(dialogPostId, dialogUserId));
        }
        // A dialog that is already on screen is not reopened with new ids.
        if (!mPostDialog.isShowing()) {
            mPostDialog.showConfirmDialog(postId, postUserId);
        }
    }

    @Override
    public void onCommunityRemoved(String id) {
        // Updates the adapter's praise state for the post before broadcasting and showing the
        // notice.
        mAdapter.addPraiseById(id);
        // Code 9 tells other screens the post was praised.
        EventBus.getDefault().post(new ItemInfo(9, id));
        showNoticeDialog();
    }


    public synchronized void showNoticeDialog() {
        if (mReportDialog == null) {
            mReportDialog = new UserModerateDialog(this);
        }
        if (!mReportDialog.isShowing()) {
            // Mode 2 with an empty second argument; skipped while the dialog is already showing.
            mReportDialog.setupMode(2, "");
        }
    }
}
