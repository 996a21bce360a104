package app.user;

/**
 * Carries two strings in construction order.
 */
public class AuthResultEvent {

    public String first;
    public String second;

    public AuthResultEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
