package app.team.dialog2;

import com.selrivel.mwbox.bean.game.BrideVelBean;

import java.util.List;

import app.base.BaseView;

/**
 * 团队统计的筛选条件提示
 */
public class BrideVelContract {

    /**
     * View for the team member filter: VIP ranks may be multi-selected, member status allows one
     * choice.
     */
    public interface BrideVelView extends BaseView {

        /**
         * 显示列表
         *
         * @param toShow 是否显示Dialog
         * @param ranks  等级的列表
         * @param status 状态的列表
         */
        void showScreenData(boolean toShow, List<BrideVelBean> ranks, List<BrideVelBean> status);
    }

    /**
     * The flag controls loading, error toast and whether a hidden dialog is shown.
     */
    public interface BrideVelPresenter {

        /**
         * 拉取数据
         *
         * @param isShow 加载数据时, 是否显示dialog
         */
        void loadData(boolean isShow);
    }
}
