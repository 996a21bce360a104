/*
 * Pairs the presenter and view for the newer level-reward dialog. Loading takes a flag marking
 * user-triggered loads, and a successful claim is reported back as a message.
 */
package guan;

import app.base.BaseView;

import com.selrivel.mwbox.bean.me.GuanNewBean;

/**
 * Describe: 等级领取-契约
 */
public class GuanNewContract {

    public interface Presenter {

        // 加载
        void loadGuanNew(boolean isShow);

        // 领取
        void getGuanReceiveNew();
    }

    public interface View2 extends BaseView {

        // 显示数据-isShow:是否为主动加载
        void showGuanNew(boolean isShow, GuanNewBean bean);

        // 领取成功
        void onGuanReceived(String msg);

    }
}
