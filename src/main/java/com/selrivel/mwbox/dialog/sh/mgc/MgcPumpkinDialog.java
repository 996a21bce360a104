/*
 * Shows a ranking list in a dialog that appears only after the presenter reports a successful
 * load. loadRank checks the network and asks the presenter for data, and the presenter answers
 * through showRank. On success that callback shows the dialog and fills the adapter; on failure or
 * with no network, onDestroy runs without showing anything. onCreate sizes the window by the
 * current orientation and registers the dialog as an observer of the activity's lifecycle. Every
 * dismiss ends in onDestroy, which removes that observer.
 */
package com.selrivel.mwbox.dialog.sh.mgc;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.sh.ShRankNewBean;
import app.util.AndroidUtils;

import java.util.List;

import app.base.BaseDialog;

/**
 * <p>mgc南瓜排行榜.</p>
 */
public class MgcPumpkinDialog extends BaseDialog<CclxjPlayerPresenter> implements CclxjPlayerContract.CclxjPlayerView, LifecycleObserver {

    /**
     * Created in onCreate, so it is null until the dialog is first shown.
     */
    private MgcPumpkinAdapter adapter;

    /**
     * The portrait flag picks only the style; onCreate sizes the window from the activity's actual
     * orientation.
     */
    public MgcPumpkinDialog(@NonNull BaseActivity activity, boolean portrait) {
        super(activity, portrait ? R.style.center_dialog : R.style.right_theme);
    }

    /**
     * Attaching this dialog as the view is what lets the presenter call showRank on it.
     */
    @Override
    public void initPresenter() {
        presenter = new CclxjPlayerPresenter();
        presenter.attachView(this);
    }

    /**
     * Running onDestroy after every dismiss unregisters the lifecycle observer on each close path,
     * the close button and activity destruction alike.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        onDestroy();
    }

    /**
     * 加载排行榜信息.
     */
    public void loadRank() {
        // When offline the dialog is never shown; onDestroy still runs so the dialog does not
        // linger attached to anything.
        if (AndroidUtils.isNetworkAvailable()) {
            // Requests the ranking with argument 1; the tbj dialog passes 3 to the same call.
            presenter.getShRank(1);
        } else {
            showToast(getString(R.string.network_error));
            onDestroy();
        }
    }

    @Override
    public void showRank(boolean success, List<ShRankNewBean> list) {
        // show() must come first: a Dialog runs onCreate on its first show, and onCreate is what
        // creates the adapter used on the next line.
        if (success) {
            show();
            adapter.notifyDataChanged(true, list);
        } else {
            onDestroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        // dismiss then calls onDestroy, which removes this observer. A dialog that was never shown
        // is left alone.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sh_pumpkin);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Portrait uses the screen width capped at 325dp plus 20dp. For example, a 1080 px screen
        // at density 3 gives a cap of 975 + 60 = 1035, so width is 1035. The root height is 1035 ×
        // 0.9785 = 1012.7, truncated to 1012.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏 普通
            int width = AndroidUtils.getScreenWidth(activity);
            int max = getDimen(R.dimen.dimen_325dp) + getDimen(R.dimen.dimen_20dp);
            if (width >= max) {
                width = max;
            }
            params.width = width;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            // set height
            LinearLayout llRoot = findViewById(R.id.ll_root);
            ViewGroup.LayoutParams llParams = llRoot.getLayoutParams();
            llParams.height = (int) ((double) width * 0.9785);
            llRoot.setLayoutParams(llParams);
            // title
            findViewById(R.id.ll_title).setBackgroundResource(R.mipmap.mgc_pk1);
        } else {
            // 横屏 宽屏
            params.width = (int) ((double) AndroidUtils.getScreenHeight(activity) * 0.79075);
            // In landscape the width comes from the screen height: a 1080 px height gives 1080 ×
            // 0.79075 = 854.01, so 854. The dialog then fills the full height at the end edge.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.END;
            window.setAttributes(params);
            // set height
            LinearLayout llRoot = findViewById(R.id.ll_root);
            ViewGroup.LayoutParams llParams = llRoot.getLayoutParams();
            llParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            llRoot.setLayoutParams(llParams);
            // bottom
            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            // title
            findViewById(R.id.ll_title).setBackgroundResource(R.mipmap.mgc_pk7);
        }
        // Registered on each onCreate and removed in onDestroy.
        activity.getLifecycle().addObserver(this);
        // rv
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter = new MgcPumpkinAdapter());
        // btn
        findViewById(R.id.v_close).setOnClickListener(this::onCloseClicked);
    }

    /**
     * Goes through dismiss so the observer is removed as well.
     */
    private void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * The null check on activity guards the observer removal.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
    }
}
