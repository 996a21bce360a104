/*
 * Pairs the dialog view that displays a list of team tip beans with the presenter that loads them.
 */
package app.bridevel;

import com.selrivel.mwbox.bean.game.BrideVelBean;

import java.util.List;

import app.base.BaseView;

public class BrideVelContract {
    public interface View2 extends BaseView {
        void showTeamTips(List<BrideVelBean> tips);
    }

    public interface Presenter {
        void loadTeamTips();
    }

}
