/*
 * Fetches the live room list endpoint over HTTP and passes the result to the attached view. A room
 * that is not live is passed on as null.
 */
package com.selrivel.mwbox.ui.live.detail;

import com.selrivel.mwbox.bean.game.LiveInfoBaseBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.settings.ApiConfig;

import app.base.BasePresenter;

public class LiveDetailPresenter extends BasePresenter<LiveDetailContract.View2> implements LiveDetailContract.Presenter {
    @Override
    public void loadLiveInfo() {
        addSubscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {
            @Override
            public void _onNext(LiveInfoBaseBean liveInfoBaseBean) {
                super._onNext(liveInfoBaseBean);
                // A null response, a missing liveInfo and any liveStatus other than 1 all produce
                // the same null callback, so the view cannot tell them apart. setLiveData runs
                // only on the live path, before the info is handed over.
                if (liveInfoBaseBean == null || liveInfoBaseBean.liveInfo == null || liveInfoBaseBean.liveInfo.liveStatus != 1) {
                    ((LiveDetailContract.View2) LiveDetailPresenter.this.view).onLiveInfoLoaded(null);
                    return;
                }
                liveInfoBaseBean.setLiveData();
                ((LiveDetailContract.View2) LiveDetailPresenter.this.view).onLiveInfoLoaded(liveInfoBaseBean.liveInfo);
            }
        });
    }
}
