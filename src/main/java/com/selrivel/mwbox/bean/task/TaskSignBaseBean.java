/*
 * Holds the sign-in streak and this week's daily entries.
 */
package com.selrivel.mwbox.bean.task;

import java.util.List;

public class TaskSignBaseBean {

    public String signDay;//连续签到天数
    public List<TaskSignBean> score; //当前一周签到

    public boolean isCheckSign() {
        if (score != null && score.size() > 0) {
            for (TaskSignBean bean : score) {
                // The first entry marked as today decides; a null or empty list, or no such entry,
                // means not signed.
                if (bean.isToday == 1) {
                    return bean.isSign;
                }
            }
        }
        return false;
    }
}
