/*
 * Fetches live details from the alternate game base URL and hands the share link to the attached
 * LiveShareView, with a loading indicator around the request. A failed request and a response
 * without liveShareUrl both arrive as showShareUrl(""), which the view treats as failure.
 */
package app.share;

import android.text.TextUtils;

import com.selrivel.mwbox.bean.game.LiveInfoBaseBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;
import app.settings.ApiConfig;

public class LiveShareUrlPresenter extends BasePresenter<LiveShareContract.LiveShareView>
        implements LiveShareContract.LiveShareRequester {
    @Override
    public void requestLiveShare() {
        addSubscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrlAlt + "live/user/v2/live/list"),
                new HttpSubscriber<LiveInfoBaseBean>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading2();
                    }

                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        // Loading is hidden on every outcome before the view hears the result.
                        view.hideLoading2();
                        view.showShareUrl("");
                    }

                    @Override
                    public void _onNext(LiveInfoBaseBean bean) {
                        super._onNext(bean);
                        view.hideLoading2();
                        // A null bean is checked before its link is read, so an empty body ends
                        // the same way as an error.
                        if (bean == null || TextUtils.isEmpty(bean.liveShareUrl))
                            view.showShareUrl("");
                        else
                            view.showShareUrl(bean.liveShareUrl);
                    }
                });
    }
}
