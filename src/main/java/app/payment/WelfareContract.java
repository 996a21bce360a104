/*
 * Splits the day-welfare gift screen into a view that receives the gift and the pay channel list,
 * and a presenter whose two load calls deliver each of them to that view.
 */
package app.payment;

import com.selrivel.mwbox.bean.game.GameWelfareBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;

import java.util.List;

import app.base.BaseView;

/**
 * Day-welfare gift: the presenter loads the gift and the pay channels; null means the load failed.
 */
public interface WelfareContract {

    interface View2 extends BaseView {
        void onGameWelfareGif(GameWelfareBean bean);

        void onPayChannels(List<PayChannelBean> list);
    }

    interface Presenter {
        void getGameWelfareGif();

        void loadPayChannels();
    }
}
