/*
 * Collects two positive integers, a count and a per-second rate, and passes them to
 * OnInputListener. The showInput, showDialog and showAmount calls format a header line and open
 * the dialog. The header is kept in info so that text set before onCreate still appears. confirm
 * parses both fields, keeps the dialog open on bad input, and otherwise dismisses it and calls the
 * listener.
 */
package input;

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

/**
 * Auto-play input of the coin-pusher rooms: the player enters how many coins to push and how many
 * per second; confirm hands both to the room (which starts its GameAtView countdown with them).
 * The value the room passes in (a bet count or an amount) is shown above the fields.
 */
public class InputDialog extends BaseDialog {

    /** Receives the number of coins and the coins per second the player entered. */
    public interface OnInputListener {
        void onInput(int times, int rate);
    }

    /**
     * May be null; confirm then only closes the dialog.
     */
    public OnInputListener listener;
    /**
     * The last header text, applied in onCreate when infoView does not exist yet.
     */
    public CharSequence info;
    public TextView infoView;
    public EditText timesView;
    public EditText rateView;

    public InputDialog(@NonNull BaseActivity activity, OnInputListener listener) {
        super(activity, R.style.CommonDialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_input);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is four fifths of the screen, e.g. 864 px on a 1080 px wide display, using
        // integer division.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        infoView = findViewById(R.id.tv_input_info);
        timesView = findViewById(R.id.et_input_times);
        rateView = findViewById(R.id.et_input_rate);
        findViewById(R.id.tv_input_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_input_confirm).setOnClickListener(v -> confirm());
        // Applies a header that was set before the views existed.
        infoView.setText(info);
    }

    /** Both numbers must be whole and above 0; otherwise the dialog stays open. */
    private void confirm() {
        int times = parse(timesView.getText().toString());
        int rate = parse(rateView.getText().toString());
        // A negative number parses but is rejected here together with 0.
        if (times <= 0 || rate <= 0) {
            return;
        }
        // The dialog closes before the listener is called.
        dismiss();
        if (listener != null) {
            listener.onInput(times, rate);
        }
    }

    /**
     * Returns 0 for empty, non-numeric or out-of-int-range text, and confirm treats all of these
     * as invalid. Example: " 12 " gives 12 after trimming, while "1.5" gives 0.
     */
    private static int parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showInfo(CharSequence text) {
        info = text;
        // Before the first show infoView is still null, so only info is stored and onCreate
        // applies it.
        if (infoView != null) {
            infoView.setText(text);
        }
        show();
    }

    /** Shows the number of bets the room offers. */
    public void showInput(int count) {
        showInfo(getContext().getString(R.string.room_input_count, count));
    }

    /** Shows what one push costs. */
    public void showDialog(String amount) {
        showInfo(getContext().getString(R.string.room_input_amount, amount));
    }

    /**
     * Produces the same header and result as showDialog.
     */
    public void showAmount(String amount) {
        showDialog(amount);
    }
}
