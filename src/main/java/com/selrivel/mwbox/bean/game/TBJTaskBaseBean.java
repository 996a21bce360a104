/*
 * Holds two task lists, rewordList and coinList, both of TBJTaskBean entries.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * description: 调包家-任务列表
 **/
public class TBJTaskBaseBean {
    public List<TBJTaskBean> rewordList;
    public List<TBJTaskBean> coinList;
}
