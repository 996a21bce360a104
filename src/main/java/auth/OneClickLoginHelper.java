/*
 * A single flag makes hideLoginLoading run at most once for each start, and never for a start made
 * while the activity was finishing.
 */
package auth;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * One authorization-page session of the one-click (carrier number) login for an activity: start()
 * opens a session before the token request, release() closes the SDK's page loading when the
 * session ends or is replaced.
 */
public class OneClickLoginHelper {

    private final Activity activity;
    private final PhoneNumberAuthHelper authHelper;
    private boolean sessionOpen;

    private OneClickLoginHelper(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        this.authHelper = authHelper;
    }

    public static OneClickLoginHelper create(Activity activity, PhoneNumberAuthHelper authHelper) {
        return new OneClickLoginHelper(activity, authHelper);
    }

    public void start() {
        // A finishing activity opens no session, so the following release leaves the SDK alone.
        sessionOpen = !activity.isFinishing();
    }

    public void release() {
        if (sessionOpen) {
            // Cleared before the SDK call, so a repeated release does nothing.
            sessionOpen = false;
            authHelper.hideLoginLoading();
        }
    }
}
