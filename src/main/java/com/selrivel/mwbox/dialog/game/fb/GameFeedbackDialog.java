/*
 * Shows a feedback dialog for a game session. showFeedbackDialog displays it, stores the session
 * ids and asks the presenter for the option list, which comes back through showFeedbackTypes into
 * the adapter. Tapping a row moves the adapter's selection, and the submit button sends the
 * selected option's content with the stored ids. The dialog observes the host activity's lifecycle
 * so it is dismissed when the activity is destroyed, and dismiss always detaches that observer.
 */
package com.selrivel.mwbox.dialog.game.fb;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.FKBean;

import java.util.List;

import app.util.AndroidUtils;
import app.util.ImageLoader;

import app.base.BaseDialog;

/**
 * 游戏问题反馈
 */
public class GameFeedbackDialog extends BaseDialog<GameFeedbackPresenter>
        implements GameFeedbackContract.View2, View.OnClickListener, LifecycleObserver {

    public GameFeedbackAdapter adapter;

    public String gameId;
    public String roomId;
    public String accountId;
    public String extraInfo;

    public GameFeedbackDialog(@NonNull BaseActivity activity) {
        // The theme is chosen by the activity's orientation at construction, separately from the
        // size applied in onCreate.
        super(activity, activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? R.style.u : R.style.v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Running onDestroy here removes the lifecycle observer on every dismissal, not only when
        // the activity is destroyed.
        onDestroy();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        // Checking isShowing skips a second dismiss and teardown for a dialog that is already
        // closed.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.F0);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            int height = AndroidUtils.getScreenHeight(activity);
            //横屏
            attributes.width = (int) (height * 1.1f);
            attributes.height = height;
        }
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        //监听生命周期
        activity.getLifecycle().addObserver(this);
        ImageLoader.loadResource(findViewById(R.id.Q8), R.drawable.j5);

        RecyclerView recyclerView = findViewById(R.id.og);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GameFeedbackAdapter();
        recyclerView.setAdapter(adapter);
        //点击选中
        adapter.setOnItemClickListener(
                (quickAdapter, itemView, position) -> {
                    // notifyDataSetChanged redraws every row, so the old selection loses its
                    // marker. Tapping the row that is already selected does nothing.
                    if (adapter.selectedPosition != position) {
                        adapter.selectedPosition = position;
                        adapter.notifyDataSetChanged();
                    }
                }
        );
        //关闭
        findViewById(R.id.p8).setOnClickListener(this);
        //提交
        findViewById(R.id.Cj).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) activity.getLifecycle().removeObserver(this);
    }

    @Override
    public void initPresenter() {
        presenter = new GameFeedbackPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.p8) {
            //关闭
            dismiss();
        } else if (id == R.id.Cj) {
            //提交
            FKBean bean = adapter.getItem(adapter.selectedPosition);
            // If getItem returns null for selectedPosition, for example before the list is filled,
            // nothing is sent.
            if (bean == null) return;
            if (!AndroidUtils.isNetworkAvailable()) {
                showToastMessage(getStringById(R.string.M8));
            } else if (AndroidUtils.isScrollTooFast(60 * 1000)) {
                showToastMessage("1分钟内不可重复报修");
            } else {
                presenter.submitFeedback(gameId, roomId, accountId, bean.content, extraInfo);
            }
        }
    }

    @Override
    public void showFeedbackTypes(List<FKBean> list) {
        adapter.notifyDataChanged(true, list);
    }

    public void showFeedback(int type, String gameId, String roomId, String accountId) {
        // Passes an empty extraInfo.
        showFeedbackDialog(type, gameId, roomId, accountId, "");
    }

    public void showFeedbackDialog(int type, String gameId, String roomId, String accountId, String extraInfo) {
        // show() runs first so that, on a first display, onCreate has created the adapter that
        // loadFeedbackOptions fills synchronously through showFeedbackTypes.
        show();
        this.gameId = gameId;
        this.roomId = roomId;
        this.accountId = accountId;
        this.extraInfo = extraInfo;
        presenter.loadFeedbackOptions(type);
    }
}
