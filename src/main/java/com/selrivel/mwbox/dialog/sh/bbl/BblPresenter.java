/*
 * Issues the Bbl HTTP requests through addSubscribe and pushes each reply to the attached View2,
 * showing and hiding the loading view around them. Card loads parse the server's time fields and
 * report errors through the view, with a separate tip for the 10001 message. Task lists are
 * prepared item by item before display. Claiming a reward is a two-step chain:
 * checkWhetherSuperCard asks whether a super card is held and only then calls getBblTaskEx;
 * otherwise it reports type 0 through onBuyCardTipResult.
 */
package com.selrivel.mwbox.dialog.sh.bbl;

import android.text.TextUtils;

import com.selrivel.mwbox.bean.sh.BblCardBaseBean;
import com.selrivel.mwbox.bean.sh.ShTaskBaseBean;
import com.selrivel.mwbox.bean.sh.ShTaskBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.util.DateUtils;

import app.base.BasePresenter;

public class BblPresenter extends BasePresenter<BblContract.View2> implements BblContract.Presenter {

    @Override
    public void loadBblCard(boolean isRefreshTask) {
        addSubscribe(HttpManager.getApi().getBblCard(), new HttpSubscriber<BblCardBaseBean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading2();
                // The comparison is made on the message text rather than the code argument.
                if (TextUtils.equals("10001",msg)) {
                    mView.showBuyCardTip();
                } else {
                    mView.showToastMessage(msg);
                }
                // The view is still notified with null data, which the dialog ignores.
                mView.showBblCard(isRefreshTask, null,null);
            }

            @Override
            public void _onStart() {
                super._onStart();
                // Loading is shown only for refresh loads, but both reply paths call hideLoading2
                // either way.
                if (isRefreshTask) {
                    mView.showLoading2();
                }
            }

            @Override
            public void _onNext(BblCardBaseBean baseBean) {
                super._onNext(baseBean);
                mView.hideLoading2();
                if (baseBean != null) {
                    // Both time strings must be non-empty; otherwise the bean is passed on without
                    // parsed times.
                    if (!TextUtils.isEmpty(baseBean.sysTime) && !TextUtils.isEmpty(baseBean.soulEndTime)) {
                        long currentTime = System.currentTimeMillis();
                        baseBean.mCurrentTime = DateUtils.parseTime(baseBean.sysTime,"yyyy-MM-dd HH:mm:ss");
                        baseBean.mEndTime = DateUtils.parseTime(baseBean.soulEndTime,"yyyy-MM-dd HH:mm:ss");
                        // The device time at the moment of the reply is stored next to the two
                        // parsed server times and then passed to setEndTime.
                        baseBean.mSystemTime = currentTime;
                        baseBean.setEndTime(currentTime);
                    }
                    mView.showBblCard(isRefreshTask, baseBean, baseBean.getBblCardList());
                } else {
                    mView.showBblCard(isRefreshTask, null,null);
                }
            }
        });
    }

    @Override
    public void getBblTask() {
        // No error override here, so failures go only to HttpSubscriber's default handling and the
        // view gets no task update.
        addSubscribe(HttpManager.getApi().getBblTask(), new HttpSubscriber<ShTaskBaseBean>() {

            @Override
            public void _onNext(ShTaskBaseBean baseBean) {
                super._onNext(baseBean);
                // A null bean, a null list and an empty list all end in showBblTasks(null).
                if (baseBean != null && baseBean.taskList != null && baseBean.taskList.size() > 0) {
                    for (ShTaskBean item : baseBean.taskList) {
                        item.setBeanData(2);
                        item.setBeanEx();
                    }
                    mView.showBblTasks(baseBean.taskList);
                } else {
                    mView.showBblTasks(null);
                }
            }
        });
    }

    @Override
    public void getBblTaskEx(String mTaskId) {
        // The subscriber's mTaskId is the argument, so the result is reported for the same task
        // that was claimed.
        addSubscribe(HttpManager.getApi().getBblTaskEx(mTaskId), new HttpSubscriber<String>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading2();
                mView.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading2();
            }

            @Override
            public void _onNext(String baseBean) {
                super._onNext(baseBean);
                mView.hideLoading2();
                // 更新任务领取状态
                mView.showBblTaskEx(mTaskId, baseBean);
            }
        });
    }

    @Override
    public void checkWhetherSuperCard(String mTaskId) {
        addSubscribe(HttpManager.getApi().getWhetherSuperCard(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading2();
                mView.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading2();
            }

            @Override
            public void _onNext(Boolean baseBean) {
                super._onNext(baseBean);
                // 拥有超级法宝卡则领取任务奖励，否则隐藏加载弹框并回调
                if (baseBean != null && baseBean) {
                    getBblTaskEx(mTaskId);
                } else {
                    mView.hideLoading2();
                    mView.onBuyCardTipResult(0);
                }
            }
        });
    }
}
