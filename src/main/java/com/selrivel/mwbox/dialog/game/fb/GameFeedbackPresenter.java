/*
 * Supplies the feedback dialog with a fixed list of FKBean options chosen by game type, and posts
 * the chosen option to the server. Options are built synchronously and passed straight to the
 * view. Submission runs through subscribe with an HttpSubscriber: its callbacks show a loading
 * state on start, then either toast the error, or toast success and close the view.
 */
package com.selrivel.mwbox.dialog.game.fb;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.game.FKBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.base.BasePresenter;

/**
 * 游戏问题反馈
 */
public class GameFeedbackPresenter extends BasePresenter<GameFeedbackContract.View2>
        implements GameFeedbackContract.Presenter {

    public static final Logger LOG = LoggerFactory.getLogger(GameFeedbackPresenter.class);

    @Override
    public void loadFeedbackOptions(int type) {
        List<FKBean> list = new ArrayList<>();
        // Types are grouped: 1, 9, 10, 15, 16 and 17 share four options, 2 has five, and 3, 8 and
        // 11 share eight.
        if (type == 1 || type == 9 || type == 10 || type == 15 || type == 16 || type == 17) {
            list.add(new FKBean("机器离线/无法上机"));
            list.add(new FKBean("无法添加火药"));
            list.add(new FKBean("视频无法显示"));
            list.add(new FKBean("无法正常下机"));
        } else if (type == 2) {
            list.add(new FKBean("机器离线/无法上机"));
            list.add(new FKBean("娃娃太少，请补充"));
            list.add(new FKBean("爪子无法移动，请处理"));
            list.add(new FKBean("视频黑屏/不正"));
            list.add(new FKBean("抓中娃娃报失败"));
        } else if (type == 3 || type == 8 || type == 11) {
            list.add(new FKBean("中奖出故障，紧急！谢谢"));
            list.add(new FKBean("机器异常/卡币"));
            list.add(new FKBean("机器离线/无法上机"));
            list.add(new FKBean("无法正常下机"));
            list.add(new FKBean("投币不出币/不加积分"));
            list.add(new FKBean("视频黑屏/不正"));
            list.add(new FKBean("玻璃较黑，请清洁"));
            list.add(new FKBean("币太厚,请清理"));
        } else {
            // Each type listed in this branch (12, 13, 18, 19, 20, 21, 22, 23, 24, 14, 25, 4, 5)
            // gets the same three options. Any other type, such as 6 or 7, leaves the list empty,
            // so the view shows no rows.
            if (type == 12
                    || type == 18
                    || type == 13
                    || type == 20
                    || type == 19) {
                list.add(new FKBean("无法正常下机"));
                list.add(new FKBean("视频黑屏"));
                list.add(new FKBean("其他问题"));
            } else if (type == 21
                    || type == 24
                    || type == 14
                    || type == 22
                    || type == 23) {
                list.add(new FKBean("无法正常下机"));
                list.add(new FKBean("视频黑屏"));
                list.add(new FKBean("其他问题"));
            } else if (type == 25) {
                list.add(new FKBean("无法正常下机"));
                list.add(new FKBean("视频黑屏"));
                list.add(new FKBean("其他问题"));
            } else if (type == 4) {
                list.add(new FKBean("无法正常下机"));
                list.add(new FKBean("视频黑屏"));
                list.add(new FKBean("其他问题"));
            } else if (type == 5) {
                list.add(new FKBean("无法正常下机"));
                list.add(new FKBean("视频黑屏"));
                list.add(new FKBean("其他问题"));
            }
        }

        // view is the attached dialog cast to View2. The list is delivered on the caller's thread
        // before this method returns.
        GameFeedbackContract.View2 view2 = (GameFeedbackContract.View2) view;
        view2.showFeedbackTypes(list);
    }

    @Override
    public void submitFeedback(String gameId, String roomId, String accountId, String content, String extraInfo) {
        // The first gameFeedback argument is fixed at 2 for every call. The remaining arguments
        // are passed through as received, including extraInfo when it is empty.
        subscribe(
                HttpManager.getApi().gameFeedback(2, gameId, roomId, accountId, content, extraInfo)
                , new HttpSubscriber<JsonNull>() {
                    @Override
                    public void _onError(String msg, int code) {
                        // Loading is hidden on failure too. The view stays open and only shows the
                        // error message, so the user can submit again.
                        super._onError(msg, code);
                        GameFeedbackContract.View2 view2 = (GameFeedbackContract.View2) view;
                        view2.hideLoading2();
                        view2.showToastMessage(msg);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        ((GameFeedbackContract.View2) view).showLoading2();
                    }

                    @Override
                    public void _onNext(JsonNull result) {
                        // Success hides loading, toasts a confirmation and closes the view, which
                        // in the dialog dismisses it and detaches its lifecycle observer.
                        super._onNext(result);
                        GameFeedbackContract.View2 view2 = (GameFeedbackContract.View2) view;
                        view2.hideLoading2();
                        view2.showToastMessage("反馈成功,工作人员将会尽快处理");
                        view2.close();
                    }
                }
        );
    }
}
