/*
 * Pairs the user page's view callbacks with its presenter requests: each Presenter method, as
 * UserPresenter implements it, delivers its result only through the View2 show method of the same
 * subject.
 */
package com.selrivel.mwbox.ui.user.main;

import com.selrivel.mwbox.bean.game.GameScoreCoinV3Bean;
import com.selrivel.mwbox.bean.game.TeamTzCardBean;
import com.selrivel.mwbox.bean.me.MeTabBean;
import com.selrivel.mwbox.bean.me.UserRzInfoBen;

import java.util.List;

import app.base.BaseView;

public class UserContract {
    /**
     * The loading and toast calls UserPresenter makes on the view come from BaseView, not from
     * this interface.
     */
    public interface View2 extends BaseView {
        void showTeenagersState(boolean open);

        void showTabs(List<MeTabBean> meTabBeans);

        void showGameScore(GameScoreCoinV3Bean scoreCoinV3Bean);

        void showRzInfo(UserRzInfoBen infoBen);

        void showRealNameInfo(UserRzInfoBen infoBen);

        void showTeamTzCard(TeamTzCardBean cardBean);

        void showBindMobileInfo(UserRzInfoBen infoBen);
    }

    public interface Presenter {
        void checkTeenagersState();

        void loadTabs();

        void loadGameScore();

        void loadRzInfo();

        void loadRealNameInfo();

        void getTeamTzCardNum();

        void loadBindMobileInfo();
    }
}
