/*
 * Shows a paged feed of community posts above a horizontal weekly praise ranking and a
 * total-praise line. Taps, pull-to-refresh and load-more gestures become presenter calls, and
 * presenter results come back through the CommunityView methods. EventBus ItemInfo events change
 * single posts in the adapter by post id. The page field links loadCommunityList and
 * showCommunityList: a refresh always asks for page 1, load-more asks for the stored page, and
 * that page advances only after a full page arrives. Dialogs are created on first use, reused, and
 * released in onDestroyView together with the EventBus registration.
 */
package com.selrivel.mwbox.ui.community.main;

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
import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;
import com.selrivel.mwbox.bean.community.PraiseBean;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.ui.community.edit.EditPostActivity;
import com.selrivel.mwbox.ui.community.posts.UserPostsActivity;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MarqueeTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import app.community.PraiseDialog;
import app.community.CommunityVerifyDialog;
import app.community.UserModerateDialog;
import app.community.TopicOperateDialog;

import app.user.ItemInfo;

import game.NofDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.util.AndroidUtils;
import app.util.AndroidUtils;
import app.util.ImageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseMainFragment<CommunityPresenter> implements CommunityContract.CommunityView,
        OnRefreshLoadMoreListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public FixRefreshLayout refreshLayout;
    public RefreshView praiseTotalView;
    public MarqueeTextView marqueeText;
    public View praiseLayout;
    public AppCompatImageView praiseArrow;
    public WeekPraiseAdapter weekPraiseAdapter;
    public CommunityAdapter communityAdapter;
    public NofDialog tipDialog;
    public UserModerateDialog deleteDialog;
    public PraiseDialog loadingDialog;
    /**
     * Coin value of the first post on the last non-empty page; an empty or null page leaves it
     * unchanged. Passed to the editor opened from the edit button.
     */
    public String coin;
    /**
     * Single shared fragment returned by getInstance; it outlives each view, so view-bound fields
     * are reset in onDestroyView.
     */
    public static CommunityFragment instance;
    /**
     * Next page to request on load-more. showCommunityList stores the page just shown and adds one
     * when that page was full.
     */
    public int page = 1;

    /**
     * Creates the shared instance on first call, checking again inside the lock so two racing
     * callers still get one fragment.
     */
    public static CommunityFragment getInstance() {
        if (instance == null) {
            synchronized (CommunityFragment.class) {
                if (instance == null) {
                    instance = new CommunityFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.W1;
    }

    @Override
    public void initData() {
        // The presenter is attached here so its results reach this fragment through the
        // CommunityView callbacks.
        presenter = new CommunityPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initView(View rootView) {
        AndroidUtils.applyStatusBarPadding(hostActivity, rootView.findViewById(R.id.Vm));
        refreshLayout = rootView.findViewById(R.id.Tg);
        praiseTotalView = rootView.findViewById(R.id.Nl);
        marqueeText = rootView.findViewById(R.id.g7);
        AppCompatImageView ivEdit = rootView.findViewById(R.id.D8);
        AppCompatImageView ivPosts = rootView.findViewById(R.id.g9);
        praiseArrow = rootView.findViewById(R.id.f7);
        ImageLoader.loadResource(praiseArrow, R.drawable.d1);
        ImageLoader.loadResource(ivEdit, R.drawable.b1);
        ImageLoader.loadResource(ivPosts, R.drawable.e1);

        praiseLayout = rootView.findViewById(R.id.k7);
        RecyclerView praiseRecycler = rootView.findViewById(R.id.p7);
        praiseRecycler.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        praiseRecycler.setAdapter(weekPraiseAdapter = new WeekPraiseAdapter());
        // The ranking strip has its own handler because its items are PraiseBean, not
        // CommunityBean.
        weekPraiseAdapter.setOnItemChildClickListener(this::onWeekPraiseChildClick);

        RecyclerView communityRecycler = rootView.findViewById(R.id.og);
        communityRecycler.setLayoutManager(new LinearLayoutManager(hostActivity));
        communityRecycler.setAdapter(communityAdapter = new CommunityAdapter(hostActivity, 1));
        communityAdapter.setOnItemChildClickListener(this);

        ivEdit.setOnClickListener(this);
        ivPosts.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initListeners() {
        // EventBus rejects registering the same subscriber twice, so any earlier registration is
        // dropped before registering again.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onShow() {
        super.onShow();
        marqueeText.setMarqueeEnable(true);
        // An empty feed is loaded from page 1; a feed that already has posts is refreshed through
        // reloadData instead.
        if (communityAdapter.getDataSize() == 0) {
            loadCommunityList(true);
        } else {
            presenter.reloadData();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        marqueeText.setMarqueeEnable(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        CommunityBean data = communityAdapter.getItem(position);
        if (!AndroidUtils.isFastClick() && data != null && checkLogin()) {
            if (id == R.id.V1) {
                // Reporting is offered only for another user's avatar, never for your own.
                if (!TextUtils.isEmpty(data.userId) && !TextUtils.equals(data.userId, App.getAppConfig().userId)) {
                    new ReportDialog(hostActivity).showReport(data.userId, data.nickName, data.userPic);
                }
            } else if (id == R.id.Qj) {
                // Only the author may delete a post; anyone else gets a toast.
                if (!TextUtils.isEmpty(data.userId) && TextUtils.equals(data.userId, App.getAppConfig().userId)) {
                    showDeleteDialog(data.communityId, data.userId);
                } else {
                    showToastMessage(getString(R.string.I0));
                }
            } else if (id == R.id.Vb) {
                // clicks on this view are ignored here
            } else if (id == R.id.nm) {
                Intent intent = new Intent(hostActivity, EditPostActivity.class);
                intent.putExtra("coin", data.coin);
                intent.putExtra("communityBean", data);
                startActivity(intent);
            } else if (id == R.id.Qb) {
                // A praise is sent only if the post is not yet praised and its status is 1.
                if (!data.praiseStatus && data.status == 1) {
                    presenter.getPraise(data.communityId, data.userId);
                }
            } else if (id == R.id.Ol) {
                // Requests the next page of praisers, e.g. mPraisePage 2 asks for page 3, only
                // while more are flagged and a first page exists.
                if (data.status == 1 && data.mPraiseLoadMore && data.mPraisePage != 0) {
                    presenter.loadMorePraise(data.communityId, data.mPraisePage + 1);
                }
            } else if (id == R.id.Kl) {
                // This action and the moderation ones below it are offered to managers only.
                if (App.getAppConfig().isManager) {
                    new UserModerateDialog(hostActivity, this::reportUser).showConfirmDialog(data.communityId, data.userId);
                }
            } else if (id == R.id.km) {
                if (App.getAppConfig().isManager) {
                    new CommunityVerifyDialog(hostActivity).showForTopic(data.communityId, data.userId);
                }
            } else if (id == R.id.Hl) {
                if (App.getAppConfig().isManager) {
                    new TopicOperateDialog(hostActivity).showWithOption(1, data.communityId, data.userId);
                }
            } else if (id == R.id.Gl) {
                if (App.getAppConfig().isManager) {
                    new TopicOperateDialog(hostActivity).showWithOption(2, data.communityId, data.userId);
                }
            } else if (id == R.id.Zm) {
                // Toggling the hot flag is for managers only. hotStatus 0 sets it, any other value
                // cancels it.
                if (!App.getAppConfig().isManager) {
                    return;
                }
                if (data.hotStatus == 0) {
                    presenter.setHot(data.communityId, data.userId);
                } else {
                    presenter.cancelHot(data.communityId, data.userId);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Applies the same fast-tap and login checks as the post buttons before opening the editor
        // or the user's post list.
        if (!AndroidUtils.isFastClick() && checkLogin()) {
            if (vId == R.id.D8) {
                Intent intent = new Intent(hostActivity, EditPostActivity.class);
                // The cached coin is only passed along once a page has supplied one.
                if (!TextUtils.isEmpty(coin)) {
                    intent.putExtra("coin", coin);
                }
                startActivity(intent);
            } else if (vId == R.id.g9) {
                Intent intent = new Intent(hostActivity, UserPostsActivity.class);
                startActivity(intent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommunityEvent(ItemInfo msg) {
        if (msg.code == 0) {
            loadCommunityList(true);
        } else if (msg.code == 1) {
            communityAdapter.updateContentById(msg.title, msg.description, msg.tags);
        } else if (msg.code == 2) {
            handleOperation(2, msg.title, "");
        } else if (msg.code == 7) {
            handleOperation(7, msg.title, "");
        } else if (msg.code == 4) {
            communityAdapter.rejectById(msg.title, msg.description);
        } else if (msg.code == 6) {
            communityAdapter.setManageStatusById(msg.title);
        } else if (msg.code == 3) {
            communityAdapter.setCoinStatusById(msg.title);
        } else if (msg.code == 9) {
            showPostDeleted(msg.title, false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadCommunityList(false);
        // The indicator is stopped as soon as the request is made, without waiting for the result.
        this.refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadCommunityList(true);
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void showCommunityList(int page, CommunityBaseBean data) {
        this.page = page;
        // A null list leaves coin unchanged and turns load-more off, since enableLoad below is
        // then false.
        if (data.communityList != null && !data.communityList.isEmpty()) {
            coin = data.communityList.get(0).coin;
        }
        // a full page of 7 posts means more may follow
        boolean enableLoad = data.communityList != null && data.communityList.size() >= 7;
        // The first argument is true only for page 1, marking that page as a refresh of the feed.
        communityAdapter.notifyDataChanged(this.page == 1, data.communityList);
        refreshLayout.setEnableLoadMore(enableLoad);
        if (enableLoad) {
            this.page++;
        }
        // The praise summary comes with the first page only, so later pages leave it unchanged.
        if (page == 1) {
            showPraiseSummary(data);
        }
    }

    @Override
    public void showPraiseSummary(CommunityBaseBean data) {
        if ((data != null)) {
            if ((data.praiseList != null && data.praiseList.size() > 0)) {
                praiseLayout.setVisibility(View.VISIBLE);
                praiseArrow.setVisibility(View.VISIBLE);
                weekPraiseAdapter.notifyDataChanged(true, data.praiseList);
            } else {
                praiseLayout.setVisibility(View.GONE);
                praiseArrow.setVisibility(View.GONE);
            }
            String totalNum = (!TextUtils.isEmpty(data.totalPraiseNum)) ? data.totalPraiseNum : "0";
            String outline = String.format(getString(R.string.x0), totalNum);
            // Colours the text from the first occurrence of the number to the end of the formatted
            // string.
            praiseTotalView.setColorSpan(outline.indexOf(totalNum), outline.length(), getColorValue(R.color.T2), outline);
        } else {
            praiseLayout.setVisibility(View.GONE);
            praiseArrow.setVisibility(View.GONE);
            weekPraiseAdapter.notifyDataChanged(true, null);
            String totalNum = "0";
            String outline = String.format(getString(R.string.x0), totalNum);
            praiseTotalView.setColorSpan(outline.indexOf(totalNum), outline.length(), getColorValue(R.color.T2), outline);
        }
    }

    @Override
    public void showPraiseList(String communityId, List<CommunityPraiseBean> data) {
        // Puts the loaded praisers onto the post whose id matches communityId.
        communityAdapter.setPraiseListById(communityId, data);
    }

    @Override
    public void showPostDeleted(String communityId, boolean isDialog) {
        communityAdapter.addPraiseById(communityId);
        // isDialog only decides whether the praise animation plays. The post is marked praised
        // either way.
        if (isDialog) {
            showLoadingDialog();
        }
    }

    @Override
    public void handleOperation(int operation, String communityId, String msg) {
        if (operation == 2 || operation == 7) {
            communityAdapter.removeById(communityId);
        } else if (operation == 3) {
            communityAdapter.setCoinStatusById(communityId);
            showTipDialog(msg);
        } else if (operation == 5) {
            communityAdapter.setStatusById(communityId);
        } else if (operation == 8) {
            communityAdapter.setHotStatusById(communityId, 1);
        } else if (operation == 9) {
            communityAdapter.setHotStatusById(communityId, 0);
        }
    }

    /**
     * A refresh always asks for page 1; load-more uses the page that showCommunityList advanced.
     */
    private void loadCommunityList(boolean isRefresh) {
        if (isRefresh) {
            presenter.loadCommunity(1);
        } else {
            presenter.loadCommunity(page);
        }
    }

    /**
     * Callback for the manager moderation dialog; the content goes out as a comment report on that
     * post.
     */
    public final void reportUser(String communityId, String content) {
        presenter.reportComment(communityId, content);
    }

    /**
     * Callback run when the user confirms in the delete dialog.
     */
    private void deletePost(String communityId, String userId) {
        presenter.deletePost(communityId, userId);
    }

    public void onWeekPraiseChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        PraiseBean data = weekPraiseAdapter.getItem(position);
        // Only avatar taps with a user id count, and as in the feed you cannot report yourself.
        if (!AndroidUtils.isFastClick() && data != null && checkLogin()
                && id == R.id.V1 && !TextUtils.isEmpty(data.userId)) {
            if (!TextUtils.equals(data.userId, App.getAppConfig().userId)) {
                new ReportDialog(hostActivity).showReport(data.userId, data.nickName, data.userPic);
            }
        }
    }

    /**
     * The dialog is built once with deletePost as its confirm action and reused; a tap while it is
     * showing is ignored.
     */
    public synchronized void showDeleteDialog(String communityId, String userId) {
        if (deleteDialog == null) {
            deleteDialog = new UserModerateDialog(hostActivity, this::deletePost);
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.showConfirmDialog(communityId, userId);
        }
    }

    /**
     * Plays the praise animation unless it is already on screen.
     */
    public synchronized void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new PraiseDialog(hostActivity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.playPraise();
        }
    }

    /**
     * An empty message still creates the dialog but shows nothing.
     */
    public synchronized void showTipDialog(String text) {
        if (tipDialog == null) {
            tipDialog = new NofDialog(hostActivity);
        }
        if (!TextUtils.isEmpty(text)) {
            tipDialog.showNotice(text);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dialogs are released and nulled so that the next view, on the same shared fragment,
        // builds fresh ones on first use.
        EventBus.getDefault().unregister(this);
        if (tipDialog != null) {
            tipDialog.onDestroy();
            tipDialog = null;
        }
        if (deleteDialog != null) {
            deleteDialog.onDestroy();
            deleteDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.onDestroy();
            loadingDialog = null;
        }
    }
}
