package app.user;

/**
 * WeChat login result, posted by WXEntryActivity: the auth code (empty when authorization failed)
 * and a message to show, in construction order.
 */
public class AuthResultEvent {

    public String wxCode;
    public String message;

    public AuthResultEvent(String wxCode, String message) {
        this.wxCode = wxCode;
        this.message = message;
    }
}
