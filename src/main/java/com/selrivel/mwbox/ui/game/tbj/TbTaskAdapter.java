/*
 * Drives a task bar with two parts. Tasks of types 1, 2 and 3, taken from the tasks list, share
 * one header row built by addHeader; that row shows the first one not yet claimed. Other tasks are
 * ordinary rows from the adapter data. addHeader must run before setTasks, refreshHeader or
 * markTaskReceived for types up to 3, since those write to the header views it stores. showTaskBar
 * slides the whole list in or out horizontally, and hideRunnable hides it again 10 seconds after a
 * slide-in finishes.
 */
package com.selrivel.mwbox.ui.game.tbj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.TBJTaskBean;
import app.util.AndroidUtils;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

import app.util.ImageLoader;

public class TbTaskAdapter extends BaseQuickAdapter<TBJTaskBean, BaseViewHolder> {
    /**
     * Header views set by addHeader; they stay null until it runs.
     */
    public RefreshView titleView, numView, receiveView, scoreView;
    public ProgressBar scoreProgress;
    public View rootView;
    /**
     * Searched by findTaskByType; the header uses its types 1 to 3, while the rows below come from
     * getData().
     */
    public List<TBJTaskBean> tasks;

    /**
     * Horizontal offset as a fraction of the parent width; while it is 0 the two animations have
     * not been built yet.
     */
    private float slideDistance;
    private TranslateAnimation slideInAnimation, slideOutAnimation;

    /**
     * Posted when the slide-in ends and removed when a slide-out starts, so the bar hides on its
     * own unless it is hidden first.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            showTaskBar(getRecyclerView().getContext(), false);
        }
    };

    /**
     * With fill-after the list stays at the offset when the animation ends, and the end listener
     * then sets it GONE.
     */
    private void createSlideOutAnimation() {
        // Slide out to the right by slideDistance (a fraction of the parent width)
        slideOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,           // From current position (0f)
                Animation.RELATIVE_TO_PARENT, slideDistance, // To slideDistance on the right
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);

        slideOutAnimation.setFillAfter(true);  // Keep at final position
        slideOutAnimation.setFillBefore(true);
        slideOutAnimation.setDuration(1000);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Dropping the pending auto-hide keeps a manual slide-out from being followed by a
                // second one 10 seconds later.
                getRecyclerView().removeCallbacks(hideRunnable);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After sliding out, hide the task list
                getRecyclerView().setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Mirror of the slide-out: it starts at slideDistance and ends at 0, and on finishing it arms
     * the auto-hide instead of hiding the list.
     */
    private void createSlideInAnimation() {
        // Slide in from slideDistance on the right
        slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, slideDistance,  // From slideDistance on the right
                Animation.RELATIVE_TO_PARENT, 0f,           // To current position (0f)
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);

        slideInAnimation.setFillAfter(true);  // Move to final position and keep it
        slideInAnimation.setFillBefore(true);
        slideInAnimation.setDuration(1000);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Show the task list at the start of animation
                getRecyclerView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Auto-hide fires 10000 ms after the bar is fully in; the slide-out start listener
                // cancels it.
                getRecyclerView().postDelayed(hideRunnable, 10000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public TbTaskAdapter() {
        super(R.layout.item_tbj_task);
    }

    /**
     * Once coin reaches coinTask, the progress bar and count give way to the receive button,
     * styled as received when taskFlag is set. Otherwise the progress shows coin out of coinTask,
     * so coin 3 and coinTask 10 gives a bar at 3 of 10 and the text "3/10".
     */
    private void bindCurrentTask(TBJTaskBean item) {
        titleView.setText(item.taskName);
        scoreView.setText(item.taskScore);
        if (item.coin >= item.coinTask) {
            numView.setVisibility(View.INVISIBLE);
            scoreProgress.setVisibility(View.INVISIBLE);
            receiveView.setVisibility(View.VISIBLE);
            if (item.taskFlag) {
                receiveView.setBackgroundResource(R.drawable.r7_3b354e);
                receiveView.setText(receiveView.getContext().getString(R.string.competition_received));
            } else {
                receiveView.setBackgroundResource(R.drawable.r7_9856be);
                receiveView.setText(receiveView.getContext().getString(R.string.vip_receive));
            }
        } else {
            scoreProgress.setVisibility(View.VISIBLE);
            scoreProgress.setMax(item.coinTask);
            scoreProgress.setProgress(item.coin);
            numView.setVisibility(View.VISIBLE);
            numView.setText(String.format("%1s/%2s", item.coin, item.coinTask));
            receiveView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inflates the header and keeps its views in the public fields used by bindCurrentTask and
     * refreshHeader.
     */
    public void addHeader(Context ctx) {
        View header = LayoutInflater.from(ctx).inflate(R.layout.item_tbj_task_header, null);
        rootView = header.findViewById(R.id.header_task_root);
        titleView = header.findViewById(R.id.header_task_title);
        scoreProgress = header.findViewById(R.id.header_task_progress);
        numView = header.findViewById(R.id.header_task_num);
        scoreView = header.findViewById(R.id.header_task_score_tv);
        receiveView = header.findViewById(R.id.header_task_receive);
        ImageView scoreIv = header.findViewById(R.id.header_task_score_iv);
        ImageLoader.loadResource(scoreIv, R.mipmap.gt_vas);
        addHeaderView(header);
    }

    /**
     * Rows follow the same reached-or-claimed rule as the header but have no progress bar. Strings
     * here come from mContext, while the header uses its own view's context.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, TBJTaskBean item) {
        helper.addTextNull(R.id.tv_name, item.taskName);
        helper.addTextNull(R.id.tv_score, item.taskScore);
        ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_score), R.mipmap.gt_vas);

        RefreshView numView = (RefreshView) helper.getView(R.id.tv_num);
        RefreshView receiveView = (RefreshView) helper.getView(R.id.tv_receive);
        if (item.coin >= item.coinTask) {
            numView.setVisibility(View.INVISIBLE);
            receiveView.setVisibility(View.VISIBLE);
            if (item.taskFlag) {
                receiveView.setBackgroundResource(R.drawable.r7_3b354e);
                receiveView.setText(mContext.getString(R.string.competition_received));
            } else {
                receiveView.setBackgroundResource(R.drawable.r7_9856be);
                receiveView.setText(mContext.getString(R.string.vip_receive));
            }
        } else {
            numView.setVisibility(View.VISIBLE);
            receiveView.setVisibility(View.INVISIBLE);
            numView.setText(String.format("%1s/%2s", item.coin, item.coinTask));
        }
    }

    /**
     * Linear search that returns the first task of the given type, or null when tasks is null,
     * empty or has no match.
     */
    public TBJTaskBean findTaskByType(int type) {
        if (tasks != null && tasks.size() > 0) {
            for (TBJTaskBean task : tasks) {
                if (task.taskType == type)
                    return task;
            }
        }
        return null;
    }

    /**
     * Returns -1 if any of types 1 to 3 is missing. Otherwise it returns the first type, checked
     * in order 1, 2, 3, that has reached its coin target and is not yet claimed, or -2 when none
     * qualifies. For example, if task 1 is claimed and task 2 has 10 of 10 coins, the result is 2.
     */
    public int getClaimableTaskType() {
        TBJTaskBean task1 = findTaskByType(1);
        TBJTaskBean task2 = findTaskByType(2);
        TBJTaskBean task3 = findTaskByType(3);
        if (task1 == null || task2 == null || task3 == null)
            return -1;

        if (!task1.taskFlag && task1.coin >= task1.coinTask)
            return task1.taskType;
        if (!task2.taskFlag && task2.coin >= task2.coinTask)
            return task2.taskType;
        if (!task3.taskFlag && task3.coin >= task3.coinTask)
            return task3.taskType;

        return -2;
    }

    /**
     * The header is redrawn right away, so addHeader must already have run.
     */
    public void setTasks(List<TBJTaskBean> tasks) {
        this.tasks = tasks;
        refreshHeader();
    }

    /**
     * The header is hidden unless all three types exist. Otherwise it shows the first unclaimed
     * task in order 1, 2, 3, and falls back to task 3 even when all three are claimed.
     */
    public void refreshHeader() {
        TBJTaskBean task1 = findTaskByType(1);
        TBJTaskBean task2 = findTaskByType(2);
        TBJTaskBean task3 = findTaskByType(3);
        if (task1 == null || task2 == null || task3 == null) {
            rootView.setVisibility(View.GONE);
            return;
        }

        rootView.setVisibility(View.VISIBLE);
        if (!task1.taskFlag) {
            bindCurrentTask(task1);
        } else if (!task2.taskFlag) {
            bindCurrentTask(task2);
        } else {
            bindCurrentTask(task3);
        }
    }

    /**
     * Any type up to 3, including zero or a negative value, is handled only through the tasks list
     * and the header. Higher types are searched in the adapter rows.
     */
    public void markTaskReceived(int type) {
        if (type <= 3) {
            TBJTaskBean task = findTaskByType(type);
            if (task != null) {
                task.taskFlag = true;
                refreshHeader();
            }
            return;
        }

        if (getDataSize() <= 0)
            return;

        // Only the first row with a matching type is flagged; if none matches, nothing is redrawn.
        int index = -1;
        for (int i = 0; i < getDataSize(); i++) {
            TBJTaskBean task = getData().get(i);
            if (task.taskType == type) {
                task.taskFlag = true;
                index = i;
                break;
            }
        }
        // Position is shifted by one for the header view
        if (index != -1)
            notifyItemChanged(index + 1);
    }

    /**
     * On the first call dimen_193dp is turned into a fraction of the screen width, so 579 px on a
     * 1080 px screen gives about 0.536, and both animations are built once from it. A true flag
     * slides the list in and a false flag slides it out.
     */
    public void showTaskBar(Context ctx, boolean flag) {
        if (slideDistance == 0) {
            // 193dp expressed as a fraction of the screen width
            slideDistance = (float) ctx.getResources().getDimensionPixelSize(R.dimen.dimen_193dp) / AndroidUtils.getScreenWidth(ctx);
            createSlideInAnimation();
            createSlideOutAnimation();
        }
        if (flag) {
            // The list is made visible before the slide-in starts, including when it was GONE
            // after a slide-out.
            getRecyclerView().setVisibility(View.VISIBLE);
            getRecyclerView().startAnimation(slideInAnimation);
        } else
            getRecyclerView().startAnimation(slideOutAnimation);
    }
}
