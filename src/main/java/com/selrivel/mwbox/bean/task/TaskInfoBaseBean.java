/*
 * Holds one task row for display, with its icon resource, type, today's completion and flag,
 * claimable and total counts, score, title and link, all set through the constructor.
 */
package com.selrivel.mwbox.bean.task;

public class TaskInfoBaseBean {

    public boolean taskFlag;
    public boolean task;//是否今日已完成都完成
    public String taskTotal;//可领取
    public String taskTotalNum;//总共
    public String taskScore;
    public String taskTitle;
    public String taskUrl;
    public int mIcon;
    public int taskType;

    /**
     * Argument order differs from field order: task comes before taskFlag here.
     */
    public TaskInfoBaseBean(int icon, int taskType, boolean task, boolean taskFlag, String taskTotal, String taskTotalNum, String taskScore, String taskTitle, String taskUrl) {
        this.mIcon = icon;
        this.taskType = taskType;
        this.task = task;
        this.taskFlag = taskFlag;
        this.taskTotal = taskTotal;
        this.taskTotalNum = taskTotalNum;
        this.taskScore = taskScore;
        this.taskTitle = taskTitle;
        this.taskUrl = taskUrl;
    }
}
