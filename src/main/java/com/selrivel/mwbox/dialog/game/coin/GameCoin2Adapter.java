/*
 * Shows GameGunpowderBean rows with a layout picked once at construction: type 0 uses one layout
 * and any other value uses the alternative. Each bound row gets two texts, a remote icon and a
 * fixed drawable.
 */
package com.selrivel.mwbox.dialog.game.coin;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameGunpowderBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 金币配置
 */
public final class GameCoin2Adapter extends BaseQuickAdapter<GameGunpowderBean, BaseViewHolder> {
    public int layoutType;

    public GameCoin2Adapter(int type) {
        super(type == 0 ? R.layout.g3 : R.layout.h3);
        // This only records the constructor argument. setLayoutType changes this field but not the
        // layout already handed to the superclass.
        layoutType = type;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable GameGunpowderBean bean) {
        // Throws NullPointerException on a null holder. A null bean leaves the row untouched.
        Intrinsics.checkNotNullParameter(helper, "helper");
        if (bean != null) {
            helper.addTextNull(R.id.ul, bean.hy);
            helper.addTextNull(R.id.pk, bean.coin);
            //图标
            ImageLoader.loadImage(helper.getView(R.id.Q8), bean.mIcon);
            ImageLoader.loadResource(helper.getView(R.id.K8), R.drawable.E4);
        }
    }

    public final int getLayoutType() {
        return this.layoutType;
    }

    public final void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
}
