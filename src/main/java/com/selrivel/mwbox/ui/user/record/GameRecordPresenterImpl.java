/*
 * Each load method requests 10 records for a year and page, using category 1 to 4 for tabs 0 to 3
 * and category 5 plus a sub-type for tab 4. Before passing the list and the requested page number
 * to the view, it rewrites each score in place. Deleting shows a loading indicator; success toasts
 * and asks the view to remove the row by id, and an error hides the indicator and toasts the
 * server message.
 */
package com.selrivel.mwbox.ui.user.record;

import com.google.gson.JsonNull;
import app.base.BasePresenter;
import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.util.DecimalUtils;

public class GameRecordPresenterImpl extends BasePresenter<GameRecordContract.GameRecordView> implements GameRecordContract.GameRecordPresenter {
    @Override
    public void loadTab0Records(int pageNum, String year) {
        // Arguments are year, category 1, page size 10 and page; page size 10 matches the
        // activity's full-page test of at least 10 items.
        addSubscribe(HttpManager.getApi().getGameRecord(year, 1, 10, pageNum), new HttpSubscriber<List<GameRecordBean>>() {
            @Override
            public void _onNext(List<GameRecordBean> list) {
                super._onNext(list);
                if (list != null && list.size() > 0) {
                    for (GameRecordBean item : list) {
                        // After trimming, a score with direction 1 gets a "-" prefix and any other
                        // direction gets "+"; for example, "5" becomes "-5" or "+5".
                        item.score = DecimalUtils.stripTrailingZerosString(item.score);
                        item.score = (item.direction == 1 ? "-" : "+") + item.score;
                    }
                }
                // Null and empty lists are still passed on, so the view can update the list and
                // turn off load-more.
                view.showTab0Records(pageNum, list);
            }
        });
    }

    @Override
    public void loadTab1Records(int pageNum, String year) {
        addSubscribe(HttpManager.getApi().getGameRecord(year, 2, 10, pageNum), new HttpSubscriber<List<GameRecordBean>>() {
            @Override
            public void _onNext(List<GameRecordBean> list) {
                super._onNext(list);
                if (list != null && list.size() > 0) {
                    for (GameRecordBean item : list) {
                        item.score = DecimalUtils.stripTrailingZerosString(item.score);
                        item.score = (item.direction == 1 ? "-" : "+") + item.score;
                    }
                }
                view.showTab1Records(pageNum, list);
            }
        });
    }

    @Override
    public void loadTab2Records(int pageNum, String year) {
        addSubscribe(HttpManager.getApi().getGameRecord(year, 3, 10, pageNum), new HttpSubscriber<List<GameRecordBean>>() {
            @Override
            public void _onNext(List<GameRecordBean> list) {
                super._onNext(list);
                if (list != null && list.size() > 0) {
                    for (GameRecordBean item : list) {
                        item.score = DecimalUtils.stripTrailingZerosString(item.score);
                        item.score = (item.direction == 1 ? "-" : "+") + item.score;
                        // The amount gets an "RMB" suffix and is shown by the type 2 row layout.
                        item.amount = item.amount + "RMB";
                    }
                }
                view.showTab2Records(pageNum, list);
            }
        });
    }

    @Override
    public void loadTab3Records(int pageNum, String year) {
        addSubscribe(HttpManager.getApi().getGameRecord(year, 4, 10, pageNum), new HttpSubscriber<List<GameRecordBean>>() {
            @Override
            public void _onNext(List<GameRecordBean> list) {
                super._onNext(list);
                if (list != null && list.size() > 0) {
                    for (GameRecordBean item : list) {
                        item.score = DecimalUtils.stripTrailingZerosString(item.score);
                        item.score = (item.direction == 1 ? "-" : "+") + item.score;
                    }
                }
                view.showTab3Records(pageNum, list);
            }
        });
    }

    @Override
    public void loadTab4Records(int pageNum, String year, int type) {
        if (type == 1) {
            // Both branches send category 5 with the sub-type; they differ only in the sub-type
            // echoed to the view, which the activity uses to drop stale replies.
            addSubscribe(HttpManager.getApi().getGameRecordOther(year, 5, 10, pageNum, type), new HttpSubscriber<List<GameRecordBean>>() {
                @Override
                public void _onNext(List<GameRecordBean> list) {
                    super._onNext(list);
                    if (list != null && list.size() > 0) {
                        for (GameRecordBean item : list) {
                            item.score = DecimalUtils.stripTrailingZerosString(item.score);
                            item.score = (item.direction == 1 ? "-" : "+") + item.score;
                        }
                    }
                    view.showTab4Records(pageNum, 1, list);
                }
            });
        } else {
            addSubscribe(HttpManager.getApi().getGameRecordOther(year, 5, 10, pageNum, type), new HttpSubscriber<List<GameRecordBean>>() {
                @Override
                public void _onNext(List<GameRecordBean> list) {
                    super._onNext(list);
                    if (list != null && list.size() > 0) {
                        for (GameRecordBean item : list) {
                            item.score = DecimalUtils.stripTrailingZerosString(item.score);
                            item.score = (item.direction == 1 ? "-" : "+") + item.score;
                        }
                    }
                    view.showTab4Records(pageNum, 2, list);
                }
            });
        }
    }

    @Override
    public void delGameRecord(String messageId) {
        addSubscribe(HttpManager.getApi().delGameRecord(messageId), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                view.hideLoading2();
                view.showToastMessage(errorMsg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(JsonNull json) {
                super._onNext(json);
                view.hideLoading2();
                view.showToastMessage("删除成功");
                // messageId is captured from the call, so the removed row is the one that was
                // requested.
                view.removeRecord(messageId);
            }
        });
    }
}
