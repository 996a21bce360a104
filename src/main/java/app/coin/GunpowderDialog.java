/*
 * Shows the gunpowder options of a score room as a list and reports which one is chosen.
 * buildOptions makes one row per entry of TYPES, with a cost taken from the room's score, and
 * onCreate binds these rows to a GameCoin2Adapter. Tapping a row passes its type to the listener
 * and closes the dialog; the close image closes it without a choice. showIfHidden lets callers
 * open it repeatedly without calling show on a dialog that is already showing.
 */
package app.coin;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GameGunpowderBean;
import com.selrivel.mwbox.databinding.DialogGameCoin2Binding;
import com.selrivel.mwbox.dialog.game.coin.GameCoin2Adapter;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseDialog;
import app.util.DecimalUtils;

/**
 * Gunpowder choice of the score rooms: two options, 2 or 4 gunpowder, each costing that many times
 * the room's score per play. Picking a row hands its type to the listener and closes the dialog.
 */
public class GunpowderDialog extends BaseDialog {

    /**
     * Gunpowder counts offered, in display order; each count also multiplies the score for that
     * row's cost.
     */
    public static final int[] TYPES = {2, 4};

    public final String score;
    public final GunpowderSelectListener listener;
    public DialogGameCoin2Binding binding;

    public GunpowderDialog(@NonNull BaseActivity activity, String score, GunpowderSelectListener listener) {
        super(activity, R.style.CommonDialog);
        this.score = score;
        this.listener = listener;
    }

    /** One row per option; the cost is the score times the gunpowder count. */
    public static List<GameGunpowderBean> buildOptions(String score) {
        List<GameGunpowderBean> options = new ArrayList<>();
        for (int type : TYPES) {
            // The score string is multiplied by the count with 0 decimals, e.g. a score of 5 gives
            // costs of 10 and 20.
            String coin = DecimalUtils.multiplyTruncated(score, String.valueOf(type), 0);
            options.add(new GameGunpowderBean(type, coin, String.valueOf(type), (String) null));
        }
        return options;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogGameCoin2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Same width as the loading dialog, taken from the dimension resources.
        lp.width = getDimension(R.dimen.loading_dialog_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        binding.refreshView.setTextFromRes(R.string.gunpowder_title);
        binding.imageView.setOnClickListener(v -> dismiss());
        GameCoin2Adapter adapter = new GameCoin2Adapter(0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Rows are rebuilt from the score every time onCreate runs.
        adapter.notifyDataChanged(true, buildOptions(score));
        adapter.setOnItemClickListener((a, view, position) -> {
            GameGunpowderBean bean = (GameGunpowderBean) a.getItem(position);
            // If the row or the listener is missing, the dialog still closes, but no type is
            // reported.
            if (bean != null && listener != null) {
                listener.onTypeSelected(bean.type);
            }
            dismiss();
        });
    }

    public void showIfHidden() {
        if (!isShowing()) {
            show();
        }
    }
}
