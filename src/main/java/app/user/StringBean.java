/*
 * Mutable holder for a single text string.
 */
package app.user;

public class StringBean {

    public String text;

    public StringBean(String text) {
        this.text = text;
    }
}
