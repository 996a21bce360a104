/*
 * Rotates one text line through a list of AutoBeans in an AutoViewSwitcher. A self-reposting
 * Runnable advances the index and animates in the next line every three seconds, as long as
 * running is set. setItems resets the list and the index. start and stop switch the loop on and
 * off, and the other methods are aliases.
 */
package com.selrivel.mwbox.widget.switcher;

import android.text.TextUtils;

import com.selrivel.mwbox.bean.base.AutoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the players of a list one after another in an {@link AutoViewSwitcher}, a new one every
 * {@link #INTERVAL_MS}: "name +reward" (or "name score" when there is no reward).
 */
public class AutoViewSwitcherHelper {

    public static final long INTERVAL_MS = 3000L;

    private final AutoViewSwitcher switcher;
    private final List<AutoBean> items = new ArrayList<>();
    private int index;
    private boolean running;
    /**
     * Stops reposting itself as soon as running is cleared or the list empties, so stop takes
     * effect even if a run is already queued.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || items.isEmpty()) {
                return;
            }
            // Wraps to the start: with 3 items, index 2 goes to 0.
            index = (index + 1) % items.size();
            switcher.setText(lineOf(items.get(index)));
            switcher.postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoViewSwitcherHelper(AutoViewSwitcher switcher) {
        this.switcher = switcher;
    }

    /**
     * A non-empty reward takes precedence over the score. A null name or score shows as empty
     * text.
     */
    static String lineOf(AutoBean bean) {
        String name = bean.nickName == null ? "" : bean.nickName;
        if (!TextUtils.isEmpty(bean.rewardCoin)) {
            return name + " +" + bean.rewardCoin;
        }
        return name + " " + (bean.score == null ? "" : bean.score);
    }

    /** Replaces the list (null clears it) and shows its first entry. */
    public void setItems(List<AutoBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        index = 0;
        // setCurrentText shows the first line without animation. It does not schedule anything, so
        // ticking needs a start call.
        switcher.setCurrentText(items.isEmpty() ? "" : lineOf(items.get(0)));
    }

    public void setData(List<AutoBean> list) {
        setItems(list);
    }

    public void start() {
        // Removing first keeps repeated start calls from stacking two loops. One or zero items
        // never schedule a switch.
        switcher.removeCallbacks(next);
        running = true;
        if (items.size() > 1) {
            switcher.postDelayed(next, INTERVAL_MS);
        }
    }

    public void startSwitch() {
        start();
    }

    public void stop() {
        running = false;
        switcher.removeCallbacks(next);
    }

    public void stopSwitch() {
        stop();
    }
}
