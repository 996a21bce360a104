/*
 * View and presenter contracts that DepositDialog and DepositPresenter implement.
 */
package app.live.dialog;

import com.selrivel.mwbox.bean.game.LiveDepositBean;

import java.util.List;

import app.base.BaseView;

public class LiveDepositContracts {

    public interface DepositView extends BaseView {
        /**
         * Callers pass at least two offers; DepositDialog reads the first two.
         */
        void showDeposits(List<LiveDepositBean> beans);
    }

    public interface DepositPresenterContract {
        void loadDeposit();
    }

}
