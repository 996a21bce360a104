/*
 * Lets the player of the video coin-pusher room enter how many coins one push uses. The
 * constructor stores the room's score per coin, the preset level and the listener. onCreate
 * inflates the layout, fills the field with the preset and shows the score text. confirm parses
 * the field and passes a positive level to the listener after closing the dialog.
 */
package app.coin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.base.BaseDialog;
import app.util.DecimalUtils;

/**
 * Coin-level picker of the video coin-pusher room: the player enters how many coins one push
 * uses, sees what that costs at the room's score per coin, and confirm hands the level to the
 * room.
 */
public class CoinSettingDialog extends BaseDialog {

    /** Receives the level the player confirmed. */
    public interface CoinSelectListener {
        void onCoinSelected(int times);
    }

    /**
     * The room's score per coin, shown once through room_coin_score.
     */
    public String gameScore;
    /**
     * Text put into the field when the dialog is created; it is only checked when confirm runs.
     */
    public String defaultTimes;
    public CoinSelectListener listener;
    public EditText timesView;
    public TextView costView;

    public CoinSettingDialog(@NonNull BaseActivity activity, String gameScore, String defaultTimes,
                             CoinSelectListener listener) {
        super(activity, R.style.CommonDialog);
        this.gameScore = gameScore;
        this.defaultTimes = defaultTimes;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coin_setting);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Four fifths of the screen width, e.g. 864 px on a screen 1080 px wide.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        timesView = findViewById(R.id.et_coin_times);
        costView = findViewById(R.id.tv_coin_cost);
        timesView.setText(defaultTimes);
        findViewById(R.id.tv_coin_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_coin_confirm).setOnClickListener(v -> confirm());
        costView.setText(getContext().getString(R.string.room_coin_score, gameScore));
    }

    /** A level must be a whole number above 0; otherwise the dialog stays open. */
    private void confirm() {
        String text = timesView.getText().toString().trim();
        // Empty text becomes 0, as does any text that parseIntOrDefault cannot read; the check
        // below rejects both. For example, "3" gives a level of 3.
        int times = TextUtils.isEmpty(text) ? 0 : DecimalUtils.parseIntOrDefault(text, 0);
        if (times <= 0) {
            return;
        }
        // The dialog closes before the listener runs, and it closes even when there is no
        // listener.
        dismiss();
        if (listener != null) {
            listener.onCoinSelected(times);
        }
    }
}
