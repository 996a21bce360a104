package com.selrivel.mwbox.dialog.sh.bbl;

import com.selrivel.mwbox.bean.sh.BblCardBaseBean;
import com.selrivel.mwbox.bean.sh.ShNewBean;
import com.selrivel.mwbox.bean.sh.ShTaskBean;

import java.util.List;

import app.base.BaseView;

/**
 * Pairs the dialog-side View2 callbacks with the presenter requests that feed them: the Bbl card,
 * the task list, the reward claim and the super card check.
 */
public class BblContract {

    public interface View2 extends BaseView {
        // isRefreshTask 是否需要刷新任务
        void showBblCard(boolean isRefreshTask, BblCardBaseBean baseBean, List<ShNewBean> cardList);
        // 错误码10001时显示提示框
        void showBuyCardTip();
        // 没有超级法宝卡时回调
        void onBuyCardTipResult(int mTaskType);
        /**
         * Reports a claimed reward, where mTaskId is the claimed task and mResult is the server's
         * string reply.
         */
        void showBblTaskEx(String mTaskId,String mResult);
        /**
         * Receives the prepared task list, or null when the reply has no tasks.
         */
        void showBblTasks(List<ShTaskBean> taskList);
    }

    public interface Presenter {
        // 百宝棒卡，isRefreshTask 是否刷新任务
        void loadBblCard(boolean isRefreshTask);
        // 获取百宝棒任务
        void getBblTask();
        // 领取百宝棒任务奖励
        void getBblTaskEx(String mTaskId);
        // 检查是否拥有超级法宝卡
        void checkWhetherSuperCard(String mTaskId);
    }
}
