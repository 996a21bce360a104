/*
 * Declares the contract between the task screen and its presenter. Each presenter method starts
 * one network request. The view methods receive either the loaded data or the outcome of a claim
 * or sign-in. The claim callbacks get back the task flag that was passed to the matching presenter
 * method, so the view can update the right item.
 */
package com.selrivel.mwbox.ui.task.main;

import com.selrivel.mwbox.bean.card.CardTaskBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.TaskSignBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;

import java.util.List;

import app.base.BaseView;

public class TaskContract {
    public interface View2 extends BaseView {
        void showSignInfo(TaskSignBaseBean taskSign);

        void showWeekTasks(List<TaskInfoWeekBean> dataArray);

        void showSignGift(SignGiftBean signGift);

        void showVipTasks(int dataCount, List<VipTaskItemBean> vipTasks);

        void showCardTask(CardTaskBean cardTask);

        /**
         * finishNum and finishTotal arrive as strings. The presenter passes "0" for both when the
         * task list response is null.
         */
        void showTaskList(List<TaskInfoBaseBean> dataArray, String finishNum, String finishTotal);

        void showSignGiftResult(SignGiftBean signGift);

        void onDailyReceived(int taskFlag);

        void onWeeklyReceived(int taskFlag);

        void onSignSuccess();

        void onVipReceived(String taskFlag);
    }

    public interface Presenter {
        void loadSignInfo();

        void loadWeekTasks();

        void getCardTask();

        void getSignGift();

        void getVipTask();

        void loadTaskList();

        void loadSignGift();

        void signIn();

        void receiveDailyTask(int taskFlag);

        void receiveWeeklyTask(int taskFlag);

        void getCardReceive();

        void getVipReceive(String taskFlag);
    }
}
