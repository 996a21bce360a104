/*
 * Binds community posts to list rows and keeps each post's row in step with actions taken on it
 * elsewhere. Callers change a post by its communityId through the ById methods. These find its
 * position with a linear search, edit the bean in place and rebind just that row. convert then
 * picks one of four bind paths from the post's status and the adapter's mode, and each path sets
 * the visibility of every optional view so a reused row shows nothing from an earlier post. The
 * view holder is an inner class, so it reads the adapter's mode, itemWidth and context directly.
 */
package com.selrivel.mwbox.ui.community.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.ExpandTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;
import com.selrivel.mwbox.widget.ninegrid.NineGridView;
import com.selrivel.mwbox.widget.ninegrid.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.ImageLoader;

public class CommunityAdapter extends BaseQuickAdapter<CommunityBean, CommunityAdapter.CommunityViewHolder> {
    /**
     * Display mode set by the caller. In mode 1, managers see the two action views on normal and
     * rejected posts. Mode 2 hides the praise count everywhere and sends posts whose status is
     * neither 0 nor 2 to bindMode2.
     */
    public int mode;
    /**
     * Width handed to each holder's ExpandTextView through initWidth when the holder is created.
     */
    public int itemWidth;

    public CommunityAdapter(Context context, int mode) {
        super(R.layout.x2);
        this.mode = mode;
        int marginWidth = context.getResources().getDimensionPixelSize(R.dimen.f2);
        // Screen width minus the margin dimension; for example, a 1080 px screen with a 64 px
        // margin gives 1016.
        this.itemWidth = AndroidUtils.getScreenWidth(context) - marginWidth;
    }

    /**
     * Sets the post to status 1, which convert sends to bindMode2 or bindManaged instead of the
     * normal or rejected path. Nothing changes when indexOfById returns -1.
     */
    public void setStatusById(String id) {
        int position = indexOfById(id);
        CommunityBean bean = getItem(position);
        if (-1 != position && null != bean) {
            bean.status = 1;
            notifyItemChanged(position);
        }
    }

    /**
     * Sets the post's coinStatus to 1 and rebinds only that row.
     */
    public void setCoinStatusById(String id) {
        int position = indexOfById(id);
        CommunityBean bean = getItem(position);
        if (-1 != position && null != bean) {
            bean.coinStatus = 1;
            notifyItemChanged(position);
        }
    }

    /**
     * Sets mangeStatus to 1, which makes bindManaged label the manage button with the second
     * string instead of the first.
     */
    public void setManageStatusById(String id) {
        int position = indexOfById(id);
        CommunityBean bean = getItem(position);
        if (-1 != position && null != bean) {
            bean.mangeStatus = 1;
            notifyItemChanged(position);
        }
    }

    /**
     * Records a praise on the post: praiseStatus switches the praise icon, the count goes up by
     * one, and the praise names are reset through setPraiseName with 2 and an empty list.
     */
    public void addPraiseById(String communityId) {
        int position = indexOfById(communityId);
        CommunityBean communityBean = getItem(position);
        if (-1 != position && null != communityBean) {
            communityBean.praiseStatus = true;
            // A null or empty count is passed as "0", so the first praise adds one to zero rather
            // than to an empty string.
            String currentCount = TextUtils.isEmpty(communityBean.praiseNum) ? "0" : communityBean.praiseNum;
            communityBean.praiseNum = DecimalUtils.addTruncated(currentCount, "1", 0);
            communityBean.setPraiseName(2, new ArrayList<>());
            notifyItemChanged(position);
        }
    }

    /**
     * Replaces the post's praise names with a fetched list, passing 1 to setPraiseName, and
     * rebinds the row so bindPraiseNames shows the new text.
     */
    public void setPraiseListById(String communityId, List<CommunityPraiseBean> list) {
        int position = indexOfById(communityId);
        CommunityBean bean = getItem(position);
        if (-1 != position && null != bean) {
            bean.setPraiseName(1, list);
            notifyItemChanged(position);
        }
    }

    /**
     * Moves the post to status 2 so convert uses bindRejected, and stores the cause text that
     * bindPraiseNames shows in the rejection colour.
     */
    public void rejectById(String communityId, String content) {
        int position = indexOfById(communityId);
        CommunityBean bean = getItem(position);
        if (-1 != position && null != bean) {
            bean.status = 2;
            // The content is prefixed with a fixed Chinese label meaning rejection reason.
            bean.cause = String.format("驳回原因：%s", content);
            notifyItemChanged(position);
        }
    }

    /**
     * After an edit the post returns to status 0, the normal path, with the new text and images; a
     * null or empty image list hides the grid on rebind.
     */
    public void updateContentById(String id, String content, List<String> images) {
        int position = indexOfById(id);
        CommunityBean bean = getItem(position);
        if (-1 != position && null != bean) {
            bean.status = 0;
            bean.content = content;
            bean.imageUrl = images;
            notifyItemChanged(position);
        }
    }

    /**
     * In bindManaged, a hotStatus of 0 labels the manager's button 置顶 (pin to top), and any other
     * value gives the label for removing the pin.
     */
    public void setHotStatusById(String id, int status) {
        int position = indexOfById(id);
        CommunityBean bean = getItem(position);
        if (-1 != position && null != bean) {
            bean.hotStatus = status;
            notifyItemChanged(position);
        }
    }

    /**
     * Header fields are bound first for every post. The status then picks the path: 0 is normal
     * and 2 is rejected. Any other status goes to bindMode2 when mode is 2 and to bindManaged
     * otherwise. Content, time and images are bound afterwards on all paths.
     */
    @Override
    public void convert(@NonNull CommunityViewHolder holder, CommunityBean item) {
        ImageLoader.loadUrl(holder.avatar, item.userPic, R.drawable.hg, R.drawable.hg);
        // A headwear value of 0 means none. INVISIBLE rather than GONE keeps the view's space in
        // the layout.
        if (0 == item.mHeadWear) {
            holder.headWear.setVisibility(View.INVISIBLE);
        } else {
            holder.headWear.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(holder.headWear, item.mHeadWear);
        }
        holder.nickName.setSpannableText(item.nickName);
        holder.level.setSpannableText(item.mLv);
        ImageLoader.loadResource(holder.levelIcon, item.mLvIcon);
        // The rank row is shown only to managers, and only when the post has a rank image URL.
        if (!App.getAppConfig().isManager || TextUtils.isEmpty(item.rankUrl)) {
            holder.rankContainer.setVisibility(View.GONE);
        } else {
            holder.rankContainer.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(holder.rankIcon, item.rankUrl, R.drawable.Tg, R.drawable.Tg);
            holder.rankName.setSpannableText(item.rankName);
        }

        if (item.status == 0) {
            holder.bindNormal(item);
        } else if (item.status == 2) {
            holder.bindRejected(item);
        } else {
            if (mode == 2) {
                holder.bindMode2(item);
            } else {
                holder.bindManaged(item);
            }
        }
        holder.contentText.setOriginalText(item.content);
        holder.timeView.setSpannableText(item.mTime);
        // A new grid adapter is built on every bind, so the grid shows the current image list,
        // including after updateContentById.
        NineGridViewClickAdapter gridViewClickAdapter = new NineGridViewClickAdapter(mContext, item.imageUrl);
        holder.imageGrid.setAdapter(gridViewClickAdapter);
        // Grid cells load through the static loadImage, which uses the same placeholder while
        // loading and on error.
        holder.imageGrid.setImageLoader(CommunityAdapter::loadImage);
        // Example: a null imageUrl or one of size 0 gives GONE; one or more URLs give VISIBLE.
        holder.imageGrid.setVisibility(null == item.imageUrl || 0 >= item.imageUrl.size() ? View.GONE : View.VISIBLE);

        // Registers the tappable child views with the base adapter on every bind. These ids match
        // the holder's avatar, edit, delete, top badge, praise layout, reason text, the two action
        // views, and the pin, manage and extra buttons.
        holder.addOnClickListener(
                R.id.V1,
                R.id.Qj,
                R.id.nm,
                R.id.Vb,
                R.id.Qb,
                R.id.Ol,
                R.id.Kl,
                R.id.km,
                R.id.Zm,
                R.id.Hl,
                R.id.Gl
        );
    }

    /**
     * Removes only the first post whose communityId matches. It walks with the iterator so the
     * list can be changed during the loop, then refreshes the whole list. Empty data or an empty
     * id return before any refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void removeById(String id) {
        if (0 >= getDataSize() || TextUtils.isEmpty(id)) return;
        for (Iterator<CommunityBean> it = getData().iterator(); it.hasNext(); ) {
            CommunityBean bean = it.next();
            if (TextUtils.equals(id, bean.communityId)) {
                it.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Has the shape the grid expects for its image loader and is passed as a method reference in
     * convert.
     */
    public static void loadImage(Context context, AppCompatImageView view, String url) {
        ImageLoader.loadUrl(view, url, R.drawable.J5, R.drawable.J5);
    }

    /**
     * Resolves a string through the adapter's context; the holder uses it for the manage button
     * labels.
     */
    public String getString2(int id) {
        return mContext.getString(id);
    }

    /**
     * Resolves a colour resource through the adapter's context; the holder uses it for the reason
     * text colours.
     */
    public int getColor(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    /**
     * Linear search that returns the first position whose communityId equals the id. It returns -1
     * when the data is empty, the id is null or empty, or nothing matches. Every ById method
     * relies on this -1 result.
     */
    public int indexOfById(String id) {
        if (0 >= getDataSize() || TextUtils.isEmpty(id)) return -1;
        for (int i = 0; i < getDataSize(); i++) {
            CommunityBean bean = getData().get(i);
            if (TextUtils.equals(id, bean.communityId)) return i;
        }
        return -1;
    }

    /**
     * Looks up each child view once per row. Each bind path must set every optional view, because
     * rows are reused for posts in other states.
     */
    public class CommunityViewHolder extends BaseViewHolder {
        public CircleImageView headWear;
        public CircleImageView avatar;
        public RefreshView nickName;
        public View topBadge;
        public RefreshView tagView;
        public AppCompatImageView badgeIcon;
        public RefreshView extraView;
        public AppCompatImageView statusIcon;
        public AppCompatImageView levelIcon;
        public RefreshView level;
        public View rankContainer;
        public AppCompatImageView rankIcon;
        public RefreshView rankName;
        public ExpandTextView contentText;
        public RefreshView timeView;
        public View praiseLayout;
        public RefreshView praiseCount;
        public AppCompatImageView praiseIcon;
        public View actionLeft;
        public View actionRight;
        public RefreshView hotTopView;
        public RefreshView manageButton;
        public RefreshView extraButton;
        public AppCompatImageView reasonIcon;
        public RefreshView reasonView;
        public NineGridView imageGrid;
        public RefreshView deleteButton;
        public RefreshView editButton;

        public CommunityViewHolder(@NonNull View itemView) {
            super(itemView);
            headWear = itemView.findViewById(R.id.b2);
            avatar = itemView.findViewById(R.id.V1);
            nickName = itemView.findViewById(R.id.ol);
            topBadge = itemView.findViewById(R.id.Vb);
            tagView = itemView.findViewById(R.id.im);
            badgeIcon = itemView.findViewById(R.id.s9);
            extraView = itemView.findViewById(R.id.hm);
            statusIcon = itemView.findViewById(R.id.C9);
            levelIcon = itemView.findViewById(R.id.f9);
            level = itemView.findViewById(R.id.Xk);
            rankContainer = itemView.findViewById(R.id.Ib);
            rankIcon = itemView.findViewById(R.id.c9);
            rankName = itemView.findViewById(R.id.Ok);
            contentText = itemView.findViewById(R.id.Dj);
            // The content view may be absent from the layout, so initWidth is called only when it
            // was found.
            if (null != contentText) contentText.initWidth(itemWidth);
            timeView = itemView.findViewById(R.id.Rm);
            praiseLayout = itemView.findViewById(R.id.Qb);
            praiseCount = itemView.findViewById(R.id.Pl);
            praiseIcon = itemView.findViewById(R.id.l9);
            actionLeft = itemView.findViewById(R.id.Kl);
            actionRight = itemView.findViewById(R.id.km);
            hotTopView = itemView.findViewById(R.id.Zm);
            manageButton = itemView.findViewById(R.id.Hl);
            extraButton = itemView.findViewById(R.id.Gl);
            reasonIcon = itemView.findViewById(R.id.k9);
            reasonView = itemView.findViewById(R.id.Ol);
            imageGrid = itemView.findViewById(R.id.xd);
            deleteButton = itemView.findViewById(R.id.nm);
            editButton = itemView.findViewById(R.id.Qj);
        }

        /**
         * Hides the top badge whatever the arguments, so no bind path leaves it visible.
         */
        public void hideBadge(boolean canShow, CommunityBean bean) {
            topBadge.setVisibility(View.GONE);
        }


        /**
         * Status 0 path. It shows the status icon and hides the praise names and every manager and
         * author button. Managers also see the praise count, and they see the two action views
         * only in mode 1.
         */
        public void bindNormal(CommunityBean bean) {
            ImageLoader.loadResource(statusIcon, R.drawable.Z0);
            hideBadge(false, bean);
            bindPraiseNames(false, bean);
            manageButton.setVisibility(View.GONE);
            extraButton.setVisibility(View.GONE);
            hotTopView.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            if (App.getAppConfig().isManager) {
                bindPraiseCount(true, bean);
                setActionsVisible(mode == 1, bean);
            } else {
                bindPraiseCount(false, bean);
                setActionsVisible(false, bean);
            }
        }

        /**
         * Path for statuses other than 0 or 2 outside mode 2. No status icon is shown, but the
         * praise count and names are. Managers get the manage, extra and pin buttons, labelled
         * from mangeStatus and hotStatus.
         */
        public void bindManaged(CommunityBean bean) {
            // Resource 0 clears any icon left by an earlier binding of this row.
            statusIcon.setImageResource(0);
            hideBadge(true, bean);
            bindPraiseCount(true, bean);
            bindPraiseNames(true, bean);
            setActionsVisible(false, bean);
            if (App.getAppConfig().isManager) {
                manageButton.setVisibility(View.VISIBLE);
                extraButton.setVisibility(View.VISIBLE);
                manageButton.setSpannableText(bean.mangeStatus == 0 ? getString2(R.string.v0) : getString2(R.string.t0));
                hotTopView.setVisibility(View.VISIBLE);
                hotTopView.setSpannableText((bean.hotStatus == 0) ? "置顶" : "取置");
            } else {
                manageButton.setVisibility(View.GONE);
                extraButton.setVisibility(View.GONE);
                hotTopView.setVisibility(View.GONE);
            }
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }

        /**
         * Mode 2 path for statuses other than 0 or 2. Only the praise names stay; the praise count
         * and every button are hidden.
         */
        public void bindMode2(CommunityBean bean) {
            statusIcon.setImageResource(0);
            hideBadge(true, bean);
            bindPraiseCount(false, bean);
            setActionsVisible(false, bean);
            bindPraiseNames(true, bean);
            manageButton.setVisibility(View.GONE);
            extraButton.setVisibility(View.GONE);
            hotTopView.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }

        /**
         * Status 2 path. It shows the rejected status icon and the cause text through
         * bindPraiseNames. Only the post's author, matched by a non-empty user id, gets edit and
         * delete.
         */
        public void bindRejected(CommunityBean bean) {
            ImageLoader.loadResource(statusIcon, R.drawable.Y0);
            hideBadge(false, bean);
            bindPraiseNames(true, bean);
            manageButton.setVisibility(View.GONE);
            extraButton.setVisibility(View.GONE);
            hotTopView.setVisibility(View.GONE);
            if (App.getAppConfig().isManager) {
                bindPraiseCount(true, bean);
                setActionsVisible(mode == 1, bean);
            } else {
                bindPraiseCount(false, bean);
                setActionsVisible(false, bean);
            }
            String userId = App.getAppConfig().userId;
            // The empty check stops a user with no id from matching a post whose userId is also
            // empty or null.
            if (!TextUtils.isEmpty(userId) && TextUtils.equals(userId, bean.userId)) {
                editButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                editButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }
        }

        /**
         * Shows or hides the two action views together.
         */
        public void setActionsVisible(boolean canShow, CommunityBean bean) {
            if (canShow) {
                actionLeft.setVisibility(View.VISIBLE);
                actionRight.setVisibility(View.VISIBLE);
            } else {
                actionLeft.setVisibility(View.GONE);
                actionRight.setVisibility(View.GONE);
            }
        }

        /**
         * Drives the shared icon and text line. For rejected posts it shows the cause without an
         * icon; for other posts it shows the praise names beside the praise icon. An empty cause
         * or praise-name string hides both.
         */
        public void bindPraiseNames(boolean canShow, CommunityBean bean) {
            if (!canShow) {
                reasonIcon.setVisibility(View.GONE);
                reasonView.setVisibility(View.GONE);
                // Clearing the image as well as hiding it stops a reused row from keeping the
                // previous icon.
                reasonIcon.setImageResource(0);
            } else {
                if (bean.status == 2) {
                    if (TextUtils.isEmpty(bean.cause)) {
                        reasonIcon.setVisibility(View.GONE);
                        reasonView.setVisibility(View.GONE);
                        reasonIcon.setImageResource(0);
                    } else {
                        reasonIcon.setVisibility(View.GONE);
                        reasonView.setVisibility(View.VISIBLE);
                        reasonIcon.setImageResource(0);
                        reasonView.setSpannableText(bean.cause);
                        reasonView.setTextColor(getColor(R.color.v2));
                    }
                } else {
                    if (TextUtils.isEmpty(bean.mPraiseName)) {
                        reasonIcon.setVisibility(View.GONE);
                        reasonView.setVisibility(View.GONE);
                        reasonIcon.setImageResource(0);
                    } else {
                        reasonIcon.setVisibility(View.VISIBLE);
                        reasonView.setVisibility(View.VISIBLE);
                        ImageLoader.loadResource(reasonIcon, R.drawable.h1);
                        // When mPraiseLoadMore is set, the second format string gets the names
                        // plus a trailing ellipsis; otherwise the first format string gets the
                        // names alone.
                        if (bean.mPraiseLoadMore) {
                            reasonView.setSpannableText(String.format(mContext.getString(R.string.H0), bean.mPraiseName, "，......"));
                        } else {
                            reasonView.setSpannableText(String.format(mContext.getString(R.string.G0), bean.mPraiseName));
                        }
                        reasonView.setTextColor(getColor(R.color.a3));
                    }
                }
            }
        }

        /**
         * Mode 2 hides the count even when canShow is true. Otherwise the icon follows
         * praiseStatus: one drawable when true, and otherwise the drawable also used beside the
         * praise names.
         */
        public void bindPraiseCount(boolean canShow, CommunityBean bean) {
            if (!canShow || mode == 2) {
                praiseLayout.setVisibility(View.GONE);
                praiseIcon.setImageResource(0);
            } else {
                praiseLayout.setVisibility(View.VISIBLE);
                praiseCount.setSpannableText(bean.praiseNum);
                ImageLoader.loadResource(praiseIcon, bean.praiseStatus ? R.drawable.i1 : R.drawable.h1);
            }
        }

    }

}
