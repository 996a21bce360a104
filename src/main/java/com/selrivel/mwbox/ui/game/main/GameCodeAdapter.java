/*
 * Shows a list of code rows in one of three looks chosen by each CodeBean's mType, and refreshes
 * them once a second while running is set. A java.util.Timer thread advances every bean with
 * changeCodeBean against one shared time, then posts a runnable to the handler's looper. That
 * runnable compares the app bar and list offsets with those recorded by setData or the previous
 * tick. When they match and the list is visible, each visible row is queued as a Message, and
 * updateHolder either rebinds it fully or refreshes only its ticking part. Ticking starts once the
 * list is non-empty and running is true, set in either order; setRunning(false) or stopTimer ends
 * it.
 */
package com.selrivel.mwbox.ui.game.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.CodeBean;
import app.util.AndroidUtils;
import com.selrivel.mwbox.widget.MyRecyclerView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;
import com.selrivel.mwbox.widget.appbar.MyAppBarLayout;
import com.selrivel.mwbox.widget.downtimer.HMSTimerView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util.ImageLoader;

public class GameCodeAdapter extends RecyclerView.Adapter<GameCodeAdapter.ViewHolder> {

    /**
     * Read on each tick for its horizontal offset and visibility, and to look up holders by
     * adapter position.
     */
    public MyRecyclerView recyclerView;
    private MyAppBarLayout appBarLayout;
    private LinearLayoutManager layoutManager;
    private List<CodeBean> codeList;
    /**
     * verticalOffset and horizontalOffset hold the offsets seen at the last setData or tick; a
     * tick redraws single rows only when the current offsets equal them.
     */
    private int verticalOffset;
    private int horizontalOffset;
    /**
     * Written by setRunning on the caller's thread and read on the timer thread at each tick; it
     * gates the tick's work, but only stopTimer ends the schedule itself.
     */
    private boolean running;
    /**
     * Null whenever no schedule is active; startTimer creates one only while this is null, so
     * repeated starts do not stack timers, and stopTimer resets it so a later start can schedule
     * again.
     */
    private Timer timer;
    /**
     * Bound to the looper of the thread that builds the adapter; both the per-tick runnable and
     * the per-row messages run there, so view work stays on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the holder found for the adapter position in arg1; getItem returns
            // null past the end of the list, and such a row is left as it is.
            ViewHolder hourHolder = (ViewHolder) msg.obj;
            CodeBean item = getItem(msg.arg1);
            if (hourHolder != null && item != null) {
                updateHolder(hourHolder, item);
            }
        }
    };

    /**
     * mChange set means the bean switched state on this tick, so the row is rebound with the
     * binder for its type, as in onBindViewHolder; otherwise only the ticking part is refreshed:
     * the countdown for type 0, the end time for type 1, and nothing for other types.
     */
    private void updateHolder(ViewHolder holder, CodeBean item) {
        try {
            if (item.mChange) {
                if (item.mType == 0) {
                    holder.bindInactive(item);
                } else if (item.mType == 1) {
                    holder.bindExchange(item);
                } else {
                    holder.bindNormal(item);
                }
            } else {
                if (item.mType == 0) {
                    holder.countdown.setTime(item);
                } else if (item.mType == 1) {
                    holder.expireDate.setSpannableText(item.endTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true starts the timer only when there is data; with a null or empty list it stops instead,
     * and a later setData starts it if running is still true.
     */
    public void setRunning(boolean running) {
        this.running = running;
        if (!this.running) {
            stopTimer();
        } else {
            if (codeList != null && codeList.size() > 0) {
                startTimer();
            } else {
                stopTimer();
            }
        }
    }

    /**
     * Runs the first tick at once and then every 1000 ms; Timer.schedule with a period is
     * fixed-delay, so a late tick pushes later ones back rather than bunching them.
     */
    private synchronized void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // When running is false or the list is empty the tick does nothing, but the
                    // timer keeps firing until stopTimer.
                    if (running) {
                        if (codeList != null && codeList.size() > 0) {
                            if (handler != null) {
                                try {
                                    // Bean state advances here on the timer thread, before the
                                    // post, so the posted runnable reads values already moved to
                                    // this tick.
                                    updateCountdowns();
                                    handler.post(() -> {
                                        try {
                                            // 获取滚动偏移量
                                            int offsetY = appBarLayout.getVerticalOffset();
                                            int offsetX = recyclerView.getHorizontalOffset();
                                            // Any scroll since the last tick, or a hidden list, skips this
                                            // redraw and records the new offsets. Rows that switched state
                                            // on this tick are still rebound. Redrawing resumes only
                                            // after two ticks in a row with the same offsets.
                                            if (verticalOffset != offsetY || horizontalOffset != offsetX || recyclerView.getVisibility() != View.VISIBLE) {
                                                verticalOffset = offsetY;
                                                horizontalOffset = offsetX;
                                                // One bean with mChange is enough to rebind the
                                                // whole list, because the per-row path is skipped on
                                                // this tick.
                                                for (CodeBean bean : codeList) {
                                                    if (bean.mChange) {
                                                        notifyDataSetChanged();
                                                        break;
                                                    }
                                                }
                                                return;
                                            }
                                            // Only rows from the first to the last visible
                                            // position are updated, each through its own Message,
                                            // so updateHolder runs after this runnable returns.
                                            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                                            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                                                ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                                                if (holder != null) {
                                                    // For example, first visible 2 and last 5 send four
                                                    // messages with arg1 2, 3, 4 and 5; positions whose
                                                    // holder is not laid out give null and are skipped.
                                                    Message msg = new Message();
                                                    msg.arg1 = i;
                                                    msg.obj = holder;
                                                    handler.sendMessage(msg);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * One timestamp is read before the loop so every bean is judged against the same instant; an
     * exception from one bean ends the loop for the rest of this tick.
     */
    private void updateCountdowns() {
        try {
            if (codeList != null && codeList.size() > 0) {
                long currentTime = System.currentTimeMillis();
                for (CodeBean bean : codeList) {
                    bean.changeCodeBean(currentTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling drops all future ticks; a tick already running when cancel is called may still
     * finish and post its runnable.
     */
    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both tracking calls are made here, before setData or any tick reads getVerticalOffset or
     * getHorizontalOffset.
     */
    public GameCodeAdapter(LinearLayoutManager layoutManager, MyRecyclerView recyclerView, MyAppBarLayout appBarLayout) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
        this.appBarLayout = appBarLayout;
        this.appBarLayout.trackVerticalOffset();
        this.recyclerView.trackHorizontalOffset();
    }

    @NonNull
    @Override
    public GameCodeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameCodeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_code, parent, false));
    }

    @Override
    public int getItemCount() {
        return codeList != null ? codeList.size() : 0;
    }

    public void setOnCodeItemListener(OnCodeItemListener listener) {
        this.listener = listener;
    }

    public interface OnCodeItemListener {

        void onItemClick(int position);
    }

    public int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    private OnCodeItemListener listener;

    /**
     * Returns null for a null list or a position at or past the size, which handleMessage checks
     * before updating.
     */
    public CodeBean getItem(int position) {
        return codeList != null && codeList.size() > position ? codeList.get(position) : null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<CodeBean> list) {
        // Offsets are recorded now so the first tick after new data compares against the current
        // position; for example, a bar at -120 when data arrives and still at -120 on the tick
        // lets that tick redraw rows.
        codeList = list;
        verticalOffset = appBarLayout.getVerticalOffset();
        horizontalOffset = recyclerView.getHorizontalOffset();
        notifyDataSetChanged();
        // Starts only while running; a null or empty list does not stop an existing timer, but its
        // ticks do nothing until data returns.
        if (codeList != null && codeList.size() > 0) {
            if (running) {
                startTimer();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GameCodeAdapter.ViewHolder holder, int position) {
        // Same type dispatch as the full path in updateHolder: 0 is inactive, 1 is exchange, any
        // other value is normal.
        CodeBean bean = codeList.get(position);
        if (bean.mType == 0) {
            holder.bindInactive(bean);
        } else if (bean.mType == 1) {
            holder.bindExchange(bean);
        } else {
            holder.bindNormal(bean);
        }
        // The position captured at bind time is what the listener receives.
        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));
    }

    private void handleItemClick(int position, View view) {
        // AndroidUtils.isFastClick filters rapid repeated taps before the listener sees them.
        if (!AndroidUtils.isFastClick()) {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }

    /**
     * Each binder sets the visibility of all eight toggled views, because a reused holder may
     * still carry another type's look.
     */
    public class ViewHolder extends BaseViewHolder {

        public AppCompatImageView image;
        public RefreshView title;
        public RefreshView copy;
        public RefreshView vip;
        public AppCompatImageView exIcon;
        public AppCompatImageView etIcon;
        public RefreshView exNum;
        public RefreshView expireDate;
        public HMSTimerView countdown;
        public RefreshView countdownTip;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            copy = itemView.findViewById(R.id.tv_copy);
            vip = itemView.findViewById(R.id.tv_vip);
            exIcon = itemView.findViewById(R.id.iv_ex);
            etIcon = itemView.findViewById(R.id.iv_et);
            exNum = itemView.findViewById(R.id.tv_ex_num);
            expireDate = itemView.findViewById(R.id.tv_expire_date);
            countdown = itemView.findViewById(R.id.ctv_down);
            countdownTip = itemView.findViewById(R.id.ctv_down_tip);
        }

        public void bindNormal(CodeBean item) {
            // A positive rankLevel hides the claimed count with INVISIBLE, keeping its space; rank
            // 0 shows receiveNum in the text.
            if (item.rankLevel > 0) {
                exNum.setVisibility(View.INVISIBLE);
            } else {
                exNum.setVisibility(View.VISIBLE);
                exNum.setSpannableText(String.format("%s人已兑换", item.receiveNum));
            }
            // Locked when the user's level from the app config is below rankLevel, for example
            // level 2 against rankLevel 3, while level 3 is not locked; locked rows get a grey
            // title, the rank label, the etIcon badge and a red end time.
            if (App.getAppConfig().getLevel() < item.rankLevel) {
                ImageLoader.loadResource(image, R.mipmap.cm_bhh);
                title.setTextColor(getColor(title.getContext(), R.color.color_808080));
                title.setSpannableText(item.showTitle);
                vip.setVisibility(View.VISIBLE);
                vip.setSpannableText(String.format("限%s以上", item.rankName));
                exIcon.setVisibility(View.GONE);
                // setImageResource(0) drops the drawable held by an icon that is being hidden.
                exIcon.setImageResource(0);
                etIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(etIcon, R.mipmap.cm_enb);
                expireDate.setTextColor(getColor(expireDate.getContext(), R.color.color_FD3D3D));
            } else {
                ImageLoader.loadResource(image, R.mipmap.cm_bhy);
                title.setTextColor(getColor(title.getContext(), R.color.color_000000));
                title.setSpannableText(item.showTitle);
                vip.setVisibility(View.GONE);
                // Both branches show exIcon; codeReceiveFlag only picks which image it gets.
                if (item.codeReceiveFlag) {
                    exIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(exIcon, R.mipmap.cm_ep);
                } else {
                    exIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(exIcon, R.mipmap.cm_en);
                }
                etIcon.setVisibility(View.GONE);
                etIcon.setImageResource(0);
                expireDate.setTextColor(getColor(expireDate.getContext(), R.color.color_000000));
            }
            copy.setVisibility(View.GONE);
            expireDate.setVisibility(View.VISIBLE);
            expireDate.setSpannableText(item.endTime);

            countdown.setVisibility(View.GONE);
            countdownTip.setVisibility(View.GONE);
        }

        public void bindExchange(CodeBean item) {
            if (item.rankLevel > 0) {
                exNum.setVisibility(View.INVISIBLE);
            } else {
                exNum.setVisibility(View.VISIBLE);
                exNum.setSpannableText(String.format("%s人已兑换", item.receiveNum));
            }
            // Same lock rule as bindNormal, but a locked exchange row shows no etIcon and no copy
            // view.
            if (App.getAppConfig().getLevel() < item.rankLevel) {
                ImageLoader.loadResource(image, R.mipmap.cm_bhh);
                title.setTextColor(getColor(title.getContext(), R.color.color_808080));
                title.setSpannableText(item.showTitle);
                copy.setVisibility(View.GONE);
                vip.setVisibility(View.VISIBLE);
                vip.setSpannableText(String.format("限%s以上", item.rankName));
                exIcon.setVisibility(View.GONE);
                exIcon.setImageResource(0);
                expireDate.setTextColor(getColor(expireDate.getContext(), R.color.color_FD3D3D));
            } else {
                ImageLoader.loadResource(image, R.mipmap.cm_bhy);
                title.setTextColor(getColor(title.getContext(), R.color.color_000000));
                title.setSpannableText(item.showTitle);
                // Unlocked: a received code shows the exIcon image, otherwise the copy view is
                // shown in its place.
                if (item.codeReceiveFlag) {
                    copy.setVisibility(View.GONE);
                    exIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(exIcon, R.mipmap.cm_ep);
                } else {
                    copy.setVisibility(View.VISIBLE);
                    exIcon.setVisibility(View.GONE);
                    exIcon.setImageResource(0);
                }
                vip.setVisibility(View.GONE);
                expireDate.setTextColor(getColor(expireDate.getContext(), R.color.color_000000));
            }
            etIcon.setVisibility(View.GONE);
            etIcon.setImageResource(0);
            expireDate.setVisibility(View.VISIBLE);
            expireDate.setSpannableText(item.endTime);

            countdown.setVisibility(View.GONE);
            countdownTip.setVisibility(View.GONE);
        }

        /**
         * Inactive rows show no end time or count; the countdown takes their place, and later
         * ticks refresh it through updateHolder.
         */
        public void bindInactive(CodeBean item) {
            ImageLoader.loadResource(image, R.mipmap.cm_bhh);
            title.setTextColor(getColor(title.getContext(), R.color.color_808080));
            title.setSpannableText(item.showTitle);
            copy.setVisibility(View.GONE);
            vip.setVisibility(View.GONE);
            exIcon.setVisibility(View.GONE);
            exIcon.setImageResource(0);
            etIcon.setVisibility(View.GONE);
            etIcon.setImageResource(0);

            exNum.setVisibility(View.GONE);
            expireDate.setVisibility(View.GONE);
            countdown.setVisibility(View.VISIBLE);
            countdownTip.setVisibility(View.VISIBLE);
            countdown.setTime(item);
        }
    }
}
