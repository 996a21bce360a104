/*
 * Drives the task dialog by sending network requests for the regular, weekly and VIP task lists
 * and for claiming rewards, then passing the results to the view. Each method registers its
 * request through addSubscribe with an HttpSubscriber. Its _onStart shows the loading indicator,
 * and its _onNext or _onError hides it again and hands data or an error message to mView. List
 * requests take a showLoading flag that controls the spinner and error reporting, so a silent
 * refresh that fails changes nothing on screen. Claim requests refresh one item by id once the
 * server accepts them.
 */
package com.selrivel.mwbox.dialog.task;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.base.NullBean;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.TaskInfoBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.VipTaskBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import app.settings.ApiConfig;

import app.base.BasePresenter;

public class TaskPresenter extends BasePresenter<TaskContract.View2> implements TaskContract.Presenter {

    /**
     * Claims a regular task by calling the receive endpoint with 1 as the first argument;
     * receiveWeekTask makes the same call with 2. On success only the row matching taskId is
     * refreshed, and the final parameter keeps taskId usable inside the callback.
     */
    @Override
    public void receiveTask(final int taskId) {
        addSubscribe(HttpManager.getApi().getTask(ApiConfig.sGameBaseUrl + "game/task/v1/user/receive",
                1, taskId), new HttpSubscriber<NullBean>() {
            @Override
            public void _onError(String error, int code) {
                super._onError(error, code);
                // The spinner shown in _onStart must be hidden here as well, or a failed claim
                // would leave the loading indicator on screen.
                mView.hideLoading();
                mView.showToast(error);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onNext(final NullBean data) {
                super._onNext(data);
                mView.hideLoading();
                mView.refreshTaskItem(taskId);
            }
        });
    }

    /**
     * 周积分任务
     */
    @Override
    public void requestWeekList(final boolean showLoading) {
        // showLoading separates a visible load from a silent refresh: only a visible load shows
        // the spinner and reports errors.
        addSubscribe(HttpManager.getApi().getTaskWeekInfo(ApiConfig.sGameBaseUrl + "game/task/v1/week/list"),
                new HttpSubscriber<List<TaskInfoWeekBean>>() {

                    @Override
                    public void _onError(String error, int code) {
                        super._onError(error, code);
                        // When showLoading is false the error produces no toast and no list
                        // update, so the view keeps whatever it already shows; passing true with
                        // null lets the view draw its failed or empty state.
                        if (showLoading) {
                            mView.hideLoading();
                            mView.showToast(error);
                            mView.showWeekList(true, null);
                        }
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        if (showLoading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void _onNext(List<TaskInfoWeekBean> taskInfoWeekBeans) {
                        super._onNext(taskInfoWeekBeans);
                        // hideLoading runs here whatever the value of showLoading.
                        mView.hideLoading();
                        // A null response and an empty response both reach the view as null, so
                        // the view needs only one empty-state path.
                        if (taskInfoWeekBeans == null ||
                                taskInfoWeekBeans.size() == 0) {
                            mView.showWeekList(showLoading, null);
                        } else {
                            // setData runs on every bean before the list reaches the view, so each
                            // bean is prepared before it is displayed.
                            for (TaskInfoWeekBean bean : taskInfoWeekBeans) {
                                bean.setData();
                            }
                            mView.showWeekList(showLoading, taskInfoWeekBeans);
                        }
                    }
                });
    }

    @Override
    public void receiveWeekTask(final int taskId) {
        addSubscribe(HttpManager.getApi().getTask(ApiConfig.sGameBaseUrl + "game/task/v1/user/receive",
                2, taskId), new HttpSubscriber<NullBean>() {
            @Override
            public void _onError(String error, int code) {
                super._onError(error, code);
                mView.hideLoading();
                mView.showToast(error);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onNext(final NullBean data) {
                super._onNext(data);
                mView.hideLoading();
                mView.refreshWeekItem(taskId);
            }
        });
    }

    /**
     * Loads the regular task list, which the view receives together with a finished count and a
     * total count, both passed as strings.
     */
    @Override
    public void requestTaskList(final boolean showLoading) {
        addSubscribe(HttpManager.getApi().getTaskInfo(ApiConfig.sGameBaseUrl + "game/task/v1/list"),
                new HttpSubscriber<TaskInfoBean>() {
                    @Override
                    public void _onError(String error, int code) {
                        super._onError(error, code);
                        if (showLoading) {
                            mView.hideLoading();
                            mView.showToast(error);
                            // On failure the view gets a null list with both counts set to "0"; a
                            // null body below is handled the same way.
                            mView.showTaskList(true, null, "0", "0");
                        }
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        if (showLoading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void _onNext(final TaskInfoBean data) {
                        super._onNext(data);
                        mView.hideLoading();
                        if (data == null) {
                            mView.showTaskList(showLoading, null, "0", "0");
                        } else {
                            // The list starts empty and data.setData fills it, so the view
                            // receives this list rather than the response object.
                            final ArrayList<TaskInfoBaseBean> infoItemBeans = new ArrayList<>();
                            data.setData(infoItemBeans);
                            mView.showTaskList(showLoading, infoItemBeans, data.finishNum, data.getFinishTotalNum());
                        }
                    }
                });
    }

    /**
     * Loads the VIP tasks; unlike the other requests, getVipTask is given no URL here.
     */
    @Override
    public void requestVipList(final boolean showLoading) {
        addSubscribe(HttpManager.getApi().getVipTask(), new HttpSubscriber<VipTaskBaseBean>() {

            @Override
            public void _onError(String error, int code) {
                super._onError(error, code);
                if (showLoading) {
                    mView.hideLoading();
                    mView.showToast(error);
                    mView.showVipList(true, 0, null);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onNext(final VipTaskBaseBean data) {
                super._onNext(data);
                mView.hideLoading();
                if (data != null) {
                    final ArrayList<VipTaskItemBean> vipTaskItemBeans = new ArrayList<>();
                    // getDataCount fills vipTaskItemBeans and returns a number that is passed to
                    // the view alongside the list; on an error or a null body that number is 0 and
                    // the list is null.
                    final int num = data.getDataCount(vipTaskItemBeans);
                    mView.showVipList(showLoading, num, vipTaskItemBeans);
                } else {
                    mView.showVipList(showLoading, 0, null);
                }
            }
        });
    }

    /**
     * Claims a VIP reward of the given type. The response is typed JsonNull, so only success
     * matters, and the same type is passed back to showReceiveSuccess so the view knows which
     * reward was claimed.
     */
    @Override
    public void getVipReceive(final String type) {
        addSubscribe(HttpManager.getApi().getVipReceive(type), new HttpSubscriber<JsonNull>() {

            @Override
            public void _onError(String error, int code) {
                super._onError(error, code);
                mView.hideLoading();
                mView.showToast(error);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onNext(JsonNull jsonObject) {
                super._onNext(jsonObject);
                mView.hideLoading();
                mView.showReceiveSuccess(type);
            }
        });
    }
}
