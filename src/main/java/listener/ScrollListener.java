/*
 * One method per direction, so the callback carries no direction flag.
 */
package listener;

/**
 * Told by FixAppBarBehavior which way a nested scroll moved the content.
 */
public interface ScrollListener {

    void onScrollUp();

    void onScrollDown();
}
