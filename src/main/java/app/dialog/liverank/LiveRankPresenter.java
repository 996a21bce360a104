/*
 * Loads the two live-room rank lists from one endpoint, told apart by the number 1 or 2 it sends,
 * and prepares them for the dialog. Every entry of a non-empty response gets a two-digit rank, a
 * level label and a level icon id; the user's own entry is found by the app's user id. From that,
 * the own-row rank text and a crystal-gap tip are set, plus the saved nickname and picture, before
 * the bean goes to the view. Null or empty lists reach the view as null.
 */
package app.dialog.liverank;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.LiveRankBaseBean;
import com.selrivel.mwbox.bean.game.LiveRankBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.SpUtils;

import app.base.BasePresenter;

import app.settings.ApiConfig;

public class LiveRankPresenter extends BasePresenter<LiveRankContract.View2> implements LiveRankContract.Presenter {
    /**
     * showLoading controls both the loading indicator at start and the error toast; hideLoading
     * runs on every success or failure either way.
     */
    @Override
    public void loadCrystalRank(boolean showLoading) {
        // Same URL as loadOtherRank; only the second argument, 1 here, differs.
        addSubscribe(HttpManager.getApi().getLiveRankInfo(ApiConfig.sGameBaseUrl + "live/user/v1/crystal/rank", 1)
                , new HttpSubscriber<LiveRankBaseBean>() {

                    @Override
                    public void _onError(String errorMsg, int code) {
                        super._onError(errorMsg, code);
                        ((LiveRankContract.View2) mView).hideLoading();
                        if (showLoading) {
                            ((LiveRankContract.View2) mView).showToast(errorMsg);
                        }
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        if (showLoading) {
                            ((LiveRankContract.View2) mView).showLoading();
                        }
                    }

                    @Override
                    public void _onNext(LiveRankBaseBean liveRankBaseBean) {
                        super._onNext(liveRankBaseBean);
                        ((LiveRankContract.View2) mView).hideLoading();
                        // A null bean, null list or empty list all reach the view as null.
                        if (liveRankBaseBean != null && liveRankBaseBean.rankList != null && liveRankBaseBean.rankList.size() > 0) {
                            int selfIndex = -1;
                            // When no user id is set, rank and level texts are still filled and the
                            // user is treated as off the list.
                                for (int i = 0; i < liveRankBaseBean.rankList.size(); i++) {
                                    LiveRankBean liveRankBean = liveRankBaseBean.rankList.get(i);
                                    // A match needs a non-empty, equal user id; if several entries
                                    // match, the last one wins because the loop keeps overwriting
                                    // selfIndex.
                                    if (!TextUtils.isEmpty(App.getAppConfig().userId) && TextUtils.equals(App.getAppConfig().userId, liveRankBean.userId)) {
                                        selfIndex = i;
                                    }
                                    // rankIndex 3 becomes 03 and 15 stays 15.
                                    if (liveRankBean.rankIndex < 10) {
                                        liveRankBean.mNumTip = "0" + liveRankBean.rankIndex;
                                    } else {
                                        liveRankBean.mNumTip = String.valueOf(liveRankBean.rankIndex);
                                    }
                                    // The icon is looked up by resource name, so grade 5 asks for
                                    // cp_v5.
                                    liveRankBean.mLvIcon = AndroidUtils.getDrawableId(App.getInstance(), "cp_v" + liveRankBean.grade);
                                    // Grade 5 gives Lv05 and grade 12 gives Lv12.
                                    if (liveRankBean.grade < 10) {
                                        liveRankBean.mLv = "Lv0" + liveRankBean.grade;
                                    } else {
                                        liveRankBean.mLv = "Lv" + liveRankBean.grade;
                                    }
                                }
                            // 榜单中自己的条目
                            LiveRankBean my = selfIndex == -1 ? null : liveRankBaseBean.rankList.get(selfIndex);
                            // User not on the list: the own row shows + as its rank, and the tip
                            // passes the last entry's score and the user's crystal, each empty
                            // value read as 0, to subtractTruncated at scale 0.
                            if (my == null) {
                                liveRankBaseBean.mNumTip = "+";
                                LiveRankBean lastBean = liveRankBaseBean.rankList.get(liveRankBaseBean.rankList.size() - 1);
                                liveRankBaseBean.mTip = String.format("距离榜单最后一名还差%s水晶", DecimalUtils.subtractTruncated(TextUtils.isEmpty(lastBean.score) ? "0" : lastBean.score, TextUtils.isEmpty(liveRankBaseBean.crystal) ? "0" : liveRankBaseBean.crystal, 0));
                            } else {
                                // On the list the own rank text is empty, and first place gets a
                                // fixed message with no subtraction.
                                liveRankBaseBean.mNumTip = "";
                                if (my.rankIndex == 1) {
                                    liveRankBaseBean.mTip = "恭喜您当前处于榜单第一名";
                                } else {
                                    // Otherwise the gap is taken against the entry just before the
                                    // user's in the list, again with empty values read as 0.
                                    LiveRankBean lastBean = liveRankBaseBean.rankList.get(selfIndex - 1);
                                    String gap = DecimalUtils.subtractTruncated(TextUtils.isEmpty(lastBean.score) ? "0" : lastBean.score, TextUtils.isEmpty(liveRankBaseBean.crystal) ? "0" : liveRankBaseBean.crystal, 0);
                                    // An exact 0 result picks a separate message instead of
                                    // quoting a zero gap.
                                    if (TextUtils.equals("0", gap)) {
                                        liveRankBaseBean.mTip = "距离上一名还差一点点咯...";
                                    } else {
                                        liveRankBaseBean.mTip = String.format("距离上一名还差%s水晶", gap);
                                    }
                                }
                            }
                            // Picture and nickname come from SpUtils under these keys and replace
                            // whatever the response carried.
                            liveRankBaseBean.userPic = SpUtils.getString("user_key_userpic");
                            liveRankBaseBean.nickName = SpUtils.getString("user_key_nickname");
                            ((LiveRankContract.View2) mView).showFirstTabRank(showLoading, liveRankBaseBean);
                        } else {
                            // 显示空布局
                            ((LiveRankContract.View2) mView).showFirstTabRank(showLoading, null);
                        }

                    }
                });
    }


    /**
     * Same request and preparation as loadCrystalRank but sending 2 and feeding showSecondTabRank;
     * with no start or error override, no loading indicator or toast comes from here.
     */
    @Override
    public void loadOtherRank() {
        addSubscribe(HttpManager.getApi().getLiveRankInfo(ApiConfig.sGameBaseUrl + "live/user/v1/crystal/rank", 2)
                , new HttpSubscriber<LiveRankBaseBean>() {

                    @Override
                    public void _onNext(LiveRankBaseBean liveRankBaseBean) {
                        super._onNext(liveRankBaseBean);
                        ((LiveRankContract.View2) mView).hideLoading();
                        // Null or empty responses clear the second page.
                        if (liveRankBaseBean != null && liveRankBaseBean.rankList != null && liveRankBaseBean.rankList.size() > 0) {
                            int selfIndex = -1;
                                for (int i = 0; i < liveRankBaseBean.rankList.size(); i++) {
                                    LiveRankBean liveRankBean = liveRankBaseBean.rankList.get(i);
                                    // Here too a non-empty equal user id matches and the last
                                    // match wins.
                                    if (!TextUtils.isEmpty(App.getAppConfig().userId) && TextUtils.equals(App.getAppConfig().userId, liveRankBean.userId)) {
                                        selfIndex = i;
                                    }
                                    if (liveRankBean.rankIndex < 10) {
                                        liveRankBean.mNumTip = "0" + liveRankBean.rankIndex;
                                    } else {
                                        liveRankBean.mNumTip = String.valueOf(liveRankBean.rankIndex);
                                    }
                                    liveRankBean.mLvIcon = AndroidUtils.getDrawableId(App.getInstance(), "cp_v" + liveRankBean.grade);
                                    if (liveRankBean.grade < 10) {
                                        liveRankBean.mLv = "Lv0" + liveRankBean.grade;
                                    } else {
                                        liveRankBean.mLv = "Lv" + liveRankBean.grade;
                                    }
                                }
                            // 榜单中自己的条目
                            LiveRankBean my = selfIndex == -1 ? null : liveRankBaseBean.rankList.get(selfIndex);
                            // Own-row rank text and tip follow the same rules as in
                            // loadCrystalRank.
                            if (my == null) {
                                liveRankBaseBean.mNumTip = "+";
                                LiveRankBean lastBean = liveRankBaseBean.rankList.get(liveRankBaseBean.rankList.size() - 1);
                                liveRankBaseBean.mTip = String.format("距离榜单最后一名还差%s水晶", DecimalUtils.subtractTruncated(TextUtils.isEmpty(lastBean.score) ? "0" : lastBean.score, TextUtils.isEmpty(liveRankBaseBean.crystal) ? "0" : liveRankBaseBean.crystal, 0));
                            } else {
                                liveRankBaseBean.mNumTip = "";
                                if (my.rankIndex == 1) {
                                    liveRankBaseBean.mTip = "恭喜您当前处于榜单第一名";
                                } else {
                                    LiveRankBean lastBean = liveRankBaseBean.rankList.get(selfIndex - 1);
                                    String gap = DecimalUtils.subtractTruncated(TextUtils.isEmpty(lastBean.score) ? "0" : lastBean.score, TextUtils.isEmpty(liveRankBaseBean.crystal) ? "0" : liveRankBaseBean.crystal, 0);
                                    if (TextUtils.equals("0", gap)) {
                                        liveRankBaseBean.mTip = "距离上一名还差一点点咯...";
                                    } else {
                                        liveRankBaseBean.mTip = String.format("距离上一名还差%s水晶", gap);
                                    }
                                }
                            }
                            // Saved picture and nickname replace the response's values, as for the
                            // first list.
                            liveRankBaseBean.userPic = SpUtils.getString("user_key_userpic");
                            liveRankBaseBean.nickName = SpUtils.getString("user_key_nickname");
                            ((LiveRankContract.View2) mView).showSecondTabRank(liveRankBaseBean);
                        } else {
                            ((LiveRankContract.View2) mView).showSecondTabRank(null);
                        }

                    }
                });
    }


}
