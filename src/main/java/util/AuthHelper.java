/*
 * Each call creates a new LoadingDialog with both boolean flags true and opens it with showDialog.
 */
package util;

import com.selrivel.mwbox.base.BaseActivity;

import app.welvomex.LoadingDialog;

/**
 * Starts the real-name auth flow of the auth screen: the real-name dialog.
 */
public class AuthHelper {

    public void startAuth(BaseActivity activity) {
        new LoadingDialog(activity, true, true).showDialog();
    }
}
