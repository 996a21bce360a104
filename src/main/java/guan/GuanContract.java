/*
 * Declares the view and presenter contracts for the older level-reward dialog. The presenter
 * fetches level data, claim records and claims, and the view shows the results.
 */
package guan;

import app.base.BaseView;

import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.bean.me.GuanBean;

import java.util.List;

public class GuanContract {

    public interface Presenter {

        void getAppGuan();

        void getGuanRecord();

        void getGuanReceive();
    }

    public interface View2 extends BaseView {

        void showRecordDialog(List<GameRecordBean> values);

        void showGuan(GuanBean bean);

        void disableReceive();
    }
}
