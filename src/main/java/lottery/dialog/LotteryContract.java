/*
 * Declares the two sides of a draw request: one asks for a number of draws, the other receives the
 * drawn numbers.
 */
package lottery.dialog;

import app.base.BaseView;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.util.List;

public class LotteryContract {

    public interface ReceiveListener {
        void getLotteryReceive(int size);
    }

    public interface LotteryView extends BaseView {
        void onNumbersReceived(List<LotteryNumBean> data);
    }
}
