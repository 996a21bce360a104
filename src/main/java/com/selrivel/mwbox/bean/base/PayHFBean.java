/*
 * Data holder for the payment page path, payment scheme code, mini-program flag and gh_id.
 */
package com.selrivel.mwbox.bean.base;

public class PayHFBean {

    /**
     * 支付页面路径
     */
    public String path;

    /**
     * 支付方式编码
     */
    public String scheme_code;

    /**
     * 是否拉取小程序
     */
    public String need_scheme;

    public String gh_id;
}
