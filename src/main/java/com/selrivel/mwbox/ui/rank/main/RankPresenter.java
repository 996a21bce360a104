/*
 * Fetches ranking lists for the fragment. loadRankMode1 and loadRankMode2 each call getRankList
 * with 1 or 2 as the mode and pass the board type through, for the types "1" to "6". On each
 * response, setChallengeRank is called on every entry before the list goes to the view's show
 * method of the same mode, tagged with the type. Any other type, including null, sends no request
 * and never calls back. The view that receives answers is the one the fragment attaches in
 * initData.
 */
package com.selrivel.mwbox.ui.rank.main;

import android.text.TextUtils;

import com.selrivel.mwbox.bean.game.ChallengeRankBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.base.BasePresenter;

public class RankPresenter extends BasePresenter<RankContract.View2> implements RankContract.Presenter {

    @Override
    public void loadRankMode2(String type) {
        // TextUtils.equals accepts null, so a null type matches no branch and nothing is
        // requested.
        if (TextUtils.equals("1", type)) {
            // addSubscribe registers the request with its subscriber. _onNext is where the fetched
            // list arrives, after the inherited handling in super._onNext.
            addSubscribe(HttpManager.getApi().getRankList(2, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    // A null or empty list skips the per-entry step but is still forwarded, so the
                    // view can receive null as well as an empty list.
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean bean : rankList) {
                            // Entries are changed in place, so the view receives the same list
                            // object with every bean already updated.
                            bean.setChallengeRank();
                        }
                    }
                    // The literal here equals the requested type. The fragment uses it to pick the
                    // tab's adapter, while the choice of show method lets the fragment discard
                    // answers for a mode that is no longer checked.
                    view.showRankMode2("1", rankList);
                }
            });
        } else if (TextUtils.equals("2", type)) {
            // Types "2" to "5" are the ones carried by the fragment's tabs.
            addSubscribe(HttpManager.getApi().getRankList(2, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean bean : rankList) {
                            bean.setChallengeRank();
                        }
                    }
                    view.showRankMode2("2", rankList);
                }
            });
        } else if (TextUtils.equals("3", type)) {
            addSubscribe(HttpManager.getApi().getRankList(2, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean bean : rankList) {
                            bean.setChallengeRank();
                        }
                    }
                    view.showRankMode2("3", rankList);
                }
            });
        } else if (TextUtils.equals("4", type)) {
            addSubscribe(HttpManager.getApi().getRankList(2, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean bean : rankList) {
                            bean.setChallengeRank();
                        }
                    }
                    view.showRankMode2("4", rankList);
                }
            });
        } else if (TextUtils.equals("5", type)) {
            addSubscribe(HttpManager.getApi().getRankList(2, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean bean : rankList) {
                            bean.setChallengeRank();
                        }
                    }
                    view.showRankMode2("5", rankList);
                }
            });
        }else if (TextUtils.equals("6", type)) {
            // Type "6" takes the same path as the others. Which types actually arrive depends on
            // what the tab layout's getCurrentType returns.
            addSubscribe(HttpManager.getApi().getRankList(2, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean bean : rankList) {
                            bean.setChallengeRank();
                        }
                    }
                    view.showRankMode2("6", rankList);
                }
            });
        }
    }

    @Override
    public void loadRankMode1(String type) {
        if (TextUtils.equals("1", type)) {
            addSubscribe(HttpManager.getApi().getRankList(1, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean bean : rankList) {
                            bean.setChallengeRank();
                        }
                    }
                    // As in mode 2, the echoed literal is the type that was asked for, so a reply
                    // reaching the fragment after a tab switch still updates that type's list.
                    view.showRankMode1("1", rankList);
                }
            });
        } else if (TextUtils.equals("2", type)) {
            addSubscribe(HttpManager.getApi().getRankList(1, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean bean : rankList) {
                            bean.setChallengeRank();
                        }
                    }
                    view.showRankMode1("2", rankList);
                }
            });
        } else if (TextUtils.equals("3", type)) {
            addSubscribe(HttpManager.getApi().getRankList(1, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean bean : rankList) {
                            bean.setChallengeRank();
                        }
                    }
                    view.showRankMode1("3", rankList);
                }
            });
        } else if (TextUtils.equals("4", type)) {
            addSubscribe(HttpManager.getApi().getRankList(1, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean bean : rankList) {
                            bean.setChallengeRank();
                        }
                    }
                    view.showRankMode1("4", rankList);
                }
            });
        } else if (TextUtils.equals("5", type)) {
            addSubscribe(HttpManager.getApi().getRankList(1, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean bean : rankList) {
                            bean.setChallengeRank();
                        }
                    }
                    view.showRankMode1("5", rankList);
                }
            });
        }else if (TextUtils.equals("6", type)) {
            addSubscribe(HttpManager.getApi().getRankList(1, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean bean : rankList) {
                            bean.setChallengeRank();
                        }
                    }
                    view.showRankMode1("6", rankList);
                }
            });
        }
    }

}
