// Stand-in for the JPush SDK (cn.jpush.android): result of a tag/alias/mobile-number operation; the app only
// passes it on.
package cn.jpush.android.api;

public class JPushMessage {
}
