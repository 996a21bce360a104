/*
 * Shows one row per DeviceUserBean in the GameUserViewHolder views: the nickname, an optional
 * head-wear frame, the avatar and an animated gif. stopAllGifs walks the adapter positions and
 * asks the attached RecyclerView for each holder, stopping any GifDrawable it finds.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import app.util.ImageLoader;

/**
 * 游戏用户信息适配器
 */
public class GameUserAdapter extends BaseQuickAdapter<DeviceUserBean, GameUserViewHolder> {
    public GameUserAdapter() {
        super(R.layout.item_game_user);
    }

    @Override
    public void convert(@NonNull GameUserViewHolder helper, DeviceUserBean item) {
        helper.refreshView.setSpannableText(item.userNick);
        CircleImageView faceView = helper.getView(R.id.civ_portrait);
        // A head-wear value of 0 hides the frame with INVISIBLE, which keeps its layout space so
        // the avatar does not shift.
        if(item.mHeadWear == 0){
            faceView.setVisibility(View.INVISIBLE);
        }else {
            faceView.setVisibility(View.VISIBLE);
            ImageLoader.loadIcon(faceView, item.mHeadWear);
        }
        ImageLoader.loadImage(helper.avatarView, item.userImage, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
        // Every bind starts the gif again, including rows that stopAllGifs halted earlier and that
        // are later rebound.
        ImageLoader.loadGif(helper.gifView, R.drawable.gif_game_user);
    }

    public void stopAllGifs() {
        try {
            // 确保 RecyclerView 不空，且数据集不空
            if (getRecyclerView() != null && getDataSize() > 0) {
                // 遍历所有 item，查找 GifDrawable 并停止
                for (int i = 0; i < getDataSize(); i++) {
                    // Holders exist only for rows that are currently laid out; off-screen
                    // positions return null and are skipped.
                    GameUserViewHolder holder = (GameUserViewHolder) getRecyclerView().findViewHolderForAdapterPosition(i);

                    // Only a drawable that is a GifDrawable can be stopped, so placeholders or
                    // still images in gifView are left alone.
                    if (holder != null && holder.gifView != null && holder.gifView.getDrawable() != null && holder.gifView.getDrawable() instanceof GifDrawable) {
                        GifDrawable gifDrawable = (GifDrawable) holder.gifView.getDrawable();
                        if (gifDrawable != null) {
                            gifDrawable.stop();  // 停止动画
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
