/*
 * Each method issues one API request through subscribe and handles the reply in an anonymous
 * HttpSubscriber that calls back into the attached view. The praise list, praise, delete and
 * report requests share one pattern: _onStart shows the secondary loading indicator, and _onError
 * or _onNext hides it, with errors shown as a toast. The feed request has no start or error
 * handling of its own. Instead it rewrites each post's display fields before handing the whole
 * response to the view. Every callback calls its superclass hook before touching the view.
 */
package com.selrivel.mwbox.ui.community.posts;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.util.DateUtils;

import app.base.BasePresenter;

/**
 * 社区 Presenter
 */
public class CommunityPostsPresenter extends BasePresenter<PostsContract.PostsView> implements PostsContract.PostsPresenter {

    /**
     * 点赞用户列表
     */
    @Override
    public void loadMorePraise(final String postId, int page) {
        // Fetches one page of the users who praised a post. postId is final so the success
        // callback can tell the view which post the list belongs to.
        subscribe(HttpManager.getApi().getPraiseList(postId, page, 5), new HttpSubscriber<List<CommunityPraiseBean>>() {

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(List<CommunityPraiseBean> bean) {
                super._onNext(bean);
                view.hideLoading2();
                view.showPraiseList(postId, bean);
            }
        });
    }

    @Override
    public void loadCommunity(final int page) {
        // The second argument is 1 when the app config reports a VIP user and 2 otherwise. The
        // page number is passed back to showCommunities so the view knows which page the result is
        // for.
        subscribe(HttpManager.getApi().getCommunityList(2,
                App.getAppConfig().isVip() ? 1 : 2, page, 7), new HttpSubscriber<CommunityBaseBean>() {

            @Override
            public void _onNext(CommunityBaseBean bean) {
                super._onNext(bean);
                // A null response is dropped without telling the view. A non-null response with a
                // null or empty list still reaches showCommunities.
                if (bean != null) {
                    List<CommunityBean> list = bean.communityList;
                    if (list != null && list.size() > 0) {
                        for (CommunityBean item : bean.communityList) {
                            // A non-empty rejection cause gets a label in front, so "x" becomes
                            // "驳回原因：x". Empty causes stay as they are.
                            if (!TextUtils.isEmpty(item.cause)) {
                                item.cause = String.format("驳回原因：%s", item.cause);
                            }
                            // A null or empty praise count becomes "0", so the view always
                            // receives a number string.
                            item.praiseNum = TextUtils.isEmpty(item.praiseNum) ? "0" : item.praiseNum;
                            item.setPraiseName(0, item.detailList);
                            //发布的相对时间
                            item.mTime = String.format("%s发布", DateUtils.formatRelativeTimeOrDate(item.sysTime - item.createTime, item.createTime));
                            item.mHeadWear = App.getAppConfig().getTagResId(item.userId);
                        }
                    }
                    view.showCommunities(page, bean);
                }
            }
        });
    }

    /**
     * 点赞
     */
    @Override
    public void getPraise(final String postId, String userId) {
        // No response body is expected, so the subscriber is typed to JsonNull and only success or
        // failure matters.
        subscribe(HttpManager.getApi().getPraise(postId, userId), new HttpSubscriber<JsonNull>() {

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(JsonNull bean) {
                super._onNext(bean);
                view.hideLoading2();
                // On success the view marks the post as praised.
                view.onCommunityRemoved(postId);
            }
        });
    }

    @Override
    public void deletePost(final String postId, String userId) {
        // Operation code 2 is sent with three empty trailing strings. On success the same code
        // comes back to the view through onCommunityOperated.
        subscribe(HttpManager.getApi().getCommunityOperate(postId,
                2,
                userId, "", "", ""), new HttpSubscriber<JsonNull>() {

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(JsonNull bean) {
                super._onNext(bean);
                view.hideLoading2();
                view.onCommunityOperated(2, postId, "");
            }
        });
    }

    /**
     * 举报
     */
    @Override
    public void reportPost(final String postId, String userId, final String cause) {
        // This uses the same operation endpoint as deletePost, with code 3. The cause argument is
        // not part of the request and is only passed to onCommunityOperated on success.
        subscribe(HttpManager.getApi().getCommunityOperate(postId,
                3,
                userId, "", "", ""), new HttpSubscriber<JsonNull>() {

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(JsonNull bean) {
                super._onNext(bean);
                view.hideLoading2();
                view.onCommunityOperated(3, postId, cause);
            }
        });
    }
}
