/*
 * Binds ChallengeBean items to challenge cards and, while a timer runs, rotates each visible
 * card's ticker of success entries. startPeriodicRefresh schedules a Timer every 3 seconds that
 * posts work to the handler's looper; that work finds the holders for the visible positions
 * through the LinearLayoutManager and sends each one a message. handleMessage then calls
 * showAutoBean with the bean at that position. notifyDataChanged replaces the whole list and stops
 * the timer when the new list is empty, and stopPeriodicRefresh cancels it directly. Holders
 * change a bean's mType and call notifyItemChanged, and onBindViewHolder redraws the three option
 * cells from that field.
 */
package com.selrivel.mwbox.ui.challenge.main;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.ChallengeBean;
import com.selrivel.mwbox.databinding.ItemChallengeMainBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 挑战 适配器
 */

public final class ChallengeNewAdapter extends RecyclerView.Adapter<ChallengeNewViewHolder> {

    /**
     * Read by the timer's work to reach the layout manager and find holders; setRecyclerView can
     * replace it.
     */
    @NotNull
    public RecyclerView mRecyclerView;

    /**
     * The list object itself never changes; notifyDataChanged copies entries into it instead of
     * keeping the caller's list.
     */
    @NotNull
    public final ArrayList<ChallengeBean> itemList;

    /**
     * Null whenever no timer is running; startPeriodicRefresh checks it to avoid a second timer,
     * and stopPeriodicRefresh sets it back to null so the timer can be started again.
     */
    @Nullable
    public Timer refreshTimer;

    /**
     * Passed into each holder in onCreateViewHolder, so setting a new listener later reaches only
     * holders created after that.
     */
    @Nullable
    public ChallengeNewAdapter.OnGameClickListener onGameClickListener;

    /**
     * The int argument is the holder's adapter position at the time of the tap.
     */
    public interface OnGameClickListener {
        void onGameClick(int i, @NotNull View view, @NotNull ChallengeNewAdapter adapter);
    }

    @NotNull
    public final Handler handler;

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    @Nullable
    public final ChallengeBean getItem(int position) {
        // Returns null only for an empty list; any other position goes straight to ArrayList.get,
        // so callers pass a current adapter position.
        return (this.getItemCount() > 0) ? itemList.get(position) : null;
    }

    @NotNull
    public final RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public ChallengeNewAdapter(@NotNull  RecyclerView mRecyclerView) {
        super();
        this.mRecyclerView = mRecyclerView;
        this.itemList = new ArrayList<>();
        // myLooper is null on a thread without a looper, so the adapter has to be constructed on a
        // looper thread, normally the main thread.
        Looper looper = Looper.myLooper();
        // Bound to the looper of the constructing thread, so the timer's ticks and the holder
        // updates they send run there instead.
        this.handler = new Handler(looper) {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void handleMessage(@NotNull Message msg) {
                super.handleMessage(msg);
                try {
                    // arg1 carries the position and obj the holder. The instanceof check drops any
                    // other object, and the count check skips positions lost if the list was
                    // replaced between sending and handling; for example, position 4 after the
                    // list shrank to 3 items is ignored.
                    int currentItem = msg.arg1;
                    Object object = msg.obj;
                    ChallengeNewViewHolder holder = (ChallengeNewViewHolder) ((object instanceof ChallengeNewViewHolder)
                            ? object
                            : null);
                    if (holder != null && currentItem < ChallengeNewAdapter.this.getItemCount()) {
                        ChallengeBean item = ChallengeNewAdapter
                                .this
                                .itemList
                                .get(msg.arg1);
                        holder.showAutoBean(item);
                    }
                } catch (Exception e) {
                    // Errors while updating a single holder are printed and swallowed so that they
                    // do not stop later messages.
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(@NotNull ChallengeNewViewHolder holder, int position) {
        ChallengeBean bean = itemList.get(position);
        ChallengeBean data = bean;
        // mType chooses which of the three cells gets the kc background and color s; 0, 1 and 2
        // select layout3, layout4 and layout5, and any other value leaves all three unselected.
        switch (data.mType) {
            case 0:
                // 选择第三种
                holder.getBinding().layout3.setBackgroundResource(R.drawable.kc);
                holder.getBinding().layout4.setBackgroundResource(R.drawable.oc);
                holder.getBinding().layout5.setBackgroundResource(R.drawable.oc);
                holder.getBinding().refreshView3.setTextColorRes(R.color.s);
                holder.getBinding().refreshView4.setTextColorRes(R.color.a3);
                holder.getBinding().refreshView5.setTextColorRes(R.color.a3);
                break;
            case 1:
                // 选择第四个
                holder.getBinding().layout3.setBackgroundResource(R.drawable.oc);
                holder.getBinding().layout4.setBackgroundResource(R.drawable.kc);
                holder.getBinding().layout5.setBackgroundResource(R.drawable.oc);
                holder.getBinding().refreshView3.setTextColorRes(R.color.a3);
                holder.getBinding().refreshView4.setTextColorRes(R.color.s);
                holder.getBinding().refreshView5.setTextColorRes(R.color.a3);
                break;
            case 2:
                // 选择第五种
                holder.getBinding().layout3.setBackgroundResource(R.drawable.oc);
                holder.getBinding().layout4.setBackgroundResource(R.drawable.oc);
                holder.getBinding().layout5.setBackgroundResource(R.drawable.kc);
                holder.getBinding().refreshView3.setTextColorRes(R.color.a3);
                holder.getBinding().refreshView4.setTextColorRes(R.color.a3);
                holder.getBinding().refreshView5.setTextColorRes(R.color.s);
                break;
            default:
                // 所有都不选
                holder.getBinding().layout3.setBackgroundResource(R.drawable.oc);
                holder.getBinding().layout4.setBackgroundResource(R.drawable.oc);
                holder.getBinding().layout5.setBackgroundResource(R.drawable.oc);
                holder.getBinding().refreshView3.setTextColorRes(R.color.a3);
                holder.getBinding().refreshView4.setTextColorRes(R.color.a3);
                holder.getBinding().refreshView5.setTextColorRes(R.color.a3);
        }
        // 填充数据
        // 游戏图标
        ImageLoader.loadImage(holder.getBinding().imageView1, data.imageUrl, R.drawable.g2, R.drawable.g2);
        // 游戏名称
        holder.getBinding().refreshView10.setSpannableText(data.gameName);
        holder.getBinding().refreshView3.setFormattedText(R.string.jc, data.mGameCoin1);
        holder.getBinding().refreshView4.setFormattedText(R.string.jc, data.mGameCoin2);
        holder.getBinding().refreshView5.setFormattedText(R.string.jc, data.mGameCoin3);
        ImageLoader.loadImage(holder.getBinding().imageView4, data.mIcon);
        holder.getBinding().refreshView7.setSpannableText(data.getMDareTask());
        // 挑战奖池
        ImageLoader.loadImage(holder.getBinding().imageView3, R.drawable.E4);
        holder.getBinding().refreshView2.setSpannableText(data.getMDareRewardTrue());
        // 段位
        ImageLoader.loadImage(holder.getBinding().imageView5, R.drawable.O0);
        holder.getBinding().refreshView8.setSpannableText(data.getMRankLevel());
        ImageLoader.loadImage(holder.getBinding().imageView2, R.drawable.Rf);
        // 挑战卡数量
        holder.getBinding().refreshView1.setSpannableText(data.getMDareCard());
        // The stored duration is shown with the literal minutes suffix appended.
        holder.getBinding().refreshView9.setSpannableText(data.daraTime + "分钟");
        // 更新切换器
        if (data.mSuccessList != null && !data.mSuccessList.isEmpty()) {
            // 设置切换器为可见
            holder.getBinding().viewSwitcher.setVisibility(View.VISIBLE);
            holder.showAutoBean(data);
        } else {
            // 设置切换器为不可见
            holder.getBinding().viewSwitcher.setVisibility(View.GONE);
        }
    }

    @NotNull
    @Override
    public ChallengeNewViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The current listener is captured here and stays fixed for this holder.
        ChallengeNewAdapter.OnGameClickListener onGameClickListener = this.onGameClickListener;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemChallengeMainBinding binding = ItemChallengeMainBinding.inflate(inflater, parent, false);
        return new ChallengeNewViewHolder(this, onGameClickListener, binding);

    }

    @SuppressLint("NotifyDataSetChanged")
    public final void notifyDataChanged(boolean pushLoad, @Nullable List<? extends ChallengeBean> list) {
        // The old items are always dropped; a null or empty list leaves the adapter empty and
        // stops the timer, since there is nothing left to rotate.
        this.itemList.clear();
        if (list != null && !list.isEmpty()) {
            this.itemList.addAll(list);
        } else {
            // 没有时停止更新
            stopPeriodicRefresh();
        }
        // 更新数据
        notifyDataSetChanged();
    }

    public final void setRecyclerView(@NotNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * Synchronized together with the null check, so calling it again while a timer exists does
     * nothing; the rotation starts at once and then repeats every 3 seconds.
     */
    public final synchronized void startPeriodicRefresh() {
        if (this.refreshTimer == null) {
            this.refreshTimer = new Timer();
            // Ticks on the Timer thread every 3000 ms with no initial delay; each tick is posted to
            // the handler's thread, where the list and the RecyclerView change, to look up holders.
            this.refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer thread never touches the list or views; it only posts work to the
                    // handler's looper.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!itemList.isEmpty()) {
                                    RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
                                    if (manager instanceof LinearLayoutManager) {
                                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                                        // Example: with positions 2 to 4 visible, the loop visits
                                        // 2, 3, 4 and 5; any position that has no attached holder,
                                        // such as -1 from an empty layout, is skipped by the null
                                        // check.
                                        int startIndex = linearLayoutManager.findFirstVisibleItemPosition();
                                        int endIndex = linearLayoutManager.findLastVisibleItemPosition();
                                        // 轮询到最后可见项的下一项为止
                                        for (int position = startIndex; position <= endIndex + 1; position++) {
                                            // 处理间隔轮询
                                            RecyclerView.ViewHolder holderForAdapterPosition = mRecyclerView.findViewHolderForAdapterPosition(position);
                                            ChallengeNewViewHolder holder = (ChallengeNewViewHolder) ((holderForAdapterPosition instanceof ChallengeNewViewHolder)
                                                    ? holderForAdapterPosition
                                                    : null);
                                            // The count check keeps the position in range for the
                                            // list lookup in handleMessage.
                                            if (holder != null && getItemCount() > position) {
                                                Message message = new Message();
                                                message.arg1 = position;
                                                message.obj = holder;
                                                // sendMessage queues the update behind the current
                                                // work on the same looper, so it runs after this
                                                // loop has finished.
                                                handler.sendMessage(message);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }, 0L, 3000L);
        }

    }

    /**
     * cancel stops future ticks, but work already posted to the handler still runs; handleMessage
     * checks the count so that this is harmless after the list empties.
     */
    public final void stopPeriodicRefresh() {
        try {
            if (this.refreshTimer != null) {
                this.refreshTimer.cancel();
                this.refreshTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setOnGameClickListener(@Nullable ChallengeNewAdapter.OnGameClickListener listener) {
        // Existing holders keep the listener they captured when they were created.
        this.onGameClickListener = listener;
    }
}
