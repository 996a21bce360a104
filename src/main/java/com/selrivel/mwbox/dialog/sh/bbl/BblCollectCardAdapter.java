/*
 * Binds each card row of the collection grid: a plain card shows its count badge, while a card
 * with an upgrade icon shows the upgrade name, icon and count instead.
 */
package com.selrivel.mwbox.dialog.sh.bbl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.sh.ShNewBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class BblCollectCardAdapter extends BaseQuickAdapter<ShNewBean, BaseViewHolder> {

    public BblCollectCardAdapter() {
        super(R.layout.item_bbl_collect_card);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShNewBean item) {
        RefreshView numView = (RefreshView) holder.getView(R.id.card_num);
        RefreshView nameView = (RefreshView) holder.getView(R.id.card_upgrade_name);
        AppCompatImageView avatarView = (AppCompatImageView) holder.getView(R.id.card_upgrade_icon);
        RefreshView text2View = (RefreshView) holder.getView(R.id.card_upgrade_num);
        // mIconSJ 0 means no upgrade image. Both branches set every view, because RecyclerView
        // reuses rows and a reused row would keep the other branch's state.
        if (item.mIconSJ == 0) {
            numView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.card_upgrade_bg, false);
            nameView.setVisibility(View.INVISIBLE);
            avatarView.setVisibility(View.INVISIBLE);
            text2View.setVisibility(View.INVISIBLE);
            holder.setVisible(R.id.card_upgrade, false);
            // With num 3 the badge reads "x3".
            numView.setSpannableText("x" + item.num);
            // Clears an upgrade icon a reused row may still show.
            avatarView.setImageResource(0);
        } else {
            numView.setVisibility(View.INVISIBLE);
            holder.setVisible(R.id.card_upgrade_bg, true);
            nameView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            text2View.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.card_upgrade, true);
            text2View.setSpannableText("x" + item.num);
            nameView.setSpannableText(item.nameSj);
            ImageLoader.load(avatarView, item.mIconSJ);
        }
        holder.addTextNull(R.id.card_name, item.name);
        ImageLoader.load((ImageView) holder.getView(R.id.card_icon), item.mIcon);
        // Taps on the upgrade area reach the item-child listener that BblCollectLinearLayout sets,
        // which looks up the card type name.
        holder.addOnClickListener(R.id.card_upgrade);
    }
}
