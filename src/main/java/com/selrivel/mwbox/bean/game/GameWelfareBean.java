package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * description: 游戏福利bean
 **/
public class GameWelfareBean {
    public List<GameWelfareCoinBean> coinList;
    public int signDay; // 连续签到第几天（总体）
    /**
     * A chargeId of "0" or empty means the QR-code path, and then amount is set.
     */
    public String chargeId; // 充值id 为0 或者空 就是走的二维码
    public boolean chargeFlag; // 是否充值过
    public String amount; // 金额 chargeId = 0 时存在
    /**
     * Returns null for a missing list or an index past the end. A negative index is not guarded
     * and will throw.
     */
    public GameWelfareCoinBean getCoinBean(int index) {
        if (coinList != null && coinList.size() > index)
            return coinList.get(index);
        return null;
    }
}
