/*
 * Connects the VIP screen to its four HTTP requests. Each method subscribes to one API call
 * through addSubscribe and passes the result to the attached VipView. getVipInfo, getVipTask and
 * getVipDepositGift reload the screen's sections, and getVipReceive claims one task and reports
 * success by its id.
 */
package com.selrivel.mwbox.ui.vip;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.task.VipTaskBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.bean.vip.VipDepositBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;

/**
 * @desc : VIP 信息接口
 */
public class VipPresenter extends BasePresenter<VipContract.VipView> implements VipContract.VipActions {
    /**
     * VIP等级信息接口
     */
    @Override
    public void getVipInfo() {
        addSubscribe(HttpManager.getApi().getVipInfo(), new HttpSubscriber<VipInfoBean>() {
            @Override
            public void _onNext(VipInfoBean vipInfoBean) {
                super._onNext(vipInfoBean);
                // A null result leaves the rank header unchanged. saveLevelData runs before the
                // view is updated.
                if (vipInfoBean != null) {
                    vipInfoBean.saveLevelData();
                    mView.showVipInfo(vipInfoBean);
                }
            }
        });
    }

    /**
     * VIP任务列表接口
     */
    @Override
    public void getVipTask() {
        addSubscribe(HttpManager.getApi().getVipTask(), new HttpSubscriber<VipTaskBaseBean>() {
            @Override
            public void _onNext(VipTaskBaseBean vipTaskBaseBean) {
                super._onNext(vipTaskBaseBean);
                if (vipTaskBaseBean == null) {
                    return;
                }
                // getDataCount receives this empty list. After the call, the same list is what the
                // view shows, and the returned int is used as the completed count.
                ArrayList<VipTaskItemBean> vipTaskItemBean = new ArrayList<>();
                int taskProgress = vipTaskBaseBean.getDataCount(vipTaskItemBean);
                mView.showTaskProgress(taskProgress, vipTaskItemBean);
            }
        });
    }

    /**
     * 领取VIP任务接口
     *
     * @param taskId 任务Id
     */
    @Override
    public void getVipReceive(String taskId) {
        addSubscribe(HttpManager.getApi().getVipReceive(taskId), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                // Shows a loading indicator for the claim. Both the error and the success callback
                // hide it again.
                mView.showLoading2();
            }

            @Override
            public void _onError(String errMessage, int code) {
                super._onError(errMessage, code);
                mView.hideLoading2();
                // On failure the server's message is shown and the task keeps its receivable
                // state.
                mView.showToastMessage(errMessage);
            }

            @Override
            public void _onNext(JsonNull vipTaskBaseBean) {
                super._onNext(vipTaskBaseBean);
                mView.hideLoading2();
                // The taskId passed in is reused here, so the view can mark the right row without
                // a response body.
                mView.onReceiveSuccess(taskId);
            }
        });
    }

    /**
     * 充值礼包列表接口
     */
    @Override
    public void getVipDepositGift() {
        addSubscribe(HttpManager.getApi().getVipDepositGift(), new HttpSubscriber<List<VipDepositBean>>() {
            @Override
            public void _onError(String errMessage, int code) {
                super._onError(errMessage, code);
                // Sending null on error makes VipActivity.showDeposits hide the deposit section.
                mView.showDeposits(null);
            }

            @Override
            public void _onNext(List<VipDepositBean> vipDesposits) {
                super._onNext(vipDesposits);
                mView.showDeposits(vipDesposits);
            }
        });
    }
}
