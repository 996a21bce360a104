/*
 * Binds one row of the weekly praise ranking. It draws a rank badge from the row's adapter
 * position, then an optional head wear, the avatar, the name and the praise count. It registers
 * avatar clicks for the fragment's handler.
 */
package com.selrivel.mwbox.ui.community.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.community.PraiseBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class WeekPraiseAdapter extends BaseQuickAdapter<PraiseBean, BaseViewHolder> {

    public WeekPraiseAdapter() {
        super(R.layout.A2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PraiseBean item) {
        int position = helper.getAdapterPosition();
        AppCompatImageView ivPosition = helper.getView(R.id.p9);
        RefreshView tvPosition = helper.getView(R.id.Zl);
        // The top three positions show medal images. From position 3 on, the number position + 1
        // is shown instead, e.g. position 3 shows "4".
        if (position == 0) {
            tvPosition.setVisibility(View.INVISIBLE);
            ivPosition.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(ivPosition, R.drawable.Tc);
        } else if (position == 1) {
            tvPosition.setVisibility(View.INVISIBLE);
            ivPosition.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(ivPosition, R.drawable.Uc);
        } else if (position == 2) {
            tvPosition.setVisibility(View.INVISIBLE);
            ivPosition.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(ivPosition, R.drawable.Vc);
        } else {
            tvPosition.setVisibility(View.VISIBLE);
            ivPosition.setVisibility(View.INVISIBLE);
            // Rows are recycled, so the image is cleared to avoid a medal left over from an
            // earlier bind.
            ivPosition.setImageResource(0);
            tvPosition.setSpannableText(String.valueOf(position + 1));
        }
        CircleImageView ivWear = helper.getView(R.id.b2);
        // A head wear of 0 means none; any other value is loaded as a resource.
        if (item.mHeadWear == 0) {
            ivWear.setVisibility(View.INVISIBLE);
        } else {
            ivWear.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(ivWear, item.mHeadWear);
        }
        // The same drawable serves as placeholder and as fallback when the avatar fails to load.
        ImageLoader.loadUrl(helper.getView(R.id.V1), item.userPic, R.drawable.hg, R.drawable.hg);
        helper.addTextNull(R.id.fl, item.nickName);
        helper.addTextNull(R.id.Nl, item.praiseNum);
        // Avatar taps reach onWeekPraiseChildClick in the fragment, which handles reporting.
        helper.addOnClickListener(R.id.V1);
    }
}
