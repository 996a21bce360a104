/*
 * Shows a once-a-second countdown to the next live-room gift in a dialog. showCountdown stores the
 * three times, opens the dialog if needed and starts the tick loop. Each tick redraws the text
 * from remaining() and posts itself again on the main-thread handler while the dialog is showing
 * and time is left. dismiss and onDestroy remove any pending tick, so no loop outlives the dialog.
 */
package countdown;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.base.BaseDialog;

/**
 * Counts down, once a second, to the next live-room gift. The server sends its current time and
 * the gift time (ms); the local time elapsed since the data arrived is added to the server time,
 * as SignGiftBean does, so the phone's clock offset does not matter.
 */
public class LiveCountdownDialog extends BaseDialog {

    public boolean landscape;
    public String liveId;
    /**
     * Server clock (ms) at the moment the data arrived; serverTime, localTime and giftTime are all
     * set together by showCountdown.
     */
    public long serverTime;
    /**
     * Device clock (System.currentTimeMillis) at that same moment, used only to measure elapsed
     * time.
     */
    public long localTime;
    public long giftTime;
    public TextView contentView;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * At most one tick chain runs, because showCountdown removes any queued tick before starting a
     * new one.
     */
    public Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateText();
            // The loop stops when the dialog is hidden or the count reaches 0, after the final
            // redraw shows 00:00:00.
            if (isShowing() && remaining() > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public LiveCountdownDialog(@NonNull BaseActivity activity, boolean landscape, String liveId) {
        super(activity, R.style.CommonDialog);
        this.landscape = landscape;
        this.liveId = liveId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_duel_prompt);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getDimension(R.dimen.loading_dialog_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        ((TextView) findViewById(R.id.tv_duel_title)).setText(R.string.live_gift_countdown_title);
        contentView = findViewById(R.id.tv_duel_content);
        findViewById(R.id.tv_duel_cancel).setVisibility(View.GONE);
        TextView confirmView = findViewById(R.id.tv_duel_confirm);
        confirmView.setText(R.string.duel_confirm);
        confirmView.setOnClickListener(v -> dismiss());
    }

    /** Milliseconds left until the gift, never below 0. */
    public long remaining() {
        // Example: serverTime 1,000,000, localTime 5,000,000 and a device clock now at 5,003,500
        // give now = 1,003,500; with giftTime 1,010,000 the result is 6,500 ms.
        long now = serverTime + (System.currentTimeMillis() - localTime);
        return Math.max(0, giftTime - now);
    }

    private void updateText() {
        // A tick can run before onCreate has looked up the view, and then nothing is drawn.
        if (contentView == null) {
            return;
        }
        long seconds = remaining() / 1000;
        // Hours are not wrapped at 24. Example: 6,500 ms gives 6 s and shows 00:00:06, and 3,725 s
        // shows 01:02:05.
        String time = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        contentView.setText(getContext().getString(R.string.live_gift_countdown_format, time));
    }

    public void showCountdown(long serverTime, long localTime, long giftTime) {
        this.serverTime = serverTime;
        this.localTime = localTime;
        this.giftTime = giftTime;
        // show() runs first so onCreate has set contentView before the first tick draws.
        if (!isShowing()) {
            show();
        }
        // A repeated call restarts the loop with the new times and does not add a second chain.
        handler.removeCallbacks(tick);
        tick.run();
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(tick);
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
