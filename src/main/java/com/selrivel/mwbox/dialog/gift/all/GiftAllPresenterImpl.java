/*
 * Loads the gift screen as a chain of three requests: new-user info, then game welfare, then the
 * deposit list. Each step passes what it received to the next, and the last step hands everything
 * to view.showGiftData. A failed step passes null and the chain continues, so the view gets
 * whatever data did arrive. The loading indicator is shown by the first step when requested and
 * hidden by the last one. Gift claiming and pay channel loading are separate requests, each with
 * its own loading and toast handling.
 */
package com.selrivel.mwbox.dialog.gift.all;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameWelfareBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.NewUserBirthdayBase;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.bean.task.GiftSignReceiveBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.base.BasePresenter;

public class GiftAllPresenterImpl extends BasePresenter<GiftAllContract.GiftAllView> implements GiftAllContract.GiftAllPresenter {

    public GiftAllPresenterImpl() {
    }

    @Override
    public void loadNewUserInfo(boolean loading, int page) {
        HttpSubscriber<NewUserBirthdayBase> subscriber = new HttpSubscriber<NewUserBirthdayBase>() {
            @Override
            public void _onNext(NewUserBirthdayBase birthdayBase) {
                super._onNext(birthdayBase);
                // When a first newUser entry exists, a new GiftNewUserBean copies its images and
                // times, is stamped with the current clock and holds the whole newUser list as
                // chargeList. It is attached as mTimeNew, and the original list stays in place.
                if (birthdayBase != null) {
                    if (birthdayBase.newUser != null && !birthdayBase.newUser.isEmpty()) {
                        GiftNewUserBean newUserGiftBean = birthdayBase.newUser.get(0);
                        GiftNewUserBean temp = new GiftNewUserBean();
                        temp.imageShowUrl = newUserGiftBean.imageShowUrl;
                        temp.imageUrl = newUserGiftBean.imageUrl;
                        temp.sysTime = newUserGiftBean.sysTime;
                        temp.endTime = newUserGiftBean.endTime;
                        temp.mSystemTimeApp = System.currentTimeMillis();
                        temp.setEndTime(System.currentTimeMillis());
                        temp.chargeList = birthdayBase.newUser;
                        birthdayBase.mTimeNew = temp;
                    }
                }
                // The welfare step runs even when birthdayBase is null.
                loadGameWelfare(loading, page, birthdayBase);
            }

            @Override
            public void _onError(String msg, int errorType) {
                //新用户接口出错时，跳过该步骤
                super._onError(msg, errorType);
                loadGameWelfare(loading, page, null);
            }

            @Override
            public void _onStart() {
                super._onStart();
                // Only this first request shows loading; later steps never show it again, and
                // loadDeposits hides it on either outcome.
                if (loading) {
                    view.showLoading();
                }
            }
        };

        subscribe(HttpManager.getApi().getNewUserInfo(0, 0), subscriber);
    }

    @Override
    public void receiveGift(int mode, int gameNo, int actNo) {
        subscribe(HttpManager.getApi().getNewUserReceive(gameNo, actNo), new HttpSubscriber<GiftSignReceiveBean>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(GiftSignReceiveBean unused) {
                super._onNext(unused);
                view.hideLoading();
                view.showToastMessage("领取成功");
                // mode plays no part in the request and is passed unchanged to onReceiveSuccess
                // along with actNo.
                view.onReceiveSuccess(mode, actNo);
            }

            @Override
            public void _onError(String msg, int errorType) {
                super._onError(msg, errorType);
                view.hideLoading();
                view.showToastMessage(msg);
            }
        });
    }

    @Override
    public void loadGameWelfare(boolean loading, int page, NewUserBirthdayBase birthdayBase) {
        subscribe(HttpManager.getApi().getGameWelfareGif(), new HttpSubscriber<GameWelfareBean>() {
            @Override
            public void _onNext(GameWelfareBean welfareBean) {
                super._onNext(welfareBean);
                loadDeposits(loading, page, birthdayBase, welfareBean);
            }

            @Override
            public void _onError(String msg, int errorType) {
                super._onError(msg, errorType);
                // A welfare failure still leads to the deposit request, with null in place of the
                // welfare data.
                loadDeposits(loading, page, birthdayBase, null);
            }
        });
    }

    @Override
    public void loadDeposits(boolean loading, int page, NewUserBirthdayBase birthdayBase, GameWelfareBean welfareBean) {
        subscribe(HttpManager.getApi().getGameDepositList(4), new HttpSubscriber<List<GameDepositBean>>() {
            @Override
            public void _onError(String msg, int errorType) {
                super._onError(msg, errorType);
                // hideLoading runs even when loading was false, and the view still receives the
                // earlier results, with a null deposit list.
                view.hideLoading();
                view.showGiftData(loading, page, birthdayBase, welfareBean, null);
            }

            @Override
            public void _onNext(List<GameDepositBean> memberNposDtos) {
                super._onNext(memberNposDtos);
                view.hideLoading();
                view.showGiftData(loading, page, birthdayBase, welfareBean, memberNposDtos);
            }
        });
    }

    @Override
    public void loadPayChannels() {
        // Requests the pay channel list for this app's channel id; on error a toast is shown and
        // showPayChannels is not called.
        subscribe(HttpManager.getApi().getPayChannel(App.getInstance().getChannelId()), new HttpSubscriber<List<PayChannelBean>>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String msg, int errorType) {
                super._onError(msg, errorType);
                view.hideLoading();
                view.showToastMessage(msg);
            }

            @Override
            public void _onNext(List<PayChannelBean> memberNposDtos) {
                super._onNext(memberNposDtos);
                view.hideLoading();
                view.showPayChannels(memberNposDtos);
            }
        });
    }
}
