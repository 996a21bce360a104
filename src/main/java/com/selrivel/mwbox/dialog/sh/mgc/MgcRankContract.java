/*
 * Declares the two sides of the rank screen. Presenter requests the rank, the task list, card
 * exchanges and task claims. View2 receives their results, and MgcRankNewActivity implements it
 * and issues the Presenter calls.
 */
package com.selrivel.mwbox.dialog.sh.mgc;

import com.selrivel.mwbox.bean.game.GameExchangeBean;
import com.selrivel.mwbox.bean.sh.ShNewBaseBean;
import com.selrivel.mwbox.bean.sh.ShNewBean;
import com.selrivel.mwbox.bean.sh.ShTaskBean;

import app.base.BaseView;

import java.util.List;

/**
 * 排行榜协议
 */
public class MgcRankContract {
    public interface Presenter {
        /**
         * 加载排行榜
         */
        void loadRank(boolean isCard);

        /**
         * 加载任务列表
         */
        void getShTask();

        /**
         * The activity sends all three card actions of its RankListener here.
         */
        void getShCardEx(int type, int cardId);

        void refreshTask(String isGrand);

        void claimTask(String taskId);
    }

    public interface View2 extends BaseView {
        void showLoading();

        void onRankLoaded(boolean isCard, ShNewBaseBean data, List<ShNewBean> list);

        void onTaskListLoaded(List<ShTaskBean> list);

        /**
         * The activity reacts only to isEnd 0, by showing its buy-card tip dialog.
         */
        void onCountdownTick(int isEnd);

        void onTaskExchanged(String taskId, GameExchangeBean bean);

        void onCardExchanged(int exType, int code, String msg);


    }
}
