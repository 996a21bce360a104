/*
 * Shows a dialog with three toggle views for background music, game sound effects and platform
 * button sounds, and applies the chosen combination on confirm. onCreate inflates the layout,
 * sizes the window for full-screen or side mode, finds the toggles and registers the dialog as an
 * observer of the activity's lifecycle. syncChecks then loads the toggle states, so it must run
 * after show() has created the views. Clicks flip each toggle's selected state, and confirm reads
 * those states, sends or stores them, and passes them to the listener. When selfManaged is true,
 * dismiss also drops the listener and the observer.
 */
package com.selrivel.mwbox.dialog.game.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;

import app.base.BaseDialog;

import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;

import app.util.AndroidUtils;
import app.util.SpUtils;

/**
 * 设置弹窗
 *
 */
public class GameSettingDialog extends BaseDialog implements View.OnClickListener, LifecycleObserver {

    /**
     * Toggle views found in onCreate, each holding its setting as its selected state; they stay
     * null until the dialog has been shown once.
     */
    public View bgCheck;
    public View gameCheck;
    public View btnCheck;
    //是否全屏模式
    public boolean fullScreen;
    /**
     * Receives onConfirm; when it is null, confirm dismisses the dialog itself.
     */
    public GameSettingListener listener;

    /**
     * 是否自身管理
     */
    public boolean selfManaged;

    /**
     * Self-managed form: every dismiss clears the listener and unregisters the observer, so a
     * listener is supplied later through allShow. The style id depends on fullScreen.
     */
    public GameSettingDialog(@NonNull BaseActivity activity, boolean fullScreen) {
        super(activity, fullScreen ? R.style.u : R.style.E);
        this.fullScreen = fullScreen;
        selfManaged = true;
    }

    /**
     * Caller-managed form: dismiss leaves the listener and lifecycle observer in place, and the
     * observer stays registered until onDestroy is called.
     */
    public GameSettingDialog(@NonNull BaseActivity activity, boolean fullScreen, GameSettingListener listener) {
        super(activity, fullScreen ? R.style.u : R.style.E);
        this.fullScreen = fullScreen;
        selfManaged = false;
        this.listener = listener;
    }

    /**
     * Replaces the listener and shows the dialog, then reloads every toggle from settings,
     * discarding any unconfirmed toggling from an earlier showing.
     */
    public void allShow(GameSettingListener listener) {
        this.listener = listener;
        show();
        syncChecks();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // In self-managed mode the listener is dropped and onDestroy removes the lifecycle
        // observer on each dismiss.
        if (selfManaged) {
            listener = null;
            onDestroy();
        }
    }

    @Override
    public void onShow() {
    }

    /**
     * Dismisses the dialog when the host activity is destroyed, so its window is not left showing
     * over a destroyed activity; it only fires while the dialog is registered as an observer.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Both s8 and r8 dismiss, because onCreate makes only one of them visible depending on the
        // mode.
        if (viewId == R.id.s8 || viewId == R.id.r8) {
            //关闭
            dismiss();
        } else if (viewId == R.id.Ui) {
            //背景音乐
            bgCheck.setSelected(!bgCheck.isSelected());
        } else if (viewId == R.id.kk) {
            //游戏音效
            gameCheck.setSelected(!gameCheck.isSelected());
        } else if (viewId == R.id.Vi) {
            //平台按钮音效
            btnCheck.setSelected(!btnCheck.isSelected());
        } else if (viewId == R.id.Cj) {
            //确认
            if (AndroidUtils.isFastClick()) return;
            // Repeated quick taps are ignored by the isFastClick check above; the toggles' current
            // selected states, not saved settings, are what get confirmed.
            confirm(bgCheck.isSelected(), gameCheck.isSelected(), btnCheck.isSelected());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.B0);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full-screen mode centres the window and takes both sizes from the screen width, with the
        // width reduced by the q1 dimension; the other mode fills the height, anchors to the end
        // edge and takes its width from the screen height minus q1.
        if (fullScreen) {
            params.height = AndroidUtils.getScreenWidth(activity);
            params.width = AndroidUtils.getScreenWidth(activity) - getDimensionById(R.dimen.q1);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            findViewById(R.id.Wb).setBackground(getDrawableById(R.drawable.Wa));
        } else {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = AndroidUtils.getScreenHeight(activity) - getDimensionById(R.dimen.q1);
            params.gravity = Gravity.END;
            window.setAttributes(params);
            findViewById(R.id.Wb).setBackground(getDrawableById(R.drawable.td));
        }
        View fullCloseView = findViewById(R.id.s8);
        View normalCloseView = findViewById(R.id.r8);
        // Only the dismiss view for the current mode is visible; INVISIBLE keeps the other view's
        // space in the layout.
        if (fullScreen) {
            fullCloseView.setVisibility(View.VISIBLE);
            normalCloseView.setVisibility(View.INVISIBLE);
        } else {
            fullCloseView.setVisibility(View.INVISIBLE);
            normalCloseView.setVisibility(View.VISIBLE);
        }

        // The observer is added only when the dialog is created, which happens on first show;
        // onDestroy removes it.
        activity.getLifecycle().addObserver(this);
        bgCheck = findViewById(R.id.Ui);
        gameCheck = findViewById(R.id.kk);
        btnCheck = findViewById(R.id.Vi);

        bgCheck.setOnClickListener(this);
        gameCheck.setOnClickListener(this);
        btnCheck.setOnClickListener(this);

        fullCloseView.setOnClickListener(this);
        normalCloseView.setOnClickListener(this);

        findViewById(R.id.Cj).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Encodes the two sound toggles with bg counting 1 and game counting 2, so both off sends 0,
     * bg only 1, game only 2 and both 3; for example bg=true, game=false sends
     * buildSoundRequest(1). For logged-in users the value goes over the game room socket and those
     * two settings are not stored; for logged-out users they are written to SpUtils instead. The
     * button setting is stored in both cases. With a listener, closing the dialog is left to it;
     * without one, confirm dismisses.
     */
    public final void confirm(boolean bg, boolean game, boolean btn) {
        if (App.getAppConfig().isLoggedIn()) {
            if (!bg && !game) {
                GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildSoundRequest(0));
            } else if (bg && !game) {
                GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildSoundRequest(1));
            } else if (!bg && game) {
                GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildSoundRequest(2));
            } else if (bg && game) {
                GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildSoundRequest(3));
            }
        } else {
            SpUtils.putBoolean("game_all_bg", bg);
            SpUtils.putBoolean("game_all_game", game);
        }
        SpUtils.putBoolean("game_all_btn", btn);
        GameSettingListener listener = this.listener;
        if (listener != null) {
            listener.onConfirm(this, bg, game, btn);
        } else {
            dismiss();
        }
    }

    /**
     * Loads the toggle states only on the first showing, which is detected by btnCheck still being
     * null before show() runs onCreate; later showings keep whatever the toggles held when the
     * dialog was last closed.
     */
    public void display() {
        if (btnCheck == null) {
            show();
            syncChecks();
        } else {
            show();
        }
    }

    /**
     * Logged-in users always see background off and game effects on, not stored values; otherwise
     * both come from SpUtils and default to on when never saved. The button setting is read from
     * SpUtils either way.
     */
    public final void syncChecks() {
        bgCheck.setVisibility(View.VISIBLE);
        gameCheck.setVisibility(View.VISIBLE);
        btnCheck.setVisibility(View.VISIBLE);
        if (App.getAppConfig().isLoggedIn()) {
            bgCheck.setSelected(false);
            gameCheck.setSelected(true);
        } else {
            bgCheck.setSelected(SpUtils.getBoolean("game_all_bg", true));
            gameCheck.setSelected(SpUtils.getBoolean("game_all_game", true));
        }
        btnCheck.setSelected(SpUtils.getBoolean("game_all_btn", true));
    }

    /**
     * Callback for confirm; the dialog is passed in so the implementer can close it, because
     * confirm does not dismiss when a listener is set.
     */
    public interface GameSettingListener {
        /**
         * 点击确认
         *
         * @param dialog 弹窗
         * @param bg     背景音乐
         * @param game   游戏音效
         * @param btn    平台按钮音效
         */
        void onConfirm(Dialog dialog, boolean bg, boolean game, boolean btn);
    }
}
