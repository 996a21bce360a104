/*
 * Fetches data for the gift exchange view over HTTP and pushes the results to it. Loading the gift
 * list is a two-step chain. The list request shows the loading indicator. A non-empty result then
 * triggers a crystal request whose coin balance is merged into the list bean before showGiftList.
 * The loading indicator is hidden wherever that chain ends: on an error, on an empty list, or when
 * the second request finishes. Exchanges use the same loading and error handling, and pass the
 * server message to onExchangeSuccess.
 */
package com.selrivel.mwbox.dialog.live.giftex;

import com.selrivel.mwbox.bean.game.LiveGiftBaseBean;
import com.selrivel.mwbox.bean.game.LiveGiftExBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.settings.ApiConfig;

import app.base.BasePresenter;

public class LiveGiftPresenter extends BasePresenter<LiveGiftContract.View2> implements LiveGiftContract.Presenter {

    @Override
    public void loadCrystal() {
        // Only success is handled here, and a null body is ignored, so a failed refresh leaves the
        // shown balances as they were.
        request(HttpManager.getApi().getLiveGiftEx(ApiConfig.sGameBaseUrl + "live/user/v1/crystal"),
                new HttpSubscriber<LiveGiftExBean>() {
                    @Override
                    public void _onNext(LiveGiftExBean data) {
                        super._onNext(data);
                        if (data != null) {
                            mvpView.showCrystalInfo(data);
                        }
                    }

                });
    }

    @Override
    public void loadGiftList() {
        // Only the first page is requested, so at most 50 gifts are ever shown.
        int page = 1;
        int pageSize = 50;
        request(HttpManager.getApi().getLiveGiftInfo(ApiConfig.sGameBaseUrl + "live/user/v1/gift/list", page, pageSize),
                new HttpSubscriber<LiveGiftBaseBean>() {
                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        mvpView.hideLoading2();
                        mvpView.showToastMessage(message);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        mvpView.showLoading2();
                    }

                    @Override
                    public void _onNext(LiveGiftBaseBean data) {
                        super._onNext(data);
                        // Null data, a null list and an empty list all end the chain here with a
                        // toast, and the dialog is not opened.
                        if (data == null || data.giftList == null || data.giftList.size() <= 0) {
                            mvpView.hideLoading2();
                            mvpView.showToastMessage("礼物数据为空");
                        } else {
                            // The loading indicator stays visible, because refreshGiftDialog hides
                            // it when its own request ends.
                            refreshGiftDialog(data);
                        }
                    }

                });
    }

    @Override
    public void exchangeCrystal(String num) {
        String backupParams = num;
        // The amount is sent as given. Range and balance checks are done by the dialog before this
        // call.
        request(HttpManager.getApi().getLiveExchange(ApiConfig.sGameBaseUrl + "live/user/v1/crystal/exchange", backupParams),
                new HttpSubscriber<String>() {
                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        mvpView.hideLoading2();
                        mvpView.showToastMessage(message);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        mvpView.showLoading2();
                    }

                    @Override
                    public void _onNext(String data) {
                        super._onNext(data);
                        // The loading indicator is hidden before the view dismisses itself on
                        // success.
                        mvpView.hideLoading2();
                        mvpView.onExchangeSuccess(data);
                    }

                });
    }

    @Override
    public void refreshGiftDialog(LiveGiftBaseBean baseBean) {
        // 同步电玩币余额后展示礼物列表
        request(HttpManager.getApi().getLiveGiftEx(ApiConfig.sGameBaseUrl + "live/user/v1/crystal"),
                new HttpSubscriber<LiveGiftExBean>() {
                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        mvpView.hideLoading2();
                        mvpView.showToastMessage(message);
                    }

                    @Override
                    public void _onNext(LiveGiftExBean data) {
                        super._onNext(data);
                        mvpView.hideLoading2();
                        if (data == null) {
                            mvpView.showToastMessage("兑换数据为空");
                        } else {
                            // Only the coin balance is taken from this response. The crystal value
                            // still comes from the gift list response.
                            baseBean.aclCoin = data.aclCoin;
                            mvpView.showGiftList(baseBean);
                        }
                    }

                });
    }

}
