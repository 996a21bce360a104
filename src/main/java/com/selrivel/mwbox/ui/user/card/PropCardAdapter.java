/*
 * Binds one prop-card row in a list whose card type is fixed when the adapter is created. On every
 * bind, the theme decides the row background and the text colours. cardType then chooses the icon,
 * the description, and whether a remaining count is shown. Types 2, 4 and 5 show a count label and
 * the bean's cardNum. Type 3 shows a recharge bonus rate and the card's time, and hides the count.
 */
package com.selrivel.mwbox.ui.user.card;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.PagCardBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

/**
 * 道具卡适配器
 */
public class PropCardAdapter extends BaseQuickAdapter<PagCardBean, BaseViewHolder> {
    /**
     * One of 2 to 5 as set by PropCardActivity; any other value skips the type branch, leaving the
     * icon, description, time and count from the row's previous binding.
     */
    public int cardType;

    public PropCardAdapter(int cardType) {
        super(R.layout.q4);
        this.cardType = cardType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PagCardBean bean) {
        // The view R.id.kn is hidden on every bind, for every card type.
        holder.setVisibility(R.id.kn, false);
        RefreshView cardName = (RefreshView) holder.getView(R.id.Cl);
        RefreshView cardDesc = (RefreshView) holder.getView(R.id.sn);
        // 卡片效期
        RefreshView cardTime = (RefreshView) holder.getView(R.id.rn);
        // 卡片数量
        RefreshView cardCount = (RefreshView) holder.getView(R.id.Rl);
        // 使用按钮
        RefreshView useView = (RefreshView) holder.getView(R.id.Dn);
        // Theme type 1 and all other themes swap the row background, the text colours, and the use
        // button's background and text colour.
        if (App.getInstance().getThemeType() == 1) {
            holder.itemView.setBackgroundResource(R.drawable.U0);
            cardName.setTextColorRes(R.color.J3);
            cardDesc.setTextColorRes(R.color.J3);
            cardTime.setTextColorRes(R.color.O1);
            cardCount.setTextColorRes(R.color.J3);
            useView.setBackgroundResource(R.drawable.t0);
            useView.setTextColorRes(R.color.e);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.Z0);
            cardName.setTextColorRes(R.color.e);
            cardDesc.setTextColorRes(R.color.e);
            cardTime.setTextColorRes(R.color.K1);
            cardCount.setTextColorRes(R.color.e);
            useView.setBackgroundResource(R.drawable.s0);
            useView.setTextColorRes(R.color.J3);
        }
        cardName.showText(bean.cardName);
        // The card name is shared by all types; from here, each type sets its own icon and text.
        if (cardType == 2) {
            ImageLoader.loadImage((ImageView) holder.getView(R.id.g9), R.drawable.O1);
            cardDesc.showText("可用于挑战赛");
            cardTime.showText("剩余数量：");
            cardCount.setVisibility(View.VISIBLE);
            cardCount.showText(bean.cardNum);
        } else if (cardType == 3) {
            ImageLoader.loadImage((ImageView) holder.getView(R.id.g9), R.drawable.M1);
            cardDesc.showText("充值金额额外多赠" + bean.cardRate + "%");
            cardTime.showText(bean.cardTime);
            // GONE removes the count's space, because type 3 shows cardTime in place of a count.
            cardCount.setVisibility(View.GONE);
        } else if (cardType == 4) {
            ImageLoader.loadImage((ImageView) holder.getView(R.id.g9), R.drawable.N1);
            cardDesc.showText("可用于创建组队房间");
            cardTime.showText("剩余数量：");
            cardCount.setVisibility(View.VISIBLE);
            // Type 4 sets the count visible again, because a recycled row may last have been bound
            // as type 3.
            cardCount.showText(bean.cardNum);
        } else if (cardType == 5) {
            ImageLoader.loadImage((ImageView) holder.getView(R.id.g9), R.drawable.L1);
            cardDesc.showText("清退房间内围观用户");
            cardTime.showText("剩余数量：");
            cardCount.setVisibility(View.VISIBLE);
            cardCount.showText(bean.cardNum);
        }
    }
}
