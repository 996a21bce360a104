/*
 * Pairs the reward record dialog with its presenter. The presenter loads pages and claims rewards
 * by id, and the view receives the resulting pages and the ids of successful claims.
 */
package com.selrivel.mwbox.dialog.baoji;

import com.selrivel.mwbox.bean.sh.BaoJiRecordBean;

import java.util.List;

import app.base.BaseView;

public class BaoJiRecordContract {
    public interface Presenter {
        /**
         * 爆机奖记录
         */
        void loadRecords(boolean showLoading, int page);

        /**
         * 爆机奖领取
         */
        void getBaoJiReceive(String id);
    }

    public interface View2 extends BaseView {

        void showReceiveSuccess(String id);

        void showRecords(boolean loadError, int page, List<BaoJiRecordBean> list);

    }
}
