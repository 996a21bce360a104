/*
 * Centered room dialog that switches between two states. showRoomInfo records the room identifiers
 * and locks the dialog open with only a refresh countdown. showIdle makes it cancellable and
 * brings back the close button. Refresh checks network and socket state, then sends a refresh
 * request over the shared GameRoomSocket. Invite opens a lazily built FeedbackDialog with the
 * stored identifiers. Dismissing this dialog also dismisses and tears down that child, so the next
 * invite builds a fresh one.
 */
package app.dialog3;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.base.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.CountDownTextView;
import com.selrivel.mwbox.widget.RefreshView;

import app.util.AndroidUtils;

import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;

/**
 * 邀约提示框*
 */
public class RoomInviteDialog extends BaseDialog {

    public RefreshView statusText;
    public RefreshView hintText;
    public CountDownTextView refreshCountdown;
    public RefreshView inviteButton;
    public RefreshView closeButton;
    //独立反馈框
    public FeedbackDialog feedbackDialog;
    /**
     * Room context forwarded to the feedback dialog. Only showRoomInfo sets these fields, so they
     * stay null until it has been called.
     */
    public String userId;
    public String roomId;
    public String gameId;
    public String serverId;

    public RoomInviteDialog(@NonNull BaseActivity context) {
        super(context, R.style.CenterDialog);
    }

    @Override
    public void createPresenter() {
    }

    /**
     * Builds the child dialog on first use. dismiss() nulls the field, so each dismissal is
     * followed by a fresh instance whose submission counters start at zero.
     */
    public final FeedbackDialog getFeedbackDialog() {
        if (feedbackDialog == null) {
            feedbackDialog = new FeedbackDialog(activity);
        }
        return feedbackDialog;
    }

    private void onInviteClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            // roomId is passed as the report target, so the feedback names the room, with userId
            // as the reporter.
            getFeedbackDialog().setReportTarget(roomId, gameId, serverId, userId);
        }
    }

    //刷新
    private void onRefreshClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            // When isOpen fails, no request is sent and the countdown does not restart; isOpen has
            // already shown the reason as a toast.
            if (!isOpen()) {
                return;
            }
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildRefreshRequest());
            // The countdown starts only after the request has been handed to the socket.
            refreshCountdown.startCountDown();
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_room_invite);
        /*获取当前的window*/
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Wrap-content width, unlike the feedback dialog's full width, keeps this box sized to its
        // content in the centre.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
        statusText = findViewById(R.id.tv_status);
        hintText = findViewById(R.id.tv_hint);
        inviteButton = findViewById(R.id.tv_invite);
        refreshCountdown = findViewById(R.id.tv_countdown);
        closeButton = findViewById(R.id.tv_close);
        inviteButton.setOnClickListener(this::onInviteClick);
        refreshCountdown.setOnClickListener(this::onRefreshClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null if onCreate never ran, so the countdown is only cancelled when the
        // views were set up.
        if (refreshCountdown != null) {
            refreshCountdown.cancelCountDown();
        }
    }

    /**
     * Checks device network first, then the room socket. It returns false with a toast naming the
     * first check that fails.
     */
    public boolean isOpen(){
        if (!AndroidUtils.isNetworkAvailable()) {
            showToastMessage(getString(R.string.network_unavailable));
            return false;
        }
        if (!GameRoomSocket.getInstance().isConnected()) {
            showToastMessage(getString(R.string.room_not_connected));
            return false;
        }
        return true;
    }

    /**
     * 显示房间信息，此时不可取消，只能刷新*
     */
    public void showRoomInfo(String roomId, String gameId, String serverId, String userId) {
        this.roomId = roomId;
        this.gameId = gameId;
        this.serverId = serverId;
        this.userId = userId;
        // show() runs before the views are touched, because they are only found in onCreate on the
        // first show.
        show();
        // In this state neither touch-outside nor back closes the dialog, and the close button is
        // hidden. It closes only when code calls dismiss(), or once showIdle makes it cancellable
        // again.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        closeButton.setVisibility(View.GONE);
        refreshCountdown.setVisibility(View.VISIBLE);
        statusText.setSpannableText(getString(R.string.room_info_title));
        hintText.setSpannableText(getString(R.string.room_info_hint));
    }

    /**
     * 更新房间空闲状态
     **/
    public void showIdle() {
        // Does nothing unless the dialog is showing, so it never reopens a closed dialog. It
        // reverses what showRoomInfo locked.
        if (isShowing()) {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            closeButton.setVisibility(View.VISIBLE);
            refreshCountdown.setVisibility(View.GONE);
            statusText.setSpannableText(getString(R.string.room_idle_title));
            hintText.setSpannableText(getString(R.string.room_idle_hint));
        }
    }

    @Override
    public void dismiss() {
        // The child is closed after this dialog, and its onDestroy is called directly before the
        // reference is dropped. Any exception in that teardown is printed and kept from leaving
        // dismiss().
        super.dismiss();
        try {
            if (feedbackDialog != null) {
                if (feedbackDialog.isShowing()) {
                    feedbackDialog.dismiss();
                }
                feedbackDialog.onDestroy();
                feedbackDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
