/*
 * Declares the view callback and presenter request that connect the live detail screen to its data
 * loader.
 */
package com.selrivel.mwbox.ui.live.detail;

import com.selrivel.mwbox.bean.game.LiveInfoBean;

import app.base.BaseView;

public class LiveDetailContract {
    public interface View2 extends BaseView {
        void onLiveInfoLoaded(LiveInfoBean liveInfo);
    }

    public interface Presenter {
        void loadLiveInfo();
    }
}
