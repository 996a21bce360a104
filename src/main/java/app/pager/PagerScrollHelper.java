/*
 * Smoothly scrolls a RecyclerView driven by a ViewPagerLayoutManager until a given position or
 * view reaches the place that layout manager computes for it.
 */
package app.pager;

import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.widget.autorv.ViewPagerLayoutManager;

public class PagerScrollHelper {

    public static void smoothScrollToPosition(RecyclerView recyclerView, ViewPagerLayoutManager viewPagerLayoutManager, int position, int duration){
        // The offset from getOffsetToPosition goes on the vertical axis when the orientation
        // equals START (the vertical value), and on the horizontal axis otherwise.
        int dy = viewPagerLayoutManager.getOffsetToPosition(position);
        if (viewPagerLayoutManager.getOrientation() == OrientationHelper.START) {
            // Duration 0 uses RecyclerView's default smooth scroll. Any other value scrolls at
            // linear speed for that many milliseconds.
            if(duration == 0){
                recyclerView.smoothScrollBy(0, dy);
            } else {
                recyclerView.smoothScrollBy(0, dy , new LinearInterpolator(), duration);
            }
        } else {
            if(duration == 0){
                recyclerView.smoothScrollBy(dy, 0);
            } else {
                recyclerView.smoothScrollBy(dy,0, new LinearInterpolator(), duration);
            }
        }
    }

    public static void scrollToView(RecyclerView recyclerView, View targetView){
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Does nothing when the RecyclerView uses any other layout manager.
        if(!(layoutManager instanceof ViewPagerLayoutManager)){
            return;
        }
        ViewPagerLayoutManager viewPagerLayoutManager = (ViewPagerLayoutManager)layoutManager;
        int position = viewPagerLayoutManager.getPositionOfView(targetView);
        // Passes duration 0, so the default animation is used.
        smoothScrollToPosition(recyclerView, viewPagerLayoutManager,position,0);
    }

}
