/*
 * Asks the user to confirm spending one card in the current round and, on confirmation, sends a
 * card-use request over the game room socket. A caller passes the item id and the card count to
 * showShareCard, which opens the dialog and fills both texts. The confirm click checks the network
 * and then the socket, and sends and closes only when both pass. The dialog width and the
 * visibility of the io view depend on the screen orientation.
 */
package app.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.RefreshView;

import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;
import app.util.AndroidUtils;

import app.base.BaseDialog;

public class ShareDialog extends BaseDialog<SharePresenter> implements DialogContracts.DialogView
        , View.OnClickListener {

    /**
     * Both views are looked up in onCreate, so they stay null until the dialog has been shown
     * once.
     */
    public RefreshView sharedCardView, hintView;

    public String itemId;

    public ShareDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l0);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // Portrait uses the l0 width and hides the io view; any other orientation uses the q0
        // width and shows it.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = getDimen(R.dimen.l0);
            findViewById(R.id.io).setVisibility(View.GONE);
        } else {
            params.width = getDimen(R.dimen.q0);
            findViewById(R.id.io).setVisibility(View.VISIBLE);
        }

        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        sharedCardView = findViewById(R.id.bn);
        hintView = findViewById(R.id.dn);

        findViewById(R.id.m8).setOnClickListener(this);
        findViewById(R.id.J9).setOnClickListener(this);

    }

    @Override
    public void initPresenter() {
        dialogPresenter = new SharePresenter();
        dialogPresenter.attachView(this);
    }

    /**
     * show() comes first because the text views are found in onCreate, which runs on the first
     * show; setting text earlier on that first call would hit null fields. For cardNum "3" the
     * card text ends in "x3".
     */
    public void showShareCard(String itemId, String cardNum) {
        this.itemId = itemId;
        show();
        sharedCardView.setSpannableText(String.format("独享卡 x%s", cardNum));
        hintView.setSpannableText("本局需要消耗 1 张");
    }

    /**
     * Shows a toast and returns false when the device is offline or the game room socket is
     * disconnected, checked in that order.
     */
    public boolean isOpen() {
        if (!AndroidUtils.isNetworkAvailable()) {
            showToast(getString(R.string.M8));
            return false;
        } else if (!GameRoomSocket.getInstance().isConnected()) {
            showToast(getString(R.string.i3));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m8) {
            dismiss();
        } else if (id == R.id.J9) {
            // On a failed check the dialog stays open so the user can retry; the request carries
            // "1" and the item id stored by showShareCard.
            if (isOpen()) {
                GameRoomSocket.getInstance().send(GameRequestBuilder.buildUserCardRequest("1", itemId));
                dismiss();
            }
        }
    }
}
