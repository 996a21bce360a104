/*
 * Shows the update prompt. The intent's "content" extra becomes the message text, and confirm and
 * cancel clicks are forwarded to a ChallengeContract as the positive and negative buttons. Its
 * dismiss callback finishes the activity. While UpdateConfig reports a forced update, the cancel
 * button is hidden and the back key is consumed. On creation it also requests storage read and
 * write permission if write access is not granted.
 */
package ezy.boost.update;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selrivel.mwbox.R;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class UpdateDialogActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView messageView;
    public ChallengeContract dialog;

    /**
     * Get the current application version name
     *
     * @param context context
     * @return Current Version Name
     */
    public String getVersionName(Context context) {
        // This default is returned only when the package lookup throws; a null or empty
        // versionName returns "" instead.
        String versionName = "0.0.0";
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }


    @Override
    public void onClick(View v) {
        // dialog is null until onCreate assigns it, so clicks before then are ignored.
        if (dialog != null) {
            int id = v.getId();
            // Views with any other id fall through without effect.
            if (id == R.id.id_confirm) dialog.onClick(DialogInterface.BUTTON_POSITIVE);
            else if (id == R.id.id_cancel) dialog.onClick(DialogInterface.BUTTON_NEGATIVE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);

        Intent intent = getIntent();
        String content = intent.getStringExtra("content");

        dialog = new ChallengeContract(true, new ChallengeContract.DismissListener() {
            @Override
            public void dismiss() {
                UpdateDialogActivity.this.finish();
            }
        });
        messageView = findViewById(R.id.id_message);
        // A missing or empty extra leaves the layout's own text in place.
        if (!TextUtils.isEmpty(content)) messageView.setText(content);
        findViewById(R.id.id_outside).setAlpha(0.9f);
        findViewById(R.id.id_confirm).setOnClickListener(this);

        View negative = findViewById(R.id.id_cancel);
        // INVISIBLE keeps the button's space in the layout, unlike GONE, so the confirm button
        // does not shift position when an update is forced.
        negative.setVisibility(UpdateConfig.getInstance().isForceUpdate() ? View.INVISIBLE : View.VISIBLE);
        negative.setOnClickListener(this);

        findViewById(R.id.id_cancel).setOnClickListener(this);

        // determine permissions
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 0x155 is the request code passed back as requestCode to onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x155);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (UpdateConfig.getInstance().isForceUpdate() && keyCode == KeyEvent.KEYCODE_BACK) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The grant results are not inspected, so a denial leaves the dialog unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
