/*
 * A horizontal strip that shows up to maxItems team cards, one per TeamPublicBean. Each card is an
 * ItemHolder that is inflated once and cached by position in holders, and container's i-th child
 * is always holders.get(i).rootView. setData adds or removes card views at the end of the
 * container to match the new list length, then rebinds every card in place. A tap on a card is
 * passed to the registered OnItemClickListener.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.bean.game.TeamUserBean;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

public class TeamListView extends HorizontalScrollView {
    /**
     * The scroll view's only direct child; it holds the card roots in order.
     */
    public LinearLayout container;

    /**
     * Null before the first non-empty setData and after an empty one; setData uses this to choose
     * its first-time branch.
     */
    public List<TeamPublicBean> data;

    /**
     * Longer lists are cut to this many entries; a value of zero or less disables the cut.
     */
    public int maxItems = 7;

    /**
     * Only grows, so when a list shrinks and later grows the same card views are reused.
     */
    public List<ItemHolder> holders;

    public OnItemClickListener itemClickListener;


    public TeamListView(Context context) {
        this(context, null);
    }

    public TeamListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, generateDefaultLayoutParams());
        holders = new ArrayList<>();
    }

    /**
     * A new params object is made for each added card, with the width, height and right margin
     * taken from dimension resources.
     */
    private FrameLayout.LayoutParams getTeamLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.c)
                , this.getResources().getDimensionPixelSize(R.dimen.a2));
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.D1);
        return params;
    }

    public class ItemHolder {
        public View rootView;
        public RefreshView teamNumberView;
        public RefreshView coinView;
        public RefreshView memberCountView;
        public CircleImageView avatarOne;
        public CircleImageView avatarTwo;
        public CircleImageView avatarThree;
        public CircleImageView avatarFour;

        public ItemHolder() {
            // Inflated without a parent; the card's layout params are set when setData adds it to
            // the container.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.H3, null);
            teamNumberView = (RefreshView) rootView.findViewById(R.id.an);
            coinView = (RefreshView) rootView.findViewById(R.id.pj);
            memberCountView = (RefreshView) rootView.findViewById(R.id.ul);
            avatarOne = (CircleImageView) rootView.findViewById(R.id.R1);
            avatarTwo = (CircleImageView) rootView.findViewById(R.id.S1);
            avatarThree = (CircleImageView) rootView.findViewById(R.id.T1);
            avatarFour = (CircleImageView) rootView.findViewById(R.id.U1);
        }
    }

    public final void bindItem(ItemHolder holder, int position, TeamPublicBean item) {
        holder.teamNumberView.setSpannableText(String.format("%s人组", item.teamNumber));
        holder.coinView.setSpannableText(String.format("%s币房", item.teamCoin));
        // The count is shown as "users/teamNumber", with the user count's digits coloured, e.g.
        // "3/4" colours the first character.
        holder.memberCountView.setColorSpan(0,
                String.valueOf(item.getUserSize()).length(), getColor(R.color.f), item.getUserSize() + "/" + item.teamNumber);

        bindUserAvatar(holder.avatarOne, item, item.getUserBean(0), 1);
        bindUserAvatar(holder.avatarTwo, item, item.getUserBean(1), 2);
        bindUserAvatar(holder.avatarThree, item, item.getUserBean(2), 3);
        bindUserAvatar(holder.avatarFour, item, item.getUserBean(3), 4);
        holder.rootView.setOnClickListener(v -> onTeamClicked(item, v));
    }

    /**
     * Three cases. A present user shows the picture, or the hg drawable if userPic is empty. An
     * empty slot within teamNumber shows the Ff drawable. A slot beyond teamNumber becomes
     * INVISIBLE and keeps its space. With teamNumber 2 and one user, slot 1 shows the user, slot 2
     * the placeholder, and slots 3 and 4 are hidden.
     */
    public final void bindUserAvatar(CircleImageView avatarView, TeamPublicBean item, TeamUserBean bean, int pos) {
        if (bean != null) {
            avatarView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.userPic)) {
                ImageLoader.loadResource(avatarView, R.drawable.hg);
            } else {
                ImageLoader.loadUrl(avatarView, bean.userPic, R.drawable.hg, R.drawable.hg);
            }
        } else {
            if (item.teamNumber >= pos) {
                avatarView.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(avatarView, R.drawable.Ff);
            } else {
                avatarView.setVisibility(View.INVISIBLE);
            }
        }
    }


    public final int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * setData always requests positions in increasing order starting from the current size, so a
     * new holder's index equals its position.
     */
    public final ItemHolder obtainHolder(int position) {
        if (position < holders.size()) {
            return holders.get(position);
        } else {
            ItemHolder holder = new ItemHolder();
            holders.add(holder);
            return holder;
        }
    }

    public final void onTeamClicked(TeamPublicBean item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }


    public void setData(List<TeamPublicBean> dataList) {
        // Clearing data and all views makes the next non-empty call take the first-time branch.
        if (dataList == null || dataList.isEmpty()) {
            this.data = null;
            container.removeAllViews();
            container.setVisibility(View.INVISIBLE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // 上次数据大小
        int lastCount = data != null ? data.size() : 0;
        // 当前数据大小
        int currCount = dataList.size();
        // 如果大于 最大长度 限制一下
        if (maxItems > 0 && currCount > maxItems) {
            // A copy of the first maxItems entries is kept as data.
            dataList = new ArrayList<>(dataList.subList(0, maxItems));
            currCount = dataList.size();
        }

        // 第一次
        if (data == null) {
            for (int i = 0; i < currCount; i++) {
                ItemHolder holder = obtainHolder(i);
                if (holder == null) {
                    return;
                }
                container.addView(holder.rootView, getTeamLayoutParams());
            }
        } else {
            //需要移除多余部分
            if (lastCount > currCount) {
                // Removes the trailing views, e.g. 5 shown and 3 new removes 2 starting at index
                // 3.
                container.removeViews(currCount, lastCount - currCount);
            } else if (lastCount < currCount) {
                //需要添加缺少部分
                for (int i = lastCount; i < currCount; i++) {
                    ItemHolder holder = obtainHolder(i);
                    if (holder == null) {
                        return;
                    }
                    container.addView(holder.rootView, getTeamLayoutParams());
                }
            }
        }

        // Without truncation, the caller's list itself is kept. Every card is rebound, including
        // those whose data did not change.
        data = dataList;
        for (int i = 0; i < data.size(); i++) {
            ItemHolder holder = holders.size() > i ? holders.get(i) : null;
            if (holder != null) {
                bindItem(holder, i + 1, data.get(i));
            }
        }
    }

    /**
     * Counts entries after truncation, so it never exceeds a positive maxItems.
     */
    public int getDataSize() {
        return data != null ? data.size() : 0;
    }


    public interface OnItemClickListener {
        void onItemClick(TeamPublicBean item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
