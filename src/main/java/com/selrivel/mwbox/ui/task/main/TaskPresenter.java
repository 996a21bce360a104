/*
 * Drives the task screen by sending one network request per presenter method and turning each
 * response into view callbacks. Every request goes through addSubscribe with an HttpSubscriber
 * whose _onStart, _onNext and _onError hooks are overridden as needed. Claim and sign-in calls
 * show a loading indicator on start and hide it on success or error. The plain loads (sign info,
 * week tasks, card task, VIP tasks, task list) override only _onNext, so they add no view handling
 * of their own on failure. Some responses are normalized before display, and a successful card
 * claim reloads the card task.
 */
package com.selrivel.mwbox.ui.task.main;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.NullBean;
import com.selrivel.mwbox.bean.card.CardTaskBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.TaskInfoBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.TaskSignBaseBean;
import com.selrivel.mwbox.bean.task.TaskSignSucBean;
import com.selrivel.mwbox.bean.task.VipTaskBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import app.settings.ApiConfig;

import app.util.DecimalUtils;
import app.base.BasePresenter;

public class TaskPresenter extends BasePresenter<TaskContract.View2> implements TaskContract.Presenter {
    @Override
    public void receiveDailyTask(int taskFlag) {
        // Daily and weekly claims share this endpoint. The second argument (1 here, 2 in
        // receiveWeeklyTask) is the only difference. taskFlag is passed unchanged to
        // onDailyReceived so the view knows which task was claimed.
        addSubscribe(HttpManager.getApi().getTask(ApiConfig.sGameBaseUrl +
                        "game/task/v1/user/receive",
                1,
                taskFlag), new HttpSubscriber<NullBean>() {
            // The loading indicator shown in _onStart must also be hidden on failure, or it would
            // stay on screen. The server's message is shown as a toast.
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                mView.showToast(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onNext(NullBean nullBean) {
                super._onNext(nullBean);
                mView.hideLoading();
                mView.onDailyReceived(taskFlag);
            }
        });
    }

    @Override
    public void receiveWeeklyTask(int taskFlag) {
        // Same request as receiveDailyTask but with type 2. Success is reported through
        // onWeeklyReceived instead.
        addSubscribe(HttpManager.getApi().getTask(ApiConfig.sGameBaseUrl +
                        "game/task/v1/user/receive",
                2,
                taskFlag), new HttpSubscriber<NullBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                mView.showToast(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onNext(NullBean nullBean) {
                super._onNext(nullBean);
                mView.hideLoading();
                mView.onWeeklyReceived(taskFlag);
            }
        });
    }

    @Override
    public void loadSignInfo() {
        addSubscribe(HttpManager.getApi().getTaskSignInfo(ApiConfig.sGameBaseUrl +
                        "game/user/v1/user/h5/sign/list"),
                new HttpSubscriber<TaskSignBaseBean>() {
                    @Override
                    public void _onNext(TaskSignBaseBean signInfo) {
                        super._onNext(signInfo);
                        // A null body shows nothing, so whatever the view already displays stays
                        // as it is.
                        if (signInfo != null) {
                            mView.showSignInfo(signInfo);
                        }
                    }
                });
    }

    @Override
    public void loadWeekTasks() {
        addSubscribe(HttpManager.getApi().getTaskWeekInfo(ApiConfig.sGameBaseUrl +
                        "game/task/v1/week/list"),
                new HttpSubscriber<List<TaskInfoWeekBean>>() {
                    @Override
                    public void _onNext(List<TaskInfoWeekBean> signList) {
                        super._onNext(signList);
                        // Null and empty lists are both reported as null, so the view has a single
                        // case for having no week tasks.
                        if (signList == null || signList.size() == 0) {
                            mView.showWeekTasks(null);
                        } else {
                            // setData is called on every bean before the list reaches the view, so
                            // the view only ever receives prepared beans.
                            for (TaskInfoWeekBean mSign : signList) {
                                mSign.setData();
                            }
                            mView.showWeekTasks(signList);
                        }
                    }
                });
    }

    @Override
    public void getCardReceive() {
        // Claims the card reward. The response carries no data, so only success or failure
        // matters.
        addSubscribe(HttpManager.getApi().getCardReceive(), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                mView.showToast(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onNext(JsonNull jsonNull) {
                super._onNext(jsonNull);
                mView.hideLoading();
                mView.showToast("领取成功");
                // Reloads the card task after a successful claim so the figures and claim state on
                // screen come from the server again.
                getCardTask();
            }
        });
    }

    @Override
    public void getCardTask() {
        addSubscribe(HttpManager.getApi().getCardTask(), new HttpSubscriber<CardTaskBean>() {
            @Override
            public void _onNext(CardTaskBean cardTask) {
                super._onNext(cardTask);
                if (cardTask != null) {
                    // Null or empty amount and remainder become "0" before display.
                    // TextUtils.isEmpty treats null and "" alike.
                    cardTask.amount = TextUtils.isEmpty(cardTask.amount) ? "0" : cardTask.amount;
                    cardTask.remainder = TextUtils.isEmpty(cardTask.remainder) ? "0" : cardTask.remainder;
                    String cardNumber = TextUtils.isEmpty(cardTask.number) ? "0" : cardTask.number;
                    // mReceive comes from DecimalUtils.isGreaterThan(number, "0"), and a missing
                    // number is compared as "0". Unlike amount and remainder, the bean's number
                    // field itself is left untouched.
                    cardTask.mReceive = DecimalUtils.isGreaterThan(cardNumber, "0");
                    mView.showCardTask(cardTask);
                }
            }
        });
    }

    @Override
    public void getSignGift() {
        addSubscribe(HttpManager.getApi().getSignGift(), new HttpSubscriber<SignGiftBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                mView.showToast(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.hideLoading();
            }

            @Override
            public void _onNext(SignGiftBean signGift) {
                super._onNext(signGift);
                mView.hideLoading();
                // A null gift is reported with a toast instead of a view callback. loadSignGift
                // handles the same case by passing null to the view.
                if (signGift == null) {
                    mView.showToast("暂无礼包");
                } else {
                    // mSystemTime records the device clock, in milliseconds since the epoch, at
                    // the moment the response arrived.
                    signGift.mSystemTime = System.currentTimeMillis();
                    mView.showSignGift(signGift);
                }
            }
        });
    }

    @Override
    public void getVipReceive(String taskFlag) {
        // taskFlag is sent as the request argument and passed back through onVipReceived on
        // success.
        addSubscribe(HttpManager.getApi().getVipReceive(taskFlag), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                mView.showToast(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onNext(JsonNull jsonNull) {
                super._onNext(jsonNull);
                mView.hideLoading();
                mView.onVipReceived(taskFlag);
            }
        });
    }

    @Override
    public void getVipTask() {
        addSubscribe(HttpManager.getApi().getVipTask(), new HttpSubscriber<VipTaskBaseBean>() {
            @Override
            public void _onNext(VipTaskBaseBean vipTaskBase) {
                super._onNext(vipTaskBase);
                // A null response leaves the VIP section untouched rather than clearing it.
                if (vipTaskBase == null) {
                    return;
                }
                // getDataCount fills the empty list passed in and returns a count. Both are handed
                // to the view together.
                ArrayList<VipTaskItemBean> mTasks = new ArrayList<>();
                int dataCount = vipTaskBase.getDataCount(mTasks);
                mView.showVipTasks(dataCount, mTasks);
            }
        });
    }

    @Override
    public void loadTaskList() {
        addSubscribe(HttpManager.getApi().getTaskInfo(ApiConfig.sGameBaseUrl +
                        "game/task/v1/list"),
                new HttpSubscriber<TaskInfoBean>() {
                    @Override
                    public void _onNext(TaskInfoBean taskInfo) {
                        super._onNext(taskInfo);
                        if (taskInfo == null) {
                            // A null response still calls the view, with no list and "0" for both
                            // counters, so the view can show an empty state.
                            mView.showTaskList(null, "0", "0");
                        } else {
                            ArrayList<TaskInfoBaseBean> mTasks = new ArrayList<>();
                            // setData fills the new list from taskInfo. The total comes from
                            // getFinishTotalNum, while finishNum is read straight from the field.
                            taskInfo.setData(mTasks);
                            mView.showTaskList(mTasks, taskInfo.finishNum, taskInfo.getFinishTotalNum());
                        }
                    }
                });
    }

    @Override
    public void loadSignGift() {
        // Same request as getSignGift, but with no loading indicator or toasts. Every outcome,
        // including failure and a null body, ends in showSignGiftResult, where null means no gift.
        addSubscribe(HttpManager.getApi().getSignGift(), new HttpSubscriber<SignGiftBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                mView.showSignGiftResult(null);
            }

            @Override
            public void _onNext(SignGiftBean signGift) {
                super._onNext(signGift);
                // The timestamp is set only when there is a bean to hold it.
                if (signGift != null) {
                    signGift.mSystemTime = System.currentTimeMillis();
                }
                mView.showSignGiftResult(signGift);
            }
        });
    }

    @Override
    public void signIn() {
        // Sign-in shows a loading indicator while it runs. On success the response body is not
        // read: a fixed string resource is shown as a toast, then onSignSuccess is called.
        addSubscribe(HttpManager.getApi().getTaskSign(ApiConfig.sGameBaseUrl + "game/user/v1/user/h5/sign"),
                new HttpSubscriber<TaskSignSucBean>() {
                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        mView.hideLoading();
                        mView.showToast(message);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        mView.showLoading();
                    }

                    @Override
                    public void _onNext(TaskSignSucBean taskSignSuc) {
                        super._onNext(taskSignSuc);
                        mView.hideLoading();
                        mView.showToast(R.string.ma);
                        mView.onSignSuccess();
                    }
                });
    }
}
