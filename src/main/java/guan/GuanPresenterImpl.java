/*
 * Loads the older level-reward data, the claim record list and the claim action through
 * HttpSubscriber callbacks, bracketing each request with the view's loading indicator. Level data
 * is normalized before it reaches the view. The record list and the claim result decide which view
 * method runs.
 */
package guan;

import android.text.TextUtils;

import app.base.BasePresenter;
import app.util.DecimalUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.AutoBean;
import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.bean.me.GuanBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

public class GuanPresenterImpl extends BasePresenter<GuanContract.View2> implements GuanContract.Presenter {

    @Override
    public void getGuanRecord() {
        subscribeResult(HttpManager.getApi().getGuanRecord(), new HttpSubscriber<List<GameRecordBean>>() {
            @Override
            public void _onError(String msg, int status) {
                super._onError(msg, status);
                view.hideLoading2();
                view.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(List<GameRecordBean> values) {
                super._onNext(values);
                view.hideLoading2();
                // A null or empty list shows a toast instead of opening the record dialog.
                if (values != null && values.size() > 0) {
                    view.showRecordDialog(values);
                } else {
                    view.showToast(R.string.guan_record_empty);
                }
            }
        });
    }

    @Override
    public void getAppGuan() {
        subscribeResult(HttpManager.getApi().getAppGuan(), new HttpSubscriber<GuanBean>() {
            @Override
            public void _onError(String msg, int status) {
                super._onError(msg, status);
                view.hideLoading2();
                view.showToastMessage(msg);
                // Passing null makes the dialog tear itself down instead of showing.
                view.showGuan(null);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(GuanBean bean) {
                super._onNext(bean);
                view.hideLoading2();
                if (bean != null) {
                    // Empty or null coin strings become "0", and the others go through
                    // DecimalUtils.truncateScale with scale 0. The dialog's claim click compares
                    // the displayed last-coin text with "0", so this normalization decides whether
                    // a claim is attempted.
                    bean.lastCoin = TextUtils.isEmpty(bean.lastCoin) ? "0" : DecimalUtils.truncateScale(bean.lastCoin, 0);
                    bean.currentCoin = TextUtils.isEmpty(bean.currentCoin) ? "0" : DecimalUtils.truncateScale(bean.currentCoin, 0);
                    List<AutoBean> coinInfos = bean.coinList;
                    if (coinInfos != null && coinInfos.size() > 0) {
                        for (AutoBean data : bean.coinList) {
                            // Names longer than 7 characters keep their first 5 characters plus
                            // "..", so "abcdefgh" becomes "abcde..". Names of 7 or fewer
                            // characters, and empty or null names, are left as they are.
                            data.nickName = TextUtils.isEmpty(data.nickName) ? data.nickName : data.nickName.length() <= 7 ? data.nickName : data.nickName.substring(0, 5) + "..";
                            // Overwrites the raw score with the display line for the scrolling
                            // list; for example, score "20" becomes "成功领取20币".
                            data.score = String.format("成功领取%s币", data.score);
                        }
                    }
                }
                view.showGuan(bean);
            }
        });
    }

    @Override
    public void getGuanReceive() {
        subscribeResult(HttpManager.getApi().getGuanReceive(), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String msg, int status) {
                super._onError(msg, status);
                view.hideLoading2();
                view.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(JsonNull jn) {
                super._onNext(jn);
                view.hideLoading2();
                view.showToast(R.string.guan_receive_success);
                // The claim response body is ignored; success only switches the receive button to
                // its claimed state.
                view.disableReceive();
            }
        });
    }
}
