/*
 * Mutable holder for a single String label.
 */
package app.user;

public class LabelHolder {

    public String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
