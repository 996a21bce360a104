/*
 * Holds current and last coin amounts, a receive flag as int, and a coin list.
 */
package com.selrivel.mwbox.bean.me;

import com.selrivel.mwbox.bean.base.AutoBean;

import java.util.List;

public class GuanBean {

    public String currentCoin;
    public String lastCoin;
    public int receive;
    public List<AutoBean> coinList;
}
