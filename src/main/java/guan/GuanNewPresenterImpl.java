/*
 * Fetches new-style level data and sends the claim request, forwarding each HttpSubscriber
 * callback to the attached view. The isShow flag decides whether a load shows the loading
 * indicator and the error toast. A failed load still reaches showGuanNew with a null bean, so the
 * view can react to it.
 */
package guan;

import app.base.BasePresenter;

import com.selrivel.mwbox.bean.me.GuanNewBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

/**
 * Describe: 等级领取-新
 */
public class GuanNewPresenterImpl extends BasePresenter<GuanNewContract.View2> implements GuanNewContract.Presenter {

    // [自定义]加载
    @Override
    public void loadGuanNew(boolean isShow) {
        subscribeResult(HttpManager.getApi().getGuanNew(), new HttpSubscriber<GuanNewBean>() {
            @Override
            public void _onError(String msg, int status) {
                super._onError(msg, status);
                view.hideLoading2();
                if (isShow) {
                    view.showToastMessage(msg);
                }
                // Called on both user-triggered and background loads; the view only closes itself
                // when isShow is true.
                view.showGuanNew(isShow, null);
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (isShow) {
                    view.showLoading2();
                }
            }

            @Override
            public void _onNext(GuanNewBean bean) {
                super._onNext(bean);
                view.hideLoading2();
                view.showGuanNew(isShow, bean);
            }
        });
    }

    // [自定义]领取
    @Override
    public void getGuanReceiveNew() {
        subscribeResult(HttpManager.getApi().getGuanReceiveNew(), new HttpSubscriber<String>() {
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
            public void _onNext(String msg) {
                super._onNext(msg);
                // The loading indicator shown in _onStart is not hidden here. onGuanReceived
                // starts a load with isShow false, and that load's _onNext or _onError calls
                // hideLoading2.
                view.onGuanReceived(msg);
            }
        });
    }

}
