package com.selrivel.mwbox.bean.base;

import android.text.TextUtils;

import com.selrivel.mwbox.http.HttpManager;

import app.util.SpUtils;

import config.ApiConfig;

public class UrlConfigBean {

    public String initUrlOne;

    public String initUrlTwo;

    public String initUrlThree;


    /**
     * All three URLs must be present; a partial set is ignored so the hosts never come from mixed
     * sources.
     */
    public void setUrlConfig() {
        if (!TextUtils.isEmpty(initUrlOne)
                && !TextUtils.isEmpty(initUrlTwo)
                && !TextUtils.isEmpty(initUrlThree)) {
            // Each host gets a trailing slash so relative paths can be appended.
            ApiConfig.baseUrl = initUrlOne + "/";

            ApiConfig.userBaseUrl = initUrlOne + "/";
            ApiConfig.userGameBaseUrl = initUrlTwo + "/";
            ApiConfig.gameBaseUrl = initUrlTwo + "/";
            ApiConfig.h5BaseUrl = initUrlThree + "/";

            // The HTTP client is repointed before the values are persisted, so requests use the
            // new host even if saving fails.
            HttpManager.updateBaseUrl(ApiConfig.userBaseUrl);

            SpUtils.put("user_base_user_base", ApiConfig.userBaseUrl);
            SpUtils.put("user_base_user_game_base", ApiConfig.userGameBaseUrl);
            SpUtils.put("user_base_user_h5_base", ApiConfig.h5BaseUrl);
        } else {
            // Falls back to the user host already held in ApiConfig.
            ApiConfig.baseUrl = ApiConfig.userBaseUrl;
        }
    }

}
