package com.selrivel.mwbox.ui.vip;

import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.bean.vip.VipDepositBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;

import java.util.List;

import app.base.BaseView;

/**
 * @desc : VIP 体系接口协议
 */
public class VipContract {
    /**
     * View callbacks; the presenter calls each one only from a successful response or, for
     * deposits and claims, from an error.
     */
    public interface VipView extends BaseView {
        /**
         * 展示VIP信息
         *
         * @param vipInfoBean vip信息
         */
        void showVipInfo(VipInfoBean vipInfoBean);

        /**
         * 任务信息
         *
         * @param taskProgress 任务进度
         * @param vipTaskItemBean vip任务列表
         */
        void showTaskProgress(int taskProgress, List<VipTaskItemBean> vipTaskItemBean);

        /**
         * 任务领取成功回调
         *
         * @param taskId 任务Id
         */
        void onReceiveSuccess(String taskId);

        /**
         * 奖励充值
         *
         * @param list 充值列表
         */
        void showDeposits(List<VipDepositBean> list);
    }

    /**
     * Network actions; each reports its result through the matching VipView callback.
     */
    public interface VipActions {
        /**
         * 接口：获取VIP信息
         */
        void getVipInfo();

        /**
         * 接口：获取任务列表
         */
        void getVipTask();

        /**
         * 接口：领取VIP任务
         *
         * @param taskId 任务Id
         */
        void getVipReceive(String taskId);

        /**
         * 接口：获取充值礼包列表
         */
        void getVipDepositGift();

    }
}
