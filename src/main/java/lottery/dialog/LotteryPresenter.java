/*
 * Asks the HTTP API for a given number of draws and passes the outcome to the attached view,
 * showing the view's loading indicator while the call runs. Both the error path and an empty reply
 * end with onNumbersReceived(null), so the view never spins without numbers.
 */
package lottery.dialog;

import app.base.BasePresenter;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

public class LotteryPresenter extends BasePresenter<LotteryContract.LotteryView>
        implements LotteryContract.ReceiveListener {

    @Override
    public void getLotteryReceive(int size) {
        subscribe(HttpManager.getApi().getLotteryReceive(size),
                new HttpSubscriber<List<LotteryNumBean>>() {
                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        // Loading is hidden first on every outcome, so the indicator never stays
                        // up after the call ends.
                        view.hideLoading2();
                        view.showToastMessage(message);
                        view.onNumbersReceived(null);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading2();
                    }

                    @Override
                    public void _onNext(List<LotteryNumBean> data) {
                        super._onNext(data);
                        view.hideLoading2();
                        // An empty list is treated like a failure, so only a non-empty list
                        // reaches the view.
                        if (data != null && data.size() > 0) {
                            view.onNumbersReceived(data);
                        } else {
                            view.onNumbersReceived(null);
                        }
                    }
                });
    }
}
