/*
 * Pairs a rank view, which takes a show flag and a list, with a presenter that fetches a rank by
 * index.
 */
package com.selrivel.mwbox.dialog.sh.rank;

import com.selrivel.mwbox.bean.sh.ShRankNewBean;

import java.util.List;

import app.base.BaseView;

/**
 * 排行榜的MVP接口
 */
public class GameRankContract {
    public interface View2 extends BaseView {
        void showRank(boolean show, List<ShRankNewBean> list);
    }

    public interface Presenter {
        void getShRank(int rankIndex);
    }
}
