/*
 * Exercises BaseQuickAdapter through a one-layout row adapter set on a RecyclerView inside a
 * Robolectric activity. It covers replacing versus appending data, header and empty-view rows in
 * the item count, click callbacks that report positions counted without the header, and removal by
 * data position. The list is measured and laid out by hand at 1080 by 4000 pixels so that view
 * holders exist for the click test.
 */
package com.selrivel.mwbox.widget.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.sh.BaoJiRecordBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own App class is not built yet
public class BaseQuickAdapterTest {

    /** A row adapter shaped like the app's: one layout, text set by id, one clickable child. */
    static class RecordAdapter extends BaseQuickAdapter<BaoJiRecordBean, BaseViewHolder> {
        RecordAdapter() {
            super(R.layout.item_bao_ji_record);
        }

        @Override
        public void convert(BaseViewHolder holder, BaoJiRecordBean item) {
            // addTextNull is expected to show a null field as empty text, which the click test
            // checks on recoveryTime; tv_receive is registered for child clicks.
            holder.addTextNull(R.id.tv_game_name, item.gameName);
            holder.addTextNull(R.id.tv_recovery_time, item.recoveryTime);
            holder.addOnClickListener(R.id.tv_receive);
        }
    }

    private Activity activity;
    private RecyclerView recyclerView;
    private RecordAdapter adapter;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the views set below can
        // be attached and laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        FrameLayout root = new FrameLayout(activity);
        root.addView(recyclerView, new FrameLayout.LayoutParams(1080, 4000));
        activity.setContentView(root);
        adapter = new RecordAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills id and gameName from the name; recoveryTime stays null, which the click test relies
     * on.
     */
    private static BaoJiRecordBean record(String name) {
        BaoJiRecordBean bean = new BaoJiRecordBean();
        bean.id = name;
        bean.gameName = name;
        bean.rewardCoin = "5";
        return bean;
    }

    /**
     * Measures and lays out the list by hand with the same 1080 by 4000 specs as its parent, so
     * RecyclerView creates and binds holders for the rows that fit.
     */
    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
    }

    @Test
    public void refreshReplacesAndOtherwiseAppends_headerAddsOneRow() {
        List<BaoJiRecordBean> page1 = new ArrayList<>(Arrays.asList(record("a"), record("b")));
        // true replaces the data and false appends: 2 rows plus 1 gives 3.
        adapter.notifyDataChanged(true, page1);
        adapter.notifyDataChanged(false, Arrays.asList(record("c")));
        assertEquals(3, adapter.getDataSize());
        // Had the adapter kept page1 and appended to it, this would read 3.
        assertEquals(2, page1.size()); // the caller's list is not the adapter's

        adapter.addHeaderView(new TextView(activity));
        assertEquals(1, adapter.getHeaderLayoutCount());
        // Item count is header plus data rows: 1 + 3 = 4.
        assertEquals(4, adapter.getItemCount());

        adapter.notifyDataChanged(true, Arrays.asList(record("d")));
        assertEquals(1, adapter.getDataSize());
        assertEquals("d", adapter.getItem(0).gameName);
    }

    @Test
    public void emptyViewShowsOnlyWhileThereAreNoRows() {
        adapter.setEmptyView(new TextView(activity));
        // No data and an empty view set give one row, the empty view itself.
        assertEquals(1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
        adapter.notifyDataChanged(true, Arrays.asList(record("a"), record("b")));
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void itemAndChildClicksReportDataPositionBelowHeader() {
        adapter.addHeaderView(new TextView(activity));
        adapter.notifyDataChanged(true, Arrays.asList(record("a"), record("b")));
        layout();

        int[] clicked = {-1, -1};
        View[] childView = {null};
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            clicked[1] = position;
            childView[0] = view;
        });

        // adapter position 2 = header + second data row (rows fill the view, so scroll to it)
        recyclerView.scrollToPosition(2);
        // Lays out again so the scroll takes effect and the holder for position 2 is bound.
        layout();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(2);
        holder.itemView.performClick();
        // Adapter position 2 minus the 1 header row gives data position 1, record b.
        assertEquals(1, clicked[0]);
        assertEquals("b", ((TextView) holder.itemView.findViewById(R.id.tv_game_name)).getText().toString());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_recovery_time)).getText().toString());

        View receive = holder.itemView.findViewById(R.id.tv_receive);
        receive.performClick();
        // The child click reports the same data position 1 and passes the clicked view itself.
        assertEquals(1, clicked[1]);
        assertSame(receive, childView[0]);
    }

    @Test
    public void removeDropsTheRowAtDataPosition() {
        adapter.notifyDataChanged(true, Arrays.asList(record("a"), record("b"), record("c")));
        // Removing data position 1 (b) moves c down to position 1.
        adapter.remove(1);
        assertEquals(2, adapter.getDataSize());
        assertEquals("c", adapter.getItem(1).gameName);
        adapter.remove(5); // out of range: nothing happens
        assertEquals(2, adapter.getDataSize());
    }
}
