/*
 * Presenter behind AdminDialog. Each admin request becomes an HTTP call to the same remove path
 * under ApiConfig.sGameBaseUrl, and only the API method and its parameters change. The four remove
 * methods share one callback shape: loading is shown on start; on failure it is hidden and the
 * error text is toasted; on success it is hidden, a success toast is shown and the action code is
 * passed back to view.onSuccess. loadTypes builds a fixed scene list locally and hands it straight
 * to the view, while loadLevelTip only forwards the returned string to showMessage.
 */
package com.selrivel.mwbox.dialog.admin;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import app.request.GameRoomSocket;

import app.settings.ApiConfig;

import app.base.BasePresenter;

public class AdminPresenter extends BasePresenter<AdminContract.View2> implements AdminContract.Presenter {
    /**
     * type is a String here, unlike the int mode of the other removes; AdminDialog passes an empty
     * string when its mode is 0.
     */
    @Override
    public void removeLevel(int action, String userId, String roomId, String type, String data) {
        String url = ApiConfig.sGameBaseUrl + "game/user/v1/user/remove";
        subscribe(HttpManager.getApi().getGameRemoveLevel(url, action, userId, roomId, type, data), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String s, int i) {
                super._onError(s, i);
                view.hideLoading2();
                view.showToastMessage(s);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(JsonNull entity) {
                super._onNext(entity);
                view.hideLoading2();
                view.showToastMessage("操作成功...");
                // The original action code is echoed back so the view can tell which request
                // finished.
                view.onSuccess(action);
            }
        });
    }

    @Override
    public void removeById(int action, String userId, String roomId, int mode, String optional) {
        String url = ApiConfig.sGameBaseUrl + "game/user/v1/user/remove";
        // The entered name travels as optional, and mode is sent as an int.
        subscribe(HttpManager.getApi().getGameRemoveID(url, action, userId, roomId, mode, optional), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String s, int i) {
                super._onError(s, i);
                view.hideLoading2();
                view.showToastMessage(s);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(JsonNull entity) {
                super._onNext(entity);
                view.hideLoading2();
                view.showToastMessage("操作成功...");
                view.onSuccess(action);
            }
        });
    }

    @Override
    public void removeByType(int action, String userId, String roomId, int mode, String optional) {
        String url = ApiConfig.sGameBaseUrl + "game/user/v1/user/remove";
        // Only this request also sends the socket's ownerId; a null or empty ownerId is sent as an
        // empty string.
        subscribe(HttpManager.getApi().getGameRemove(url, action, userId, roomId, mode, optional, TextUtils.isEmpty(GameRoomSocket.getInstance().ownerId) ? "" : GameRoomSocket.getInstance().ownerId), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String s, int i) {
                super._onError(s, i);
                view.hideLoading2();
                view.showToastMessage(s);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(JsonNull entity) {
                super._onNext(entity);
                view.hideLoading2();
                view.showToastMessage("操作成功...");
                view.onSuccess(action);
            }
        });
    }

    // 加载类型数据
    @Override
    public void loadTypes() {
        // No network call: the list is built here and delivered synchronously, so the view must
        // already be attached. The grid shows the entries in this list order, which is not the
        // order of their numbers.
        List<BannerBean> list = new ArrayList<>();
        list.add(new BannerBean(1, "魔鬼城"));
        list.add(new BannerBean(9, "猎鸟"));
        list.add(new BannerBean(10, "虫虫"));
        list.add(new BannerBean(2, "娃娃机"));
        list.add(new BannerBean(3, "马戏团"));
        list.add(new BannerBean(8, "魔方"));
        list.add(new BannerBean(11, "魔方联"));
        list.add(new BannerBean(5, "宝石"));
        list.add(new BannerBean(6, "金币"));
        list.add(new BannerBean(7, "牛魔王"));
        list.add(new BannerBean(4, "弹珠机"));
        list.add(new BannerBean(12, "仙果"));
        list.add(new BannerBean(18, "灵宝"));
        list.add(new BannerBean(13, "三佛"));
        list.add(new BannerBean(20, "三佛2"));
        list.add(new BannerBean(19, "三藏"));
        list.add(new BannerBean(22, "白龙"));
        list.add(new BannerBean(25, "大召唤"));
        list.add(new BannerBean(21, "天王"));
        list.add(new BannerBean(24, "天王2"));
        list.add(new BannerBean(15, "山海经"));
        list.add(new BannerBean(16, "猴王"));
        list.add(new BannerBean(17, "关二爷"));
        list.add(new BannerBean(14, "八戒"));
        list.add(new BannerBean(23, "sp苏打"));
        view.showBanners(list);
    }

    @Override
    public void removeMultiple(int action, String userId, String roomId, int type, String data) {
        String url = ApiConfig.sGameBaseUrl + "game/user/v1/user/remove";
        // AdminDialog reaches this only when isAdvancedLevel is true, and data is then the
        // comma-joined level values.
        subscribe(HttpManager.getApi().getGameRemoveMore(url, action, userId, roomId, type, data), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String s, int i) {
                super._onError(s, i);
                view.hideLoading2();
                view.showToastMessage(s);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(JsonNull entity) {
                super._onNext(entity);
                view.hideLoading2();
                view.showToastMessage("操作成功...");
                view.onSuccess(action);
            }
        });
    }

    @Override
    public void loadLevelTip(int action, String userId) {
        String url = ApiConfig.sGameBaseUrl + "game/user/v1/user/remove";
        // Only _onNext is overridden, so this request shows no loading indicator, and errors go
        // only to HttpSubscriber's default handling.
        subscribe(HttpManager.getApi().getGameLevelTip(url, action, userId), new HttpSubscriber<String>() {
            @Override
            public void _onNext(String entity) {
                super._onNext(entity);
                view.showMessage(entity);
            }
        });
    }
}
