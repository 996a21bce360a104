// Stand-in for the JPush SDK (cn.jpush.android): a pass-through (non-notification) push message; the app only
// logs it.
package cn.jpush.android.api;

public class CustomMessage {
}
