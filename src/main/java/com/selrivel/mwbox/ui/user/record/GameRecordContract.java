/*
 * Defines the two sides of the game record screen. The presenter loads one page of one tab for a
 * year, and the view gets it back with the same page number. A successful delete reaches the
 * view's removeRecord with the deleted id.
 */
package com.selrivel.mwbox.ui.user.record;

import app.base.BaseView;
import com.selrivel.mwbox.bean.game.GameRecordBean;

import java.util.List;

public class GameRecordContract {
    public interface GameRecordView extends BaseView {

        void showTab0Records(int pageNum, List<GameRecordBean> pagination);

        void showTab1Records(int pageNum, List<GameRecordBean> pagination);

        void showTab2Records(int pageNum, List<GameRecordBean> pagination);

        void showTab3Records(int pageNum, List<GameRecordBean> pagination);

        /**
         * subType is 1 or 2, echoing the type given to loadTab4Records, so the view can drop
         * replies for a sub-type no longer selected.
         */
        void showTab4Records(int pageNum, int subType, List<GameRecordBean> pagination);

        /**
         * 删除成功
         * @param id 信息id
         */
        void removeRecord(String id);
    }

    public interface GameRecordPresenter {

        void loadTab0Records(int pageNum, String year);

        void loadTab1Records(int pageNum, String year);

        void loadTab2Records(int pageNum, String year);

        void loadTab3Records(int pageNum, String year);

        /**
         * type is 1 or 2, taken from the tab 4 radio group.
         */
        void loadTab4Records(int pageNum, String year, int type);

        /**
         * 删除游戏记录
         * @param messageId id
         */
        void delGameRecord(String messageId);
    }
}
