/*
 * Holds a bound mobile and a real-name flag; the getter masks the number.
 */
package com.selrivel.mwbox.bean.me;

import android.text.TextUtils;

public class UserRzInfoBen {

    public String bindMobile;
    public boolean real;

    public String getBindMobile() {
        if (TextUtils.isEmpty(bindMobile)) {
            return bindMobile;
        }
        // Up to four characters, and null or empty, stay unmasked; for example 12345678901 becomes
        // 123****8901.
        if (bindMobile.length() <= 4) {
            return bindMobile;
        }
        String startNum = bindMobile.substring(0, 3);
        return startNum + "****"
                + bindMobile.substring(bindMobile.length() - 4);
    }
}
