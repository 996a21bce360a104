package app.team.dialog2;

import com.selrivel.mwbox.bean.game.TeamVipLvWheel;

import java.util.List;

import app.base.BaseView;

/**
 * Contract pairing the VIP level wheel dialog with the presenter that fetches the level list from
 * the hall info endpoint.
 */
public class VipLvWheelContract {

    public interface VipLvWheelView extends BaseView {

        /**
         * 刷新VIP等级的列表
         *
         * @param toShow 是否需要显示dialog
         * @param data   等级数据
         */
        void showWheelData(boolean toShow, List<TeamVipLvWheel> data);
    }

    /**
     * The flag only controls loading, error toast and whether a hidden dialog gets shown.
     */
    public interface VipLvWheelPresenter {

        /**
         * 拉取VIP等级数据
         *
         * @param isShow 加载数据时, 是否显示dialog
         */
        void loadData(boolean isShow);
    }
}
