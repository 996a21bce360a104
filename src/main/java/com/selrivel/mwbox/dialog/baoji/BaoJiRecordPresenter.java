/*
 * Fetches record pages and sends claim requests through HttpManager, reporting each outcome to the
 * attached view. Record items are rewritten in place with formatted display text before they reach
 * the view. A successful claim reports back the id that was requested, not anything taken from the
 * response.
 */
package com.selrivel.mwbox.dialog.baoji;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.sh.BaoJiBaseRecordBean;
import com.selrivel.mwbox.bean.sh.BaoJiRecordBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.base.BasePresenter;

public class BaoJiRecordPresenter extends BasePresenter<BaoJiRecordContract.View2> implements BaoJiRecordContract.Presenter {
    @Override
    public void loadRecords(boolean showLoading, int page) {
        // Pages are requested 10 items at a time, the same size the dialog uses to decide whether
        // more pages exist.
        subscribeResult(HttpManager.getApi().getBaoJiRecord(page, 10), new HttpSubscriber<BaoJiBaseRecordBean>() {
            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading)
                    view.showLoading2();
            }

            @Override
            public void _onNext(BaoJiBaseRecordBean bean) {
                super._onNext(bean);
                view.hideLoading2();
                if (bean != null) {
                    List<BaoJiRecordBean> list = bean.burstList;
                    if (list != null && list.size() > 0) {
                        for (BaoJiRecordBean item : bean.burstList) {
                            // Both fields are overwritten with display text, so each fetched item
                            // is formatted once. The reward format combines rewardCoin with
                            // recoveryNum.
                            item.recoveryTime = String.format(App.getInstance().getString(R.string.bao_ji_recovery_time_format), item.recoveryTime);
                            item.rewardCoin = String.format(App.getInstance().getString(R.string.bao_ji_reward_coin_format), item.rewardCoin, item.recoveryNum);
                        }
                    }
                }
                // A null response body reaches the view as a null list, which makes the dialog
                // turn off load-more.
                view.showRecords(false, page, bean != null ? bean.burstList : null);
            }

            @Override
            public void _onError(String msg) {
                super._onError(msg);
                view.hideLoading2();
                // Errors are shown and reported only for loads that displayed the indicator. A
                // failed silent refresh or load-more just hides the indicator.
                if (showLoading) {
                    view.showToastMessage(msg);
                    view.showRecords(true, page, null);
                }
            }
        });
    }

    @Override
    public void getBaoJiReceive(String id) {
        subscribeResult(HttpManager.getApi().getBaoJiReceive(id), new HttpSubscriber<String>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(String str) {
                super._onNext(str);
                view.hideLoading2();
                view.showToastMessage("恭喜你成功领取爆机奖");
                // Passes on the captured id so the dialog marks the matching row as claimed.
                view.showReceiveSuccess(id);
            }

            @Override
            public void _onError(String msg) {
                super._onError(msg);
                view.hideLoading2();
                view.showToastMessage(msg);
            }
        });

    }
}
