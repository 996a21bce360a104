// Stand-in for the carrier one-click sign-in SDK (com.mobile.auth.gatewayauth): receives the JSON results of
// the environment check and the token request.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
