/*
 * Applies three server base URLs to the global ApiConfig fields, the HTTP client and stored
 * preferences. All three must be non-empty. Otherwise nothing changes except sAppTag, which falls
 * back to the current user base URL.
 */
package com.selrivel.mwbox.bean.base;

import android.text.TextUtils;

import com.selrivel.mwbox.http.HttpManager;

import app.util.SpUtils;

import app.settings.ApiConfig;

public class UrlConfigBean {

    public String initUrlOne;

    public String initUrlTwo;

    public String initUrlThree;


    public void setUrlConfig() {
        if (!TextUtils.isEmpty(initUrlOne)
                && !TextUtils.isEmpty(initUrlTwo)
                && !TextUtils.isEmpty(initUrlThree)) {
            // Each URL gets a trailing slash, and initUrlTwo feeds both game URL fields.
            ApiConfig.sAppTag = initUrlOne + "/";

            ApiConfig.sUserBaseUrl = initUrlOne + "/";
            ApiConfig.sGameBaseUrl = initUrlTwo + "/";
            ApiConfig.sGameBaseUrlAlt = initUrlTwo + "/";
            ApiConfig.sServerUrl = initUrlThree + "/";

            HttpManager.updateBaseUrl(ApiConfig.sUserBaseUrl);

            // Values are saved under fixed keys; sGameBaseUrlAlt and sAppTag are not stored.
            SpUtils.put("user_base_user_base", ApiConfig.sUserBaseUrl);
            SpUtils.put("user_base_user_game_base", ApiConfig.sGameBaseUrl);
            SpUtils.put("user_base_user_h5_base", ApiConfig.sServerUrl);
        } else {
            ApiConfig.sAppTag = ApiConfig.sUserBaseUrl;
        }
    }

}
