/*
 * Pairs the score presenter with its view: the presenter loads scores and uploads a file, and the
 * view receives each result.
 */
package com.selrivel.mwbox.ui.game.sf.sfdbz;

import com.selrivel.mwbox.bean.game.GameScoreCoinBean;

import java.io.File;

import org.jetbrains.annotations.Nullable;

import app.base.BaseView;

public final class GameScoreContract {

    public interface ScorePresenterApi {

        void loadScore();

        /**
         * The presenter here sends the second and third arguments to the upload API unchanged.
         */
        void uploadFile(@Nullable File file, @Nullable String type, int url);

        void startScore();
    }

    public interface ScoreView extends BaseView {

        void showScore(@Nullable GameScoreCoinBean coinBean);

        void showStartScore(@Nullable GameScoreCoinBean coinBean);

        /**
         * The presenter calls this once an upload ends, whether it succeeded or failed.
         */
        void onUploadDone();
    }
}
