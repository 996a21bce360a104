/*
 * WeChat pay parameters; Gson maps packageX to the JSON key "package" because package is a Java
 * keyword.
 */
package com.selrivel.mwbox.bean.base;

import com.google.gson.annotations.SerializedName;

public class PayWxResult {

    public String appId;

    public String partnerid;

    public String sign;

    public String nonceStr;

    public String timeStamp;

    public String prepayid;

    @SerializedName("package")
    public String packageX;
}
