// Stand-in for the Umeng common SDK (com.umeng.commonsdk): callback that receives the device's OAID.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
