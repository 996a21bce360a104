/*
 * Pairs the feedback dialog, which shows the options and can close itself, with a presenter that
 * loads options by game type and submits the chosen one.
 */
package com.selrivel.mwbox.dialog.game.fb;

import com.selrivel.mwbox.bean.game.FKBean;

import java.util.List;

import app.base.BaseView;

/**
 * 游戏问题反馈
 */
public class GameFeedbackContract {

    public interface View2 extends BaseView {

        void close();

        void showFeedbackTypes(List<FKBean> list);
    }

    public interface Presenter {

        void loadFeedbackOptions(int type);

        void submitFeedback(String gameId, String roomId, String accountId, String content, String extraInfo);
    }
}
