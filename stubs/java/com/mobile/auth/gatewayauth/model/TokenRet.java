// Stand-in for the carrier one-click sign-in SDK (com.mobile.auth.gatewayauth): a result as the listeners get
// it, a JSON object with code, msg and token.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    /** Returns null for text that is not a JSON object. */
    public static TokenRet fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            // Only code, msg and token are read, while the SDK's TokenRet carries further fields
            // such as the vendor name.
            JSONObject object = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = object.optString("code", null);
            ret.msg = object.optString("msg", null);
            ret.token = object.optString("token", null);
            return ret;
        } catch (JSONException e) {
            return null;
        }
    }

    public static String toJson(String code, String msg, String token) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
            if (token != null) {
                object.put("token", token);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
