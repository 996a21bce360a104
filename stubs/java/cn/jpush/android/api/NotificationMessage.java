// Stand-in for the JPush SDK (cn.jpush.android): a notification shown, opened or dismissed.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras=" + notificationExtras + "}";
    }
}
