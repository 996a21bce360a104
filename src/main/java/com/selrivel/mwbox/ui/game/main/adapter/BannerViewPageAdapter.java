/*
 * Feeds banner pages to a BannerViewPager and, while auto play runs, refreshes their time display
 * once a second. startAutoPlay starts a Timer whose background tick posts work to the handler.
 * That work stamps the current time on every BannerBean through updateBannerTime, finds the
 * holders on screen in the pager's inner RecyclerView, and sends each one with its data index as a
 * Message back to the same handler. The handler rebinds each holder with bindItem(..., true),
 * while ordinary binding from the pager goes through bindViewHolder with false. stopAutoPlay
 * cancels the timer so that a later startAutoPlay can create a fresh one.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.databinding.ItemBannerViewPageBinding;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter;
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.selrivel.mwbox.widget.bannerview.utils.BannerUtils;

public final class BannerViewPageAdapter extends BaseBannerAdapter<BannerBean> {

    @NotNull
    public final BannerViewPager<BannerBean> viewPage;

    /**
     * Non-null only while auto play runs; startAutoPlay creates a timer only when this is null, so
     * repeated calls do not add extra ticks.
     */
    @Nullable
    public Timer timer;

    @NotNull
    public final Handler handler;

    public BannerViewPageAdapter(@NotNull BannerViewPager<BannerBean> viewPage) {
        this.viewPage = viewPage;
        // The handler is bound to the looper of the thread that constructs the adapter, and both
        // the posted tick and the rebind messages run there, so the adapter has to be built on the
        // main thread for those rebinds to touch views.
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper) {
            @Override // android.os.Handler
            @SuppressLint({"NotifyDataSetChanged"})
            public void handleMessage(@NotNull Message msg) {
                super.handleMessage(msg);
                try {
                    int position = msg.arg1;
                    Object obj = msg.obj;
                    ViewBindingViewHolder viewBindingViewHolder = obj instanceof ViewBindingViewHolder ? (ViewBindingViewHolder) obj : null;
                    // The data may change between sending and handling the message, so the index
                    // is checked again against the current size. Any exception while binding is
                    // logged rather than thrown, so one bad item does not stop later ticks.
                    if (position < getDataSize() && viewBindingViewHolder != null) {
                        Object bean = getData().get(position);
                        viewBindingViewHolder.bindItem(viewBindingViewHolder, (BannerBean) bean, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override // com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_view_page;
    }

    @Override // com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter
    @NotNull
    public BaseViewHolder<BannerBean> createViewHolder(@NotNull ViewGroup parent, @NotNull View itemView, int viewType) {
        ItemBannerViewPageBinding bind = ItemBannerViewPageBinding.bind(itemView);
        return new ViewBindingViewHolder(bind);
    }

    @Override // com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter
    public synchronized void startAutoPlay() {
        // The synchronized method together with this null check keeps two concurrent callers from
        // each scheduling a timer.
        if (this.timer == null) {
            Timer timer = new Timer();
            this.timer = timer;
            // Every second, refresh the banner times and rebind the visible items on the handler's
            // (main) thread, where the data and the pager change
            timer.schedule(new TimerTask() {
                @Override // java.util.TimerTask, java.lang.Runnable
                public void run() {
                    handler.post(() -> {
                        try {
                            if (getData() != null && getData().size() > 0) {
                                updateBannerTime();
                                // The pager's first child is taken to be its RecyclerView. When it
                                // is not one, or has no LinearLayoutManager, the tick only updates
                                // the times; an empty pager makes this lookup throw, and the catch
                                // below logs it.
                                View childAt = ViewGroupKt.get(viewPage.getViewPager(), 0);
                                RecyclerView recyclerView = childAt instanceof RecyclerView ? (RecyclerView) childAt : null;
                                RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
                                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                                if (linearLayoutManager != null) {
                                    int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                                    // lastPosition is one past the last visible item and the loop
                                    // includes it, so an attached holder just beyond the screen is
                                    // refreshed too. Positions with no holder give null and are
                                    // skipped. Example: visible items 4..5 make the loop visit 4,
                                    // 5 and 6.
                                    int lastPosition = linearLayoutManager.findLastVisibleItemPosition() + 1;
                                    if (findFirstVisibleItemPosition > lastPosition) {
                                        return;
                                    }
                                    while (true) {
                                        RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(findFirstVisibleItemPosition);
                                        ViewBindingViewHolder viewBindingHolder = findViewHolderForAdapterPosition instanceof ViewBindingViewHolder ? (ViewBindingViewHolder) findViewHolderForAdapterPosition : null;
                                        if (viewBindingHolder != null) {
                                            // Pager positions are turned into data indices by
                                            // BannerUtils.getRealPosition, and only indices below
                                            // getDataSize are sent.
                                            int realPosition = BannerUtils.getRealPosition(findFirstVisibleItemPosition, getDataSize());
                                            if (realPosition < getDataSize()) {
                                                // The holder is passed in the message, which the
                                                // handler binds.
                                                Message message = new Message();
                                                message.arg1 = realPosition;
                                                message.obj = viewBindingHolder;
                                                handler.sendMessage(message);
                                            }
                                        }
                                        if (findFirstVisibleItemPosition == lastPosition) {
                                            return;
                                        }
                                        findFirstVisibleItemPosition++;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }, 0L, 1000L);
        }
    }

    public final void updateBannerTime() {
        try {
            // A single timestamp is taken and written to every bean, so all banners show the same
            // moment for a tick; a null list is skipped.
            long currentTimeMillis = System.currentTimeMillis();
            List data = getData();
            if (data != null) {
                Iterator it = data.iterator();
                while (it.hasNext()) {
                    ((BannerBean) it.next()).setBannerTime(currentTimeMillis);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter
    public void stopAutoPlay() {
        try {
            // The field is cleared after cancelling because a cancelled Timer cannot schedule
            // again; startAutoPlay then builds a new one.
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
                this.timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter
    public void bindViewHolder(@NotNull BaseViewHolder<BannerBean> holder, @NotNull BannerBean data, int position, int realPosition) {
        // Regular pager binding passes false, unlike the timer-driven rebinds, which pass true.
        if (holder instanceof ViewBindingViewHolder) {
            ((ViewBindingViewHolder) holder).bindItem((ViewBindingViewHolder) holder, data, false);
        }
    }

    @NotNull
    public final BannerViewPager<BannerBean> getViewPage() {
        return viewPage;
    }
}
