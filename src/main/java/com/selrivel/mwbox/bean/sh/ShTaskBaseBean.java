/*
 * Pairs a list of ShTaskBean entries with a soulEndTime string.
 */
package com.selrivel.mwbox.bean.sh;

import java.util.List;

public class ShTaskBaseBean {
    public List<ShTaskBean> taskList;
    public String soulEndTime;
}
