/*
 * Drives a task panel inside a RecyclerView: one header row shows one of three staged tasks (types
 * 1 to 3) kept in taskList, while the adapter's own data supplies the other task rows.
 * initHeaderView must run before setTaskList or markTaskFinished, because refreshHeader and
 * bindHeaderTask write to the header views it looks up. Both the header and the rows show either a
 * coin progress count or, once coin reaches coinTask, a reward badge whose look depends on
 * taskFlag. slideHeader slides the whole RecyclerView in and out horizontally, and each finished
 * slide-in schedules an automatic slide-out ten seconds later.
 */
package com.selrivel.mwbox.ui.game.tbj.adapter;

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
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

import app.util.AndroidUtils;
import app.util.ImageLoader;

public class TbTaskAdapter extends BaseQuickAdapter<TBJTaskBean, BaseViewHolder> {

    public ProgressBar progressBar;
    public RefreshView taskNameView;
    public RefreshView coinTextView;
    public RefreshView taskScoreView;
    public RefreshView rewardView;
    public View headerContainer;
    /**
     * Tasks looked up by type for the header; kept apart from the row data returned by getData(),
     * which markTaskFinished searches for other types.
     */
    public List<TBJTaskBean> taskList;
    /**
     * Slide offset as a fraction of the parent width; 0 means the animations have not been built
     * yet, see slideHeader.
     */
    public float slideDistance;
    public TranslateAnimation slideInAnimation;
    public TranslateAnimation slideOutAnimation;


    /**
     * Posted on the RecyclerView when a slide-in ends and removed when a slide-out starts, so a
     * slide-out started by hand cancels the pending automatic one.
     */
    public Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            slideHeader(getRecyclerView().getContext(), false);
        }
    };

    public TbTaskAdapter() {
        super(R.layout.r4);
    }


    /**
     * 初始化顶部任务区域
     *
     * @param context
     */
    public void initHeaderView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View headerView = inflater.inflate(R.layout.s4, null);
        headerContainer = headerView.findViewById(R.id.t7);
        taskNameView = headerView.findViewById(R.id.x7);
        progressBar = headerView.findViewById(R.id.r7);
        coinTextView = headerView.findViewById(R.id.q7);
        taskScoreView = headerView.findViewById(R.id.v7);
        rewardView = headerView.findViewById(R.id.s7);

        ImageView coinLabelImage = headerView.findViewById(R.id.u7);
        ImageLoader.load(coinLabelImage, R.drawable.n5);

        addHeaderView(headerView);//添加Header
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, TBJTaskBean item) {

        helper.addTextNull(R.id.fl, item.taskName);
        helper.addTextNull(R.id.sm, item.taskScore);

        ImageView coinLabelImage = helper.getView(R.id.v9);
        ImageLoader.load(coinLabelImage, R.drawable.n5);

        RefreshView progressText = helper.getView(R.id.ul);
        RefreshView rewardText = helper.getView(R.id.gm);


        // A task counts as reached once coin is at least coinTask; taskFlag then only picks the
        // badge background and text. E.g. coin 20, coinTask 20, taskFlag false shows the second
        // badge style until markTaskFinished sets the flag.
        if (item.coin >= item.coinTask) {

            progressText.setVisibility(View.INVISIBLE);
            rewardText.setVisibility(View.VISIBLE);

            if (item.taskFlag) {
                rewardText.setBackgroundResource(R.drawable.Fc);
                rewardText.setSpannableText(mContext.getString(R.string.h1));
            } else {
                rewardText.setBackgroundResource(R.drawable.Hc);
                rewardText.setSpannableText(mContext.getString(R.string.Id));
            }

        } else {

            progressText.setVisibility(View.VISIBLE);
            rewardText.setVisibility(View.INVISIBLE);

            // E.g. coin 5 and coinTask 20 give "5/20". INVISIBLE rather than GONE keeps both
            // views' space, so the row layout does not shift between the two states.
            progressText.setSpannableText(String.format("%1s/%2s", item.coin, item.coinTask));
        }

    }


    public final void createSlideOutAnimation() {
        slideOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, slideDistance,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0
        );

        // Filling before and after keeps the view at the animation's end offset once it stops,
        // until onAnimationEnd hides it.
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setFillBefore(true);
        slideOutAnimation.setDuration(1000);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getRecyclerView().removeCallbacks(autoHideRunnable);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the whole list once it has moved off, so a later slide-in starts from GONE
                // and becomes visible again in its onAnimationStart.
                getRecyclerView().setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    public final void createSlideInAnimation() {
        slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, slideDistance,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0
        );
        slideInAnimation.setFillAfter(true);
        slideInAnimation.setFillBefore(true);
        slideInAnimation.setDuration(1000);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getRecyclerView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Schedules autoHideRunnable, which slides the list back out after 10 seconds
                // unless a slide-out starts first and removes it.
                getRecyclerView().postDelayed(autoHideRunnable, 10000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Returns the first task with a matching type, or null when taskList is null, empty or has no
     * such type.
     */
    public TBJTaskBean findTaskByType(int taskType) {
        if (taskList != null && taskList.size() > 0) {
            for (TBJTaskBean task : taskList) {
                if (task.taskType == taskType) {
                    return task;
                }
            }
        }
        return null;
    }


    /**
     * Returns the type of the first of tasks 1, 2, 3 that has reached its coin goal and is not
     * flagged; -1 when any of the three is missing, -2 when none qualifies. E.g. task1 flagged and
     * task2 at 30 of 30 unflagged gives 2.
     */
    public int getNextTaskType() {
        TBJTaskBean task1 = findTaskByType(1);
        TBJTaskBean task2 = findTaskByType(2);
        TBJTaskBean task3 = findTaskByType(3);

        if (task1 == null || task2 == null || task3 == null) {
            return -1; // 任务数据不全
        }

        if (!task1.taskFlag && task1.coin >= task1.coinTask) {
            return task1.taskType;
        }

        if (!task2.taskFlag && task2.coin >= task2.coinTask) {
            return task2.taskType;
        }

        if (!task3.taskFlag && task3.coin >= task3.coinTask) {
            return task3.taskType;
        }

        return -2; // 所有任务均不满足条件

    }

    public void setTaskList(List<TBJTaskBean> taskList) {
        this.taskList = taskList;
        refreshHeader();
    }

    /**
     * 绑定顶部任务
     *
     * @param task
     */
    public final void bindHeaderTask(TBJTaskBean task) {

        taskNameView.setSpannableText(task.taskName);
        taskScoreView.setSpannableText(task.taskScore);

        // A reached goal hides the progress bar and count and shows the reward badge; otherwise
        // the bar runs from 0 to coinTask, e.g. coin 12 of 40 fills 12/40 of it.
        if (task.coin >= task.coinTask) {

            coinTextView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            rewardView.setVisibility(View.VISIBLE);

            if (task.taskFlag) {
                rewardView.setBackgroundResource(R.drawable.Fc);
                rewardView.setSpannableText(rewardView.getContext().getString(R.string.h1));
            } else {
                rewardView.setBackgroundResource(R.drawable.Hc);
                rewardView.setSpannableText(rewardView.getContext().getString(R.string.Id));
            }

        } else {

            progressBar.setVisibility(View.VISIBLE);

            progressBar.setMax(task.coinTask);
            progressBar.setProgress(task.coin);

            coinTextView.setVisibility(View.VISIBLE);

            coinTextView.setSpannableText(String.format("%1s/%2s", task.coin, task.coinTask));

            rewardView.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * 刷新顶部任务
     */
    public void refreshHeader() {

        TBJTaskBean task1 = findTaskByType(1);
        TBJTaskBean task2 = findTaskByType(2);
        TBJTaskBean task3 = findTaskByType(3);

        // Any of the three types missing hides the header container entirely and binds nothing.
        if (task1 == null || task2 == null || task3 == null) {
            headerContainer.setVisibility(View.GONE);
            return;//至少一条数据为空
        }

        headerContainer.setVisibility(View.VISIBLE);

        // Task 3 is shown whenever tasks 1 and 2 are flagged, even if task 3 is flagged too.
        if (!task1.taskFlag) {
            // 任务1未完成，显示任务1
            bindHeaderTask(task1);
        } else if (!task2.taskFlag) {
            // 任务2未完成，显示任务2
            bindHeaderTask(task2);
        } else {
            // 否则显示任务3
            bindHeaderTask(task3);
        }


    }

    public void markTaskFinished(int taskType) {

        // Types up to 3 live in taskList and appear in the header, so only the header is redrawn;
        // larger types are searched in the row data.
        if (taskType <= 3) {
            TBJTaskBean task = findTaskByType(taskType);
            if (task != null) {
                task.taskFlag = true;
                refreshHeader();//更新顶部数据
            }
            return;
        }

        if (getDataSize() <= 0) {
            return;
        }

        //任务不在顶部，更新列表数据

        int index = -1;

        for (int i = 0; i < getDataSize(); i++) {

            TBJTaskBean tbjTask = getData().get(i);

            if (tbjTask.taskType == taskType) {
                tbjTask.taskFlag = true;
                index = i;
                break;
            }

        }

        if (index == -1) {
            return;
        }

        // 列表含一个Header，位置需要加1
        index++;
        // Adapter positions count the header row first, so a match at data index 2 is redrawn at
        // position 3.
        notifyItemChanged(index);

    }


    public void slideHeader(Context context, boolean slideIn) {

        // Computed once: the padding dimension divided by the screen width, e.g. 270 px on a 1080
        // px screen gives 0.25, so the list slides by a quarter of the parent width. Both
        // animations read this value when built, so they are created only after it is known.
        if (slideDistance == 0) {
            int padding = context.getResources().getDimensionPixelSize(R.dimen.N);
            float screenWidth = AndroidUtils.getScreenWidth(context);
            slideDistance = padding / screenWidth;
            createSlideInAnimation();
            createSlideOutAnimation();
        }

        // Animates the adapter's RecyclerView, so the adapter must already be attached to one.
        if (slideIn) {
            getRecyclerView().startAnimation(slideInAnimation);
        } else {
            getRecyclerView().startAnimation(slideOutAnimation);
        }
    }


}
