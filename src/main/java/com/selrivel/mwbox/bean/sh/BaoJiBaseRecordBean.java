/*
 * Wraps the list of BaoJiRecordBean entries held in burstList.
 */
package com.selrivel.mwbox.bean.sh;

import java.util.List;

public class BaoJiBaseRecordBean {
    public List<BaoJiRecordBean> burstList;
}
