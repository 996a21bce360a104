/*
 * Holds the activity given at construction and, whatever type showDialog receives, opens the
 * customer service page for that activity through DeepLinkRouter.openKefu.
 */
package app.service;

import com.selrivel.mwbox.base.BaseActivity;

import app.util.DeepLinkRouter;

/**
 * Customer service entry of the appKF / wxKF links: opens the customer service web page.
 */
public class CustomerServiceDialog {
    public final BaseActivity activity;

    public CustomerServiceDialog(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * type is the link's "type" parameter; the web page serves every type.
     */
    public void showDialog(int type) {
        DeepLinkRouter.openKefu(activity);
    }
}
