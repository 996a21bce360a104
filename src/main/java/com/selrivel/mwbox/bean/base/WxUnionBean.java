/*
 * WeChat account fields for a user: unionid, openid, nickname, headimgurl and access_token.
 */
package com.selrivel.mwbox.bean.base;

public class WxUnionBean {

    public String unionid;

    public String openid;

    public String nickname;

    public String headimgurl;

    public String access_token;
}
