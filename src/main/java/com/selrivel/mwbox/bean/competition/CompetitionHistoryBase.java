/*
 * Holds a ladder history response: past rank entries plus a list of season topic entries.
 */
package com.selrivel.mwbox.bean.competition;

import java.util.List;

public class CompetitionHistoryBase {
    public List<CompetitionHistoryListBean> rankList;
    public List<CompetitionHistoryBean> topic;
}
