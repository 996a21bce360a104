/*
 * Defines the contract between the web screen and its presenter. WebActivity implements WebView
 * and calls the WebPresenter methods, which answer through the matching WebView callbacks:
 * checkUpdate through showUpdateDialog, getWxKFInfo through openWxCustomerService, and sharePoster
 * through openShareActivity.
 */
package com.selrivel.mwbox.ui.web;

import com.selrivel.mwbox.bean.base.UpdateAppBean;
import com.selrivel.mwbox.bean.me.WxKFBean;

import app.base.BaseView;

public class WebContract
{
    /**
     * The name clashes with android.webkit.WebView, so code that imports the framework class has
     * to write WebContract.WebView.
     */
    public interface WebView extends BaseView
    {
        /**
         * 更新弹框
         */
        void showUpdateDialog(UpdateAppBean updateBean);

        /**
         * 打开微信客服界面
         */
        void openWxCustomerService(WxKFBean wxKFBean);

        /**
         * 分享
         */
        void openShareActivity(String shareUrl, String shareImg, String shareCode);
    }

    public interface WebPresenter
    {

        /**
         * 版本更新
         */
        void checkUpdate();

        /**
         * 微信客服
         */
        void getWxKFInfo();

        /**
         * 分享
         */
        void sharePoster(String shareUrl, String shareImg, String shareCode);
    }
}
