/*
 * Shows download progress fed by local broadcasts. onCreate inflates the layout, looks up the
 * views and registers a receiver for the action "ezy.boost.update.downloadBroadcast". Each
 * broadcast's long "type" extra is treated as a percentage, written to the text and the bar, and a
 * value of 100 or more closes the activity. The receiver is unregistered in onDestroy, and the
 * back key is consumed while UpdateConfig reports a forced update.
 */
package ezy.boost.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrivel.mwbox.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DownloadDialogActivity extends AppCompatActivity {


    public TextView progressText;
    public ProgressBar progressBar;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra reads as 0%.
            long progress = intent.getLongExtra("type", 0);
            DownloadDialogActivity.this.updateProgress(progress);
        }
    };

    public LocalBroadcastManager broadcastManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download);

        progressBar = findViewById(R.id.id_progress_bar);
        progressText = findViewById(R.id.id_progress_text);

        // register download broadcast receiver
        registerDownloadReceiver();
    }

    public final void registerDownloadReceiver() {
        // broadcastManager is assigned only here, and onDestroy relies on it being set.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ezy.boost.update.downloadBroadcast");
        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregister download broadcast receiver
        broadcastManager.unregisterReceiver(receiver);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so a forced update's progress dialog cannot be
        // dismissed with the back key.
        if (UpdateConfig.getInstance().isForceUpdate() && keyCode == KeyEvent.KEYCODE_BACK) return true;
        return super.onKeyDown(keyCode, event);
    }

    public final void updateProgress(long progress) {
        if (progressText != null) {
            progressText.setText(progress + "%");
            // The long is narrowed to int, so 42 shows "42%" and sets the bar to 42.
            progressBar.setProgress((int) progress);
        }
        // This check sits outside the null check, so the activity still finishes at 100 even if
        // the views were never found.
        if (progress >= 100) finish();
    }

}
