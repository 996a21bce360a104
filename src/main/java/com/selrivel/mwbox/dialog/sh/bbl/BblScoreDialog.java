/*
 * Lists rank entries through BblScoreAdapter, laid out as a centered card in portrait or as a
 * full-height panel at the end edge in landscape. initPresenter creates the presenter, loadRank
 * asks it for data, and onRankLoaded, the RankView callback, shows the dialog and fills the
 * adapter only on success. The dialog observes the activity lifecycle from onCreate until
 * onDestroy, which dismiss also calls, so an activity destroyed while the dialog is showing closes
 * it.
 */
package com.selrivel.mwbox.dialog.sh.bbl;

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

import app.base.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.sh.ShRankNewBean;
import app.util.AndroidUtils;

import java.util.List;

public class BblScoreDialog extends BaseDialog<BblScorePresenter> implements BblScoreContract.RankView, LifecycleObserver {

    private BblScoreAdapter adapter;

    /**
     * The style comes from the isVerticalScreen flag, while onCreate picks the layout from the
     * activity's actual orientation. The two choices are made independently.
     */
    public BblScoreDialog(@NonNull BaseActivity activity, boolean isVerticalScreen) {
        super(activity, isVerticalScreen ? R.style.center_dialog : R.style.right_theme);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void initPresenter() {
        presenter = new BblScorePresenter();
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bbl_score);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // In portrait, the width is the screen width capped at 325dp plus 20dp, and the list root
        // is 0.9785 of that width tall. For example, a 1080 px screen with a cap that resolves to
        // 1035 px gives a window 1035 px wide and a list 1012 px tall.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int pxWidth = AndroidUtils.getScreenWidth(activity);
            int maxWidth = getDimen(R.dimen.dimen_325dp) + getDimen(R.dimen.dimen_20dp);
            pxWidth = pxWidth >= maxWidth ? maxWidth : pxWidth;
            p.width = pxWidth;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.CENTER;
            window.setAttributes(p);

            LinearLayout linearLayout = findViewById(R.id.ll_root);
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            params.height = (int) (pxWidth * 0.9785);
            linearLayout.setLayoutParams(params);

            findViewById(R.id.ll_title).setBackgroundResource(R.mipmap.mgc_pk6);
        } else {
            // In landscape, the width is 0.79075 of the screen height, so a screen 1080 px high
            // gives 854 px. The panel sits at the end edge at full height, and the bottom bar is
            // hidden.
            p.width = (int) (AndroidUtils.getScreenHeight(activity) * 0.79075);
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
            p.gravity = Gravity.END;
            window.setAttributes(p);

            LinearLayout linearLayout = findViewById(R.id.ll_root);
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            linearLayout.setLayoutParams(params);

            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            findViewById(R.id.ll_title).setBackgroundResource(R.mipmap.mgc_pk7);
        }
        // Paired with removeObserver in onDestroy.
        activity.getLifecycle().addObserver(this);
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter = new BblScoreAdapter());
        findViewById(R.id.v_close).setOnClickListener(this::onCloseClick);
    }

    /**
     * Dismissing also runs onDestroy, which unregisters the observer. The failure paths call
     * onDestroy directly without dismissing.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onRankLoaded(boolean success, List<ShRankNewBean> list) {
        if (!success) {
            onDestroy();
        } else {
            show();
            adapter.notifyDataChanged(true, list);
        }
    }

    /**
     * Without a network, a toast is shown and the dialog is torn down. Otherwise the presenter is
     * asked for the rank with argument 2, and the dialog only appears once onRankLoaded reports
     * success.
     */
    public void loadRank() {
        if (!AndroidUtils.isNetworkConnected()) {
            showToast(getResString(R.string.network_error));
            onDestroy();
        } else {
            presenter.getShRank(2);
        }
    }
}
