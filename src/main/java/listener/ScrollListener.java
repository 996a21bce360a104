package listener;

/** Told by the app-bar behaviour which way the content is being scrolled. */
public interface ScrollListener {
    void onScrollUp();

    void onScrollDown();
}
