/*
 * Presenter for the web screen that runs three server requests and turns each result into a call
 * on the attached view. Each request goes through subscribeResult with an HttpSubscriber. Its
 * _onStart shows the loading indicator, and its _onError and _onNext hide it again, so every
 * request path ends with the indicator cleared. checkUpdate passes the server's update data to
 * isUpdateRequired, which relies on isVersionLower to compare the installed version name with the
 * server's version number.
 */
package com.selrivel.mwbox.ui.web;

import android.text.TextUtils;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.UpdateAppBean;
import com.selrivel.mwbox.bean.me.WxKFBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;

public class WebPresenterImpl extends BasePresenter<WebContract.WebView> implements WebContract.WebPresenter {
    @Override
    public void sharePoster(final String shareTitle, final String shareContent, final String shareUrl) {
        // The share screen opens only after the server confirms the check; shareTitle,
        // shareContent and shareUrl are captured by the subscriber and passed through unchanged.
        subscribeResult(HttpManager.getApi().getWxUnionID(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading2();
                mView.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading2();
            }

            @Override
            public void _onNext(Boolean bool) {
                super._onNext(bool);
                mView.hideLoading2();
                // A null result is treated like false, so both lead to the toast instead of the
                // share screen.
                if (bool != null && bool) {
                    mView.openShareActivity(shareTitle, shareContent, shareUrl);
                } else {
                    mView.showToastMessage("请重新使用微信登录后才能发起邀请");
                }
            }
        });
    }

    /**
     * Returns true only when every gate passes: a non-null bean, non-empty local and server
     * version strings that differ, isUpdate equal to 0 or 1, a non-empty url, and a local version
     * that isVersionLower rates as older. For example, local "2.0" against server "2.1" with a url
     * set yields true, while identical version strings stop at the first check.
     */
    public boolean isUpdateRequired(UpdateAppBean appBean) {
        if (appBean != null && !TextUtils.isEmpty(App.getAppConfig().getVersionName()) && !TextUtils.isEmpty(appBean.versionNum) && !TextUtils.equals(appBean.versionNum, App.getAppConfig().getVersionName())) {
            if (appBean.isUpdate == 1 || appBean.isUpdate == 0) {
                return !TextUtils.isEmpty(appBean.url) && isVersionLower(App.getAppConfig().getVersionName(), appBean.versionNum);
            }
        }
        return false;
    }

    /**
     * 比较版本新旧
     *
     * @param version1 本地版本号
     * @param version2 服务器的
     * @return true旧版本或版本号无法解析 false新版本
     */
    public final boolean isVersionLower(String version1, String version2) {
        try {
            // Everything before the first dot is kept as the integer part and all later digits are
            // joined into the fraction, so "1.2.3" becomes 1.23 and "1.3" stays 1.3; since 1.23 <
            // 1.3, the result is true.
            String s1_v1 = version1.substring(0, version1.indexOf("."));
            String s1_v2 = version1.substring(version1.indexOf(".")).replace(".", "");
            String s2_v1 = version2.substring(0, version2.indexOf("."));
            String s2_v2 = version2.substring(version2.indexOf(".")).replace(".", "");

            String v1 = s1_v1 + "." + s1_v2;
            String v2 = s2_v1 + "." + s2_v2;

            double a = Double.parseDouble(v1);
            double b = Double.parseDouble(v2);
            if (a < b) {
                return true;
            }
            return false;
        } catch (Exception e) {
        }
        // Reached when a version is null, has no dot (substring with end index -1 throws) or is
        // not numeric, so an unparsable version counts as older.
        return true;
    }

    @Override
    public void getWxKFInfo() {
        subscribeResult(HttpManager.getApi().getWxKFInfo(), new HttpSubscriber<WxKFBean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading2();
                mView.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading2();
            }

            @Override
            public void _onNext(WxKFBean bean) {
                super._onNext(bean);
                mView.hideLoading2();
                if (bean == null) {
                    mView.showToastMessage("获取客服参数为空");
                } else {
                    mView.openWxCustomerService(bean);
                }
            }
        });
    }

    @Override
    public void checkUpdate() {
        subscribeResult(HttpManager.getApi().update(App.getInstance().getChannelId()), new HttpSubscriber<UpdateAppBean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading2();
                mView.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading2();
            }

            @Override
            public void _onNext(UpdateAppBean updateBean) {
                super._onNext(updateBean);
                mView.hideLoading2();
                // A null or non-qualifying bean shows the no-update message instead of the dialog.
                if (isUpdateRequired(updateBean)) {
                    mView.showUpdateDialog(updateBean);
                } else {
                    mView.showToast(R.string.no_update_available);
                }
            }
        });
    }
}
