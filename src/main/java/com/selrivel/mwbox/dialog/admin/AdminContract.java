/*
 * Declares the view and presenter pair for the admin dialog. The presenter sends remove or query
 * requests, and the view receives the type list, the tip text and a success signal carrying the
 * same action code.
 */
package com.selrivel.mwbox.dialog.admin;

import com.selrivel.mwbox.bean.base.BannerBean;

import java.util.List;

import app.base.BaseView;

public class AdminContract {
    /**
     * 视图层
     */
    public interface View2 extends BaseView {
        // 显示类型列表
        void showBanners(List<BannerBean> list);

        /**
         * Receives the action code that was passed to the presenter call that succeeded.
         */
        void onSuccess(int action);

        void showMessage(String message);
    }

    /**
     * 业务层
     */
    public interface Presenter {
        void removeLevel(int action, String userId, String roomId, String type, String data);

        void removeById(int action, String userId, String roomId, int type, String data);

        void removeByType(int action, String userId, String roomId, int type, String data);

        void loadTypes();

        void removeMultiple(int action, String userId, String roomId, int type, String data);

        void loadLevelTip(int action, String userId);
    }
}
