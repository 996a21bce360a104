/*
 * Generic response envelope carrying a payload, a string status code and a message.
 */
package com.selrivel.mwbox.bean.base;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    public T data;
    public String code;
    public String info;

    public boolean isCodeEmpty() {
        return TextUtils.isEmpty(code);
    }

    /**
     * Success means the code is exactly "0"; a null code is not a success.
     */
    public boolean success() {
        return TextUtils.equals("0", code);
    }
}
