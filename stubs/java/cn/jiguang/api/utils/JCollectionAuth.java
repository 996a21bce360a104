// Stand-in for the JiGuang core SDK (cn.jiguang.api.utils): records whether the user allowed the SDK to
// collect device data (the privacy-policy consent). Nothing is collected either way.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private static volatile boolean authorized;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
        authorized = auth;
    }
}
