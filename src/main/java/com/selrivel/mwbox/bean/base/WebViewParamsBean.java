/*
 * Parameters passed to a web view: user id, token, name, type and page.
 */
package com.selrivel.mwbox.bean.base;

import android.text.TextUtils;

import app.util.CryptoUtil;

public class WebViewParamsBean {

    public String userId;

    public String token;

    public String name;

    public int type;

    public int page;

    /**
     * Encodes the string's bytes, taken in the platform default charset, through CryptoUtil with
     * flag 0; null or empty input returns "".
     */
    public String encodeToString(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        byte[] strBytes = src.getBytes();
        return CryptoUtil.encode(strBytes, 0);
    }

}
