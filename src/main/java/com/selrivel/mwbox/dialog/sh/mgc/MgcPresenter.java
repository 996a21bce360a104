/*
 * Sends the card, exchange, task-list and task-claim requests for the mgc dialog and reports each
 * result through MgcRankContract.View2. Each request is an addSubscription with an HttpSubscriber.
 * In most of them, _onStart shows the view's secondary loading indicator and _onNext or _onError
 * hide it. getShTask shows none, and loadRank shows it only on refresh. loadRank converts the
 * server's time strings into millisecond fields on the bean before handing it over. claimTask
 * works as a chain: a true check result starts refreshTask with the same key, while false or null
 * ends at onCountdownTick(0).
 */
package com.selrivel.mwbox.dialog.sh.mgc;

import android.text.TextUtils;

import app.util.DateUtils;

import app.base.BasePresenter;

import com.selrivel.mwbox.bean.game.GameExchangeBean;
import com.selrivel.mwbox.bean.sh.ShNewBaseBean;
import com.selrivel.mwbox.bean.sh.ShTaskBaseBean;
import com.selrivel.mwbox.bean.sh.ShTaskBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

/**
 * 盲盒宝箱
 */
public class MgcPresenter extends BasePresenter<MgcRankContract.View2> implements MgcRankContract.Presenter {

    /**
     * 拉取卡片信息
     * @param refresh 是否刷新任务信息
     */
    @Override
    public void loadRank(boolean refresh) {
        // Every outcome reaches onRankLoaded. Errors and empty bodies pass null for both the bean
        // and the list.
        addSubscription(HttpManager.getApi().getShCard(), new HttpSubscriber<ShNewBaseBean>() {
            @Override
            public void _onError(String error) {
                super._onError(error);
                view.hideLoading2();
                // The error string "10001" calls the view's showLoading instead of a toast. In
                // MgcDialog, that opens the LoadingDialog whose dismissal closes the dialog.
                if (TextUtils.equals("10001", error)) {
                    view.showLoading();
                } else {
                    view.showToastMessage(error);
                }
                view.onRankLoaded(refresh, null, null);
            }

            @Override
            public void _onStart() {
                super._onStart();
                // The indicator is shown only for refresh loads, but hideLoading2 runs on every
                // result.
                if (refresh) {
                    view.showLoading2();
                }
            }

            @Override
            public void _onNext(ShNewBaseBean baseBean) {
                super._onNext(baseBean);
                view.hideLoading2();
                if (baseBean != null) {
                    // Times are converted only when both strings are present. Otherwise
                    // mCurrentTime, mEndTime and mSystemTime are left unset. Both strings are
                    // parsed with the pattern yyyy-MM-dd HH:mm:ss.
                    if (!TextUtils.isEmpty(baseBean.sysTime) && !TextUtils.isEmpty(baseBean.soulEndTime)) {
                        // The device clock is read once. That same value is stored as mSystemTime
                        // and passed to setEndTime, so both refer to one instant next to the
                        // parsed server time.
                        long localTime = System.currentTimeMillis();
                        baseBean.mCurrentTime = DateUtils.parseTime(baseBean.sysTime, "yyyy-MM-dd HH:mm:ss");
                        baseBean.mEndTime = DateUtils.parseTime(baseBean.soulEndTime, "yyyy-MM-dd HH:mm:ss");
                        baseBean.mSystemTime = localTime;
                        baseBean.setEndTime(localTime);
                    }
                    view.onRankLoaded(refresh, baseBean, baseBean.getShNewList());
                } else {
                    view.onRankLoaded(refresh, null, null);
                }
            }
        });
    }

    /**
     * 兑换卡片
     */
    @Override
    public void getShCardEx(int index, int rank) {
        // index and rank are echoed back in onCardExchanged, so the layout knows which card the
        // result string belongs to.
        addSubscription(HttpManager.getApi().getShCardEx(index, rank), new HttpSubscriber<String>() {
            @Override
            public void _onError(String error, int statusCode) {
                super._onError(error, statusCode);
                view.hideLoading2();
                view.showToastMessage(error);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(String result) {
                super._onNext(result);
                view.hideLoading2();
                view.onCardExchanged(index, rank, result);
            }
        });
    }

    @Override
    public void getShTask() {
        addSubscription(HttpManager.getApi().getShTask(), new HttpSubscriber<ShTaskBaseBean>() {
            @Override
            public void _onError(String error, int statusCode) {
                // Only the base handler runs, so a failed task fetch leaves the view unchanged.
                super._onError(error, statusCode);
            }

            @Override
            public void _onNext(ShTaskBaseBean baseBean) {
                super._onNext(baseBean);
                // Each task is prepared with setBeanData and then setBeanEx(2) before the view
                // sees it. A missing or empty list is passed on as null.
                if (baseBean != null && baseBean.taskList != null && baseBean.taskList.size() > 0) {
                    for (ShTaskBean shTask : baseBean.taskList) {
                        shTask.setBeanData();
                        shTask.setBeanEx(2);
                    }
                    view.onTaskListLoaded(baseBean.taskList);
                } else {
                    view.onTaskListLoaded(null);
                }
            }
        });
    }

    @Override
    public void claimTask(final String key) {
        // On success, the indicator from _onStart is not hidden here. refreshTask carries it on
        // and hides it once the claim finishes.
        addSubscription(HttpManager.getApi().getWhetherSuperCard(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onError(String error, int statusCode) {
                super._onError(error, statusCode);
                view.hideLoading2();
                view.showToastMessage(error);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(Boolean baseBean) {
                super._onNext(baseBean);
                // Only Boolean.TRUE goes on to the claim. Null or false hides the indicator and
                // reports a countdown tick of 0.
                if (baseBean != null && baseBean) {
                    refreshTask(key);
                } else {
                    view.hideLoading2();
                    view.onCountdownTick(0);
                }
            }
        });
    }

    @Override
    public void refreshTask(final String key) {
        addSubscription(HttpManager.getApi().getShTaskExNew(key), new HttpSubscriber<GameExchangeBean>() {
            @Override
            public void _onError(String error, int statusCode) {
                super._onError(error, statusCode);
                view.hideLoading2();
                view.showToastMessage(error);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(GameExchangeBean bean) {
                super._onNext(bean);
                view.hideLoading2();
                // The key is passed back so the layout can match the exchange result to its task.
                view.onTaskExchanged(key, bean);
            }
        });
    }
}
