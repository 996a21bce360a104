/*
 * Declares the calls a task presenter offers and the view callbacks TaskDialog implements for its
 * three lists: tasks, weekly tasks and VIP tasks. Each request takes a reload flag that comes back
 * in the matching show callback.
 */
package com.selrivel.mwbox.dialog.task;

import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;

import java.util.List;

import app.base.BaseView;

public class TaskContract {

    public interface Presenter {

        void requestTaskList(boolean reload);

        void receiveTask(int infoType);

        void requestWeekList(boolean reload);

        void receiveWeekTask(int weekType);

        void requestVipList(boolean reload);

        void getVipReceive(String receiveId);
    }

    /**
     * In the show callbacks, TaskDialog treats reload true as an opening load that either shows
     * the dialog or destroys it when the list is empty.
     */
    public interface View2 extends BaseView {

        void showReceiveSuccess(String receiveId);

        void showTaskList(boolean reload, List<TaskInfoBaseBean> infoBeans, String taskFinish, String taskCount);

        void refreshTaskItem(int position);

        void refreshWeekItem(int position);

        void showWeekList(boolean reload, List<TaskInfoWeekBean> infoBeans);

        void showVipList(boolean reload, int total, List<VipTaskItemBean> beans);
    }
}
