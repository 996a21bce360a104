/*
 * Contract between the live-room rank dialog and its presenter: the presenter loads two rank lists
 * and hands each to its view method.
 */
package app.dialog.liverank;

import com.selrivel.mwbox.bean.game.LiveRankBaseBean;

import app.base.BaseView;

public class LiveRankContract {
    public interface Presenter {
        /**
         * 获取水晶排行榜
         */
        void loadCrystalRank(boolean showLoading);

        /**
         * 获取第二个榜单
         */
        void loadOtherRank();

    }

    /**
     * 接口View
     */
    public interface View2 extends BaseView {

        /**
         * A null bean empties that page.
         */
        void showFirstTabRank(boolean showLoading, LiveRankBaseBean liveRankBaseBean);

        void showSecondTabRank(LiveRankBaseBean liveRankBaseBean);

    }
}
