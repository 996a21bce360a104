/*
 * Builds and shows the list of game buttons for a room. buildButtons makes a fresh list from the
 * room's game type and the extras flag, refreshButtons pushes that list into the adapter, and
 * convert draws each button's icon and name. The row layout is fixed at construction by
 * layoutType, while the button labels are read from whichever Context was set last.
 */
package com.selrivel.mwbox.ui.game.tbj.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameBtnBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.settings.ApiConfig;

public final class GameBtnAdapter extends BaseQuickAdapter<GameBtnBean, BaseViewHolder> {

    /**
     * 1 selects layout d3 and any other value selects e3; the field is final, so the layout cannot
     * change after construction.
     */
    public final int layoutType;

    @NotNull
    public Context context;

    public GameBtnAdapter(int layoutType, @NotNull Context context) {
        super(layoutType == 1 ? R.layout.d3 : R.layout.e3);
        this.layoutType = layoutType;
        this.context = context;
    }

    public final void setContext(@NotNull Context context) {
        this.context = context;
    }

    public final int getLayoutType() {
        return this.layoutType;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    /**
     * The first button is always present. With extras on, a rule button follows only for the room
     * types in the switch, with a URL of URL_RULE plus a suffix chosen by type, and then a last
     * button is always appended. For example, type 21 gives suffix "17" and three buttons, type 99
     * gives two buttons and no rule button, and with extras off there is one button.
     */
    @NotNull
    public final List<GameBtnBean> buildButtons(int roomGameType, boolean enableExtraButtons) {
        ArrayList<GameBtnBean> buttons = new ArrayList<>();
        buttons.add(new GameBtnBean(1, 2, 3, R.drawable.P3, this.context.getString(R.string.H3)));
        if (enableExtraButtons) {
            switch (roomGameType) {
                case 12:
                    buttons.add(new GameBtnBean(1, 2, 19, R.drawable.Q3, this.context.getString(R.string.k4), ApiConfig.URL_RULE + "9"));
                    break;
                case 14:
                    buttons.add(new GameBtnBean(1, 2, 19, R.drawable.Q3, this.context.getString(R.string.k4), ApiConfig.URL_RULE + "16"));
                    break;
                // Types 21 and 24 share one rule page, as do 13 and 20 below.
                case 21:
                case 24:
                    buttons.add(new GameBtnBean(1, 2, 19, R.drawable.Q3, this.context.getString(R.string.k4), ApiConfig.URL_RULE + "17"));
                    break;
                case 22:
                    buttons.add(new GameBtnBean(1, 2, 19, R.drawable.Q3, this.context.getString(R.string.k4), ApiConfig.URL_RULE + "18"));
                    break;
                case 23:
                    buttons.add(new GameBtnBean(1, 2, 19, R.drawable.Q3, this.context.getString(R.string.k4), ApiConfig.URL_RULE + "19"));
                    break;
                case 25:
                    buttons.add(new GameBtnBean(1, 2, 19, R.drawable.Q3, this.context.getString(R.string.k4), ApiConfig.URL_RULE + "20"));
                    break;
                case 13:
                case 20:
                    buttons.add(new GameBtnBean(1, 2, 19, R.drawable.Q3, this.context.getString(R.string.k4), ApiConfig.URL_RULE + "10"));
                    break;
                case 18:
                    buttons.add(new GameBtnBean(1, 2, 19, R.drawable.Q3, this.context.getString(R.string.k4), ApiConfig.URL_RULE + "11"));
                    break;
                case 19:
                    buttons.add(new GameBtnBean(1, 2, 19, R.drawable.Q3, this.context.getString(R.string.k4), ApiConfig.URL_RULE + "12"));
                    break;
            }
            // Added whether or not the switch matched the type.
            buttons.add(new GameBtnBean(1, 2, 18, R.drawable.O3, this.context.getString(R.string.r3)));
        }
        return buttons;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable GameBtnBean item) {
        if (item != null) {
            // Hidden on each bind, so this view of the row layout never shows for these buttons; a
            // null item leaves the row as it was.
            helper.setVisibility(R.id.ul, false);
            ImageLoader.loadIcon((ImageView) helper.getView(R.id.Q8), item.icon);
            helper.addTextNull(R.id.fl, item.name);
        }
    }

    public final void refreshDefaultButtons(int roomGameType) {
        // Same as refreshButtons with extras turned on.
        refreshButtons(roomGameType, true);
    }

    public final void refreshButtons(int roomGameType, boolean enableExtraButtons) {
        // Builds a new list on every call instead of editing the current one; the true is the
        // showEmpty flag of notifyDataChanged.
        notifyDataChanged(true, buildButtons(roomGameType, enableExtraButtons));
    }
}
