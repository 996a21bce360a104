/*
 * Defines the view and presenter pair for the score-coin screen: the presenter loads or starts the
 * balance and uploads a game file, and reports back through the view callbacks.
 */
package com.selrivel.mwbox.ui.game.ttq;

import com.selrivel.mwbox.bean.game.GameScoreCoinBean;

import java.io.File;

import org.jetbrains.annotations.Nullable;

import app.base.BaseView;

public final class TtqContract {

    public interface TtqView extends BaseView {

        /**
         * 显示游戏币
         *
         * @param bean 游戏币
         */
        void showScoreCoin(@Nullable GameScoreCoinBean bean);

        /**
         * 上传结束
         */
        void onUploadComplete();

        /**
         * Receives the balance returned when a game starts, as opposed to showScoreCoin for a
         * plain reload.
         */
        void showGameScoreStart(@Nullable GameScoreCoinBean bean);
    }

    public interface ScoreCoinPresenter {

        /**
         * 加载游戏币
         */
        void loadScoreCoin();

        /**
         * 上传文件
         */
        void uploadGameFile(@Nullable File file, @Nullable String roomName, int gameType);

        /**
         * 开始游戏游戏币
         */
        void startGameScore();
    }
}
