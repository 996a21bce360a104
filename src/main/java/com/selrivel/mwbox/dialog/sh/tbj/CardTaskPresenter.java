/*
 * Runs the card dialog's network requests through addSubscription and reports each result to the
 * attached view. requestCardData loads the card and converts its server time strings to
 * millisecond fields. exchangeTask checks the super-card flag first and calls getTbjTaskEx only
 * when it is true; otherwise it asks the view to select tab 0. getTbjTask prepares each task bean
 * before passing the list on, and loading shown in _onStart is hidden when a request chain ends.
 */
package com.selrivel.mwbox.dialog.sh.tbj;

import android.text.TextUtils;

import com.selrivel.mwbox.bean.sh.BblCardBaseBean;
import com.selrivel.mwbox.bean.sh.ShTaskBaseBean;
import com.selrivel.mwbox.bean.sh.ShTaskBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;
import app.util.DateUtils;

public class CardTaskPresenter extends BasePresenter<TbjHappyContract.TbjHappyView> implements TbjHappyContract.TbjPresenter {

    @Override
    public void getTbjTask() {
        addSubscription(HttpManager.getApi().getTbjTask(), new HttpSubscriber<ShTaskBaseBean>() {
            @Override
            public void _onNext(ShTaskBaseBean shTaskBaseBean) {
                super._onNext(shTaskBaseBean);
                // A null response, a missing list or an empty list all lead to showTaskList(null),
                // so the view gets a callback on every success.
                if (shTaskBaseBean != null && shTaskBaseBean.taskList != null && shTaskBaseBean.taskList.size() > 0) {
                    for (ShTaskBean bean : shTaskBaseBean.taskList) {
                        // Each bean is prepared in place, so the view receives the same list
                        // object with the prepared data.
                        bean.setTbjBeanData(3);
                        bean.setBeanEx();
                    }
                    view.showTaskList(shTaskBaseBean.taskList);
                } else {
                    view.showTaskList(null);
                }
            }
        });
    }

    @Override
    public void getTbjTaskEx(String id) {
        addSubscription(HttpManager.getApi().getTbjTaskEx(id), new HttpSubscriber<String>() {
            @Override
            public void _onStart() {
                super._onStart();
                // Inside the exchangeTask chain, loading is already showing from the super-card
                // check when this runs.
                view.showLoading();
            }

            @Override
            public void _onNext(String s) {
                super._onNext(s);
                view.hideLoading();
                // The task id is passed back so the layout can match the result to its task.
                view.showTaskResult(id, s);
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                view.showToastMessage(msg);
            }
        });
    }

    @Override
    public void exchangeTask(String id) {
        addSubscription(HttpManager.getApi().getWhetherSuperCard(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(Boolean data) {
                super._onNext(data);
                // A null flag counts as false. When it is true, getTbjTaskEx hides loading when it
                // finishes, so loading is not hidden here.
                if (data != null && data) {
                    getTbjTaskEx(id);
                } else {
                    view.hideLoading();
                    // The card dialog turns tab 0 into the buy-card tip.
                    view.onCardTabSelected(0);
                }
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                view.showToastMessage(msg);
            }
        });
    }

    @Override
    public void requestCardData(boolean reload) {
        addSubscription(HttpManager.getApi().getTbjCard(), new HttpSubscriber<BblCardBaseBean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                // The error message is compared as text with "10001"; a match opens
                // showBuyCardDialog instead of a toast.
                if (TextUtils.equals("10001", msg)) {
                    view.showBuyCardDialog();
                } else {
                    view.showToastMessage(msg);
                }
                // The view is still called with null data so the reload flag reaches it;
                // CardTaskDialog ignores a null bean.
                view.showCardData(reload, null, null);
            }

            @Override
            public void _onStart() {
                super._onStart();
                // Only reloads show loading, but hideLoading runs on every result.
                if (reload) {
                    view.showLoading();
                }
            }

            @Override
            public void _onNext(BblCardBaseBean data) {
                super._onNext(data);
                view.hideLoading();
                if (data != null) {
                    // Times are converted only when both strings are present; otherwise the
                    // millisecond fields keep their previous values.
                    if (!TextUtils.isEmpty(data.sysTime) && !TextUtils.isEmpty(data.soulEndTime)) {
                        // The device clock is read once and used both as mSystemTime and as the
                        // argument to setEndTime, so both come from the same instant.
                        long time = System.currentTimeMillis();
                        data.mCurrentTime = DateUtils.parseTime(data.sysTime, "yyyy-MM-dd HH:mm:ss");
                        data.mEndTime = DateUtils.parseTime(data.soulEndTime, "yyyy-MM-dd HH:mm:ss");
                        data.mSystemTime = time;
                        data.setEndTime(time);
                    }
                    view.showCardData(reload, data, data.getTbjCardList());
                } else {
                    view.showCardData(reload, null, null);
                }
            }
        });
    }
}
