/*
 * Defines the contract between the game deposit dialog and its presenter. The presenter fetches
 * deposit lists, pay channels, member info and game score, and returns each result through the
 * View2 callbacks. The int type selects which deposit list category is meant.
 */
package game.deposit;

import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;

import java.util.List;

import app.base.BaseView;

public class GameDepositContract {

    public interface View2 extends BaseView {
        /** 显示充值列表 */
        void showDepositList(int type, List<GameDepositBean> list);
        /** 更新充值列表 */
        void updateDepositList(int type, List<GameDepositBean> list);
        /** 兑换成功 */
        void onExchangeSuccess(String coin);
        /** 显示分数 */
        void showGameScore(String batio, GameScoreCoinBean scoreCoinBean);
        /** 显示支付渠道 */
        void showPayChannels(List<PayChannelBean> list);
    }

    /**
     * Every method here is void: results come back asynchronously through View2, not as return
     * values.
     */
    public interface Presenter {
        /** 加载充值列表 */
        void loadDepositList(int type);
        /** 拉取充值列表 */
        void getGameDepositList(int type);
        /** 拉取会员信息 */
        void getVipInfo();
        /** 兑换游戏分数 */
        void exchangeScore(String coin);
        /** 加载游戏分数 */
        void loadGameScore(String batio);
        /** 获取支付渠道 */
        void loadPayChannels();
    }
}
