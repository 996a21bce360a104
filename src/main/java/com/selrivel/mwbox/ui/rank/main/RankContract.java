/*
 * Pairs each presenter load method with a view callback of the same mode, which receives the board
 * type that was requested and the fetched list.
 */
package com.selrivel.mwbox.ui.rank.main;

import com.selrivel.mwbox.bean.game.ChallengeRankBean;

import java.util.List;

import app.base.BaseView;

public class RankContract {

    public interface View2 extends BaseView {
        void showRankMode1(String type, List<ChallengeRankBean> list);

        void showRankMode2(String type, List<ChallengeRankBean> list);
    }

    public interface Presenter {

        void loadRankMode2(String type);
        void loadRankMode1(String type);
    }
}
