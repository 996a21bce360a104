/*
 * Presenter for the community feed: each method starts one request through HttpManager's API,
 * registers it with addDisposable, and answers the attached view (mView) from an HttpSubscriber
 * callback. Feed requests go through getCommunityList with a mode taken from the app config's
 * openBlindBox flag and a page size of 7. reloadData only decorates the praise entries, while
 * loadCommunity also builds display strings on each post before handing the page over. Post
 * actions share one getCommunityOperate call that differs only by an operation code, and each
 * shows loading in _onStart and hides it on success or error.
 */
package com.selrivel.mwbox.ui.community.main;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;
import com.selrivel.mwbox.bean.community.PraiseBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.base.BasePresenter;
import app.util.AndroidUtils;
import app.util.DateUtils;

public class CommunityPresenter extends BasePresenter<CommunityContract.CommunityView> implements CommunityContract.Presenter {


    // 点赞汇总
    @Override
    public void reloadData() {
        // Read on every call, so a change to openBlindBox takes effect on the next reload: true
        // sends mode 1, false sends mode 2.
        boolean openBlindBox = App.getAppConfig().openBlindBox;
        // Always fetches page 1 with page size 7; the whole response goes to showPraiseSummary
        // once its praise entries are decorated.
        addDisposable(HttpManager.getApi().getCommunityList(1, openBlindBox ? 1 : 2, 1,
                7), new HttpSubscriber<CommunityBaseBean>() {
            @Override
            public void _onNext(CommunityBaseBean baseBean) {
                super._onNext(baseBean);
                // A null bean or an empty praise list skips the decoration, but showPraiseSummary
                // is still called, so it receives whatever arrived, null included.
                if (baseBean != null) {
                    if (baseBean.praiseList != null && baseBean.praiseList.size() > 0) {
                        for (PraiseBean item : baseBean.praiseList) {
                            // mHeadWear gets the resource id that getTagResId returns for the
                            // praiser's user id.
                            item.mHeadWear = App.getAppConfig().getTagResId(item.userId);
                        }
                    }
                }
                mView.showPraiseSummary(baseBean);
            }
        });
    }

    // 加载帖子列表
    @Override
    public void loadCommunity(int pageIndex) {
        boolean openBlindBox = App.getAppConfig().openBlindBox;
        // Same query as reloadData but for the requested page; pageIndex is captured by the
        // callback so the view learns which page arrived.
        addDisposable(HttpManager.getApi().getCommunityList(1, openBlindBox ? 1 : 2, pageIndex,
                7), new HttpSubscriber<CommunityBaseBean>() {
            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                // An error only produces a toast; no list method is called, so the view keeps its
                // current page state.
                mView.showToastMessage(errorMsg);
            }

            @Override
            public void _onNext(CommunityBaseBean baseBean) {
                super._onNext(baseBean);
                // Unlike reloadData, a null response reaches no view method at all.
                if (baseBean != null) {
                    if (baseBean.communityList != null && baseBean.communityList.size() > 0) {
                        for (CommunityBean item : baseBean.communityList) {
                            // Only a non-empty cause gets the rejection-reason label, so posts
                            // without one keep their empty or null cause.
                            if (!TextUtils.isEmpty(item.cause)) {
                                item.cause = String.format("驳回原因：%s", item.cause);
                            }
                            // A missing like count becomes "0" so the adapter has a number to
                            // show.
                            item.praiseNum = TextUtils.isEmpty(item.praiseNum) ? "0" : item.praiseNum;
                            item.setPraiseName(0, item.detailList);
                            long sysTime = item.sysTime;
                            long createTime = item.createTime;
                            // The post's age is measured against the server's sysTime, not the
                            // device clock; e.g. sysTime 10000 and createTime 4000 give a gap of
                            // 6000, in the same unit as both fields.
                            long timeGap = sysTime - createTime;
                            item.mTime = String.format("%s发布", DateUtils.formatTimeAgo(timeGap, createTime));
                            item.mHeadWear = App.getAppConfig().getTagResId(item.userId);
                            // The level icon is looked up by resource name, e.g. grade 3 asks for
                            // "cp_v3".
                            item.mLvIcon = AndroidUtils.getDrawableId(App.getInstance(), "cp_v" + item.grade);
                            // Pads single-digit levels to two digits: grade 5 gives "Lv05", grade
                            // 12 gives "Lv12".
                            item.mLv = item.grade >= 10 ? "Lv" + item.grade : "Lv0" + item.grade;
                        }
                    }
                    // Called even when communityList is null or empty, so the view decides whether
                    // paging stops.
                    mView.showCommunityList(pageIndex, baseBean);
                }
            }
        });
    }

    @Override
    public void loadMorePraise(String postId, int pageIndex) {
        // Praise entries are paged 5 at a time for the given post; postId is passed back with the
        // list so the view can attach it to the right post.
        addDisposable(HttpManager.getApi().getPraiseList(postId, pageIndex, 5),
                new HttpSubscriber<List<CommunityPraiseBean>>() {
                    @Override
                    public void _onError(String errorMsg, int errorCode) {
                        super._onError(errorMsg, errorCode);
                        mView.hideLoading2();
                        mView.showToastMessage(errorMsg);
                    }

                    // The loading indicator is shown when the request starts and hidden in both
                    // _onError and _onNext, so either outcome clears it.
                    @Override
                    public void _onStart() {
                        super._onStart();
                        mView.showLoading2();
                    }

                    @Override
                    public void _onNext(List<CommunityPraiseBean> baseBean) {
                        super._onNext(baseBean);
                        mView.hideLoading2();
                        mView.showPraiseList(postId, baseBean);
                    }
                });
    }

    // 点赞
    @Override
    public void getPraise(String postId, String postUserId) {
        addDisposable(HttpManager.getApi().getPraise(postId, postUserId),
                new HttpSubscriber<JsonNull>() {
                    @Override
                    public void _onError(String errorMsg, int errorCode) {
                        super._onError(errorMsg, errorCode);
                        mView.hideLoading2();
                        mView.showToastMessage(errorMsg);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        mView.showLoading2();
                    }

                    @Override
                    public void _onNext(JsonNull baseBean) {
                        super._onNext(baseBean);
                        mView.hideLoading2();
                        mView.showPostDeleted(postId, true);
                    }
                });
    }

    // 删除帖子
    @Override
    public void deletePost(String postId, String postUserId) {
        // Operation code 2 is sent to getCommunityOperate, with empty strings for the three
        // trailing arguments, and the same code is passed to handleOperation so the view can tell
        // this result from the other actions.
        addDisposable(HttpManager.getApi().getCommunityOperate(postId,
                2, postUserId,
                "", "", ""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                mView.hideLoading2();
                mView.showToastMessage(errorMsg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading2();
            }

            @Override
            public void _onNext(JsonNull baseBean) {
                super._onNext(baseBean);
                mView.hideLoading2();
                mView.handleOperation(2, postId, "");
            }
        });
    }

    // 推荐设置
    @Override
    public void setHot(String postId, String postUserId) {
        // Same request shape as deletePost, with operation code 8 both in the request and in
        // handleOperation.
        addDisposable(HttpManager.getApi().getCommunityOperate(postId,
                8, postUserId,
                "", "", ""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                mView.hideLoading2();
                mView.showToastMessage(errorMsg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading2();
            }

            @Override
            public void _onNext(JsonNull baseBean) {
                super._onNext(baseBean);
                mView.hideLoading2();
                mView.handleOperation(8, postId, "");
            }
        });
    }

    // 举报评论
    @Override
    public void reportComment(String postId, String postUserId) {
        // Operation code 5, passed to handleOperation in the same way on success.
        addDisposable(HttpManager.getApi().getCommunityOperate(postId,
                5, postUserId,
                "", "", ""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                mView.hideLoading2();
                mView.showToastMessage(errorMsg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading2();
            }

            @Override
            public void _onNext(JsonNull baseBean) {
                super._onNext(baseBean);
                mView.hideLoading2();
                mView.handleOperation(5, postId, "");
            }
        });
    }

    // 取消推荐
    @Override
    public void cancelHot(String postId, String postUserId) {
        // Operation code 9, passed to handleOperation in the same way on success.
        addDisposable(HttpManager.getApi().getCommunityOperate(postId,
                9, postUserId,
                "", "", ""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                mView.hideLoading2();
                mView.showToastMessage(errorMsg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading2();
            }

            @Override
            public void _onNext(JsonNull baseBean) {
                super._onNext(baseBean);
                mView.hideLoading2();
                mView.handleOperation(9, postId, "");
            }
        });
    }

    // 举报帖子
    @Override
    public void reportPost(String postId, String postUserId, String reportTags) {
        // Operation code 3; reportTags is held by the callback and handed to handleOperation with
        // the result.
        addDisposable(HttpManager.getApi().getCommunityOperate(postId,
                3, postUserId,
                "", "", ""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                mView.hideLoading2();
                mView.showToastMessage(errorMsg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading2();
            }

            @Override
            public void _onNext(JsonNull baseBean) {
                super._onNext(baseBean);
                mView.hideLoading2();
                mView.handleOperation(3, postId, reportTags);
            }
        });
    }

}
