/*
 * Binds deposit item images for one tab type, choosing between the normal and the hidden image by
 * each item's limit flag. One constructor picks the layout by type and leaves images at their
 * layout width. The other uses a shared layout and computes a fixed image width from screen
 * height. The inner ViewHolder reads that width from its adapter when it is created, which is why
 * the width is set in the constructor before any holder exists.
 */
package com.selrivel.mwbox.ui.deposit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;
import app.util.AndroidUtils;

public class GameDepositNewAdapter extends BaseQuickAdapter<GameDepositBean, GameDepositNewAdapter.ViewHolder> {

    /**
     * Read by DepositActivity's click handler to tell the tab type to the payment dialog.
     */
    public int depositType;

    public int layoutMode = 0;

    /**
     * 0 means the layout width is kept. A positive value is forced onto every new holder's image.
     */
    public int imageWidth;

    public GameDepositNewAdapter(int depositType) {
        super(depositType == 4 ? R.layout.U2 : R.layout.T2);
        this.depositType = depositType;
        imageWidth = 0;
    }

    public GameDepositNewAdapter(Context context, int depositType) {
        super(R.layout.L2);
        layoutMode = 1;
        this.depositType = depositType;
        if (depositType == 4) {
            // Width is half of the screen height minus dimen k, scaled per type. For example
            // screen height 1920 and dimen 120 give 900. Type 4 scales by 0.9656250 to 869, and
            // other types scale by 0.8696 to 782.
            imageWidth = (int) (((AndroidUtils.getScreenHeight(context)
                - context.getResources().getDimensionPixelSize(R.dimen.k) ) / 2f) * 0.9656250);
        } else {
            imageWidth = (int) (((AndroidUtils.getScreenHeight(context)
                - context.getResources().getDimensionPixelSize(R.dimen.k) ) / 2f) * 0.8696);
        }
    }

    @Override
    public void convert(@NonNull ViewHolder holder, GameDepositBean bean) {
        // 图片处理
        if (TextUtils.isEmpty(bean.imageHideUrl)) {
            // The normal image is used when there is no hidden image, or when limitFlag is true.
            // The hidden image is shown only when limitFlag is false, which is also the case
            // DepositActivity blocks with a toast.
            ImageLoader.loadWithPlaceholder(holder.imageView, bean.imageUrl, R.drawable.J5, R.drawable.J5);
        } else {
            if (bean.limitFlag) {
                // 没有限制
                ImageLoader.loadWithPlaceholder(holder.imageView, bean.imageUrl, R.drawable.J5, R.drawable.J5);
            } else {
                ImageLoader.loadWithPlaceholder(holder.imageView, bean.imageHideUrl, R.drawable.J5, R.drawable.J5);
            }
        }
    }

    /**
     * Inner, non-static so that it can read imageWidth from its adapter.
     */
    public class ViewHolder extends BaseViewHolder {

        public AppCompatImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.Q8);
            if (imageWidth > 0 && imageView != null) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // The layout params are only reassigned when the width differs, which avoids a
                // layout request when the width is already correct.
                if (layoutParams != null && layoutParams.width != imageWidth) {
                    layoutParams.width = imageWidth;
                    imageView.setLayoutParams(layoutParams);
                }
            }
        }
    }

}
