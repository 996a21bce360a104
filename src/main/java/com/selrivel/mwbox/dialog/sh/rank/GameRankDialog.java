/*
 * Displays a rank list in one of two layouts, chosen by the constructor's fullScreen flag. One is
 * a centred panel whose width comes from a dimension resource and whose title image follows
 * rankType. The other is a trailing-edge panel sized from the screen height. loadRank checks the
 * network, maps rankType to an index and asks ShRankPresenter. The presenter replies through
 * showRank, which either shows the dialog and fills the adapter or tears it down. onCreate
 * registers the dialog as an observer of the host activity's lifecycle, and onDestroy removes it.
 * dismiss() always ends in onDestroy, which nulls the binding.
 */
package com.selrivel.mwbox.dialog.sh.rank;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AndroidUtils;
import app.util.ImageLoader;

import app.base.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.sh.ShRankNewBean;
import com.selrivel.mwbox.databinding.DialogGameRankBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 盲盒rank活动
 */
public class GameRankDialog extends BaseDialog<ShRankPresenter> implements GameRankContract.View2, LifecycleObserver {

    public boolean fullScreen;
    public int rankType;

    @Nullable
    public GameRankAdapter adapter;

    @Nullable
    public DialogGameRankBinding binding;

    public GameRankDialog(@NotNull BaseActivity<?> mContext, boolean fullScreen, int rankType) {
        // The dialog's style is picked from the same flag as the layout: u for full screen, E
        // otherwise.
        super(mContext, fullScreen ? R.style.u : R.style.E);
        this.fullScreen = fullScreen;
        this.rankType = rankType;
    }

    /**
     * 关闭rank
     */
    public static void onCloseClick(GameRankDialog dialog, View view){
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogGameRankBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());
        Window window = this.getWindow();
        // onCreate needs an attached window. Without one it throws instead of continuing with a
        // null window.
        if (window == null) {
            throw new IllegalStateException("Required value was null.");
        } else {
            WindowManager.LayoutParams wl = window.getAttributes();

            int width;
            if (this.fullScreen) {
                // In full screen, every image height is width times a ratio. For example, a width
                // of 1000 px and a ratio of 0.9785 gives a second image of 978 px.
                width = this.getDimensionPixelSize(R.dimen.N0);
                wl.width = width;
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wl.gravity = Gravity.CENTER;
                window.setAttributes(wl);
                // The title ratio and drawable follow rankType. Any other type yields ratio 0, so
                // the title height is 0, and drawable 0.
                this.setViewHeightRatio(this.getBinding().firstImage, width, this.getTitleRatio());
                this.setViewHeightRatio(this.getBinding().secondImage, width, 0.9785F);
                this.setViewHeightRatio(this.getBinding().thirdImage, width, 0.208206F);
                ImageLoader.loadResource(this.getBinding().firstImage, this.getTitleDrawable());
                ImageLoader.loadResource(this.getBinding().secondImage, R.drawable.T7);
                ImageLoader.loadResource(this.getBinding().thirdImage, R.drawable.U7);
            } else {
                // The panel width is 0.79075 of the screen height. For example, 1080 px gives
                // 854.01, which is truncated to 854 px.
                width = (int)(AndroidUtils.getScreenHeight(this.context) * 0.79075);
                wl.width = width;
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Gravity.END puts the panel on the trailing edge.
                wl.gravity = Gravity.END;
                window.setAttributes(wl);
                this.setViewHeightRatio(this.getBinding().firstImage, width, 0.28308F);
                this.setViewHeightRatio(this.getBinding().secondImage, width, 0.9785F);
                // The side panel uses only two images, so the third is removed from the layout.
                this.getBinding().thirdImage.setVisibility(View.GONE);
                ImageLoader.loadResource(this.getBinding().firstImage, R.drawable.Y7);
                ImageLoader.loadResource(this.getBinding().secondImage, R.drawable.T7);
            }

            //监听生命周期
            this.context.getLifecycle().addObserver(this);
            //点击空白处关闭
            this.getBinding().view.setOnClickListener((view) -> onCloseClick(GameRankDialog.this, view));

            //recycle view初始化
            this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
            // Dialog.show() runs onCreate on the first show, so showRank finds the adapter already
            // built once it has called show().
            this.adapter = new GameRankAdapter();
            this.getBinding().recyclerView.setAdapter(this.adapter);
        }
    }

    @Override
    public void initPresenter() {
        this.presenter = new ShRankPresenter();
        this.presenter.attachView(this);
    }

    @Override
    public void showRank(boolean isShow, @Nullable List<ShRankNewBean> rankBeans) {
        if (isShow) {
            this.show();
            GameRankAdapter rankAdapter = this.adapter;
            if (rankAdapter != null) {
                rankAdapter.setItems(rankBeans);
            }
        } else if (this.isShowing()) {
            this.dismiss();
        } else {
            this.onDestroy();
        }
    }

    public final DialogGameRankBinding getBinding() {
        return binding;
    }

    public final boolean isFullScreen() {
        return this.fullScreen;
    }

    public final void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    /**
     * 关闭dialog
     */
    public void dismiss(){
        // Every dismissal also destroys the dialog. After this, getBinding returns null and the
        // lifecycle observer is gone.
        super.dismiss();
        onDestroy();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        if (context != null) {
            context.getLifecycle().removeObserver(this);
        }
    }

    public final int getRankType() {
        return rankType;
    }

    public final void setRankType(int rankType) {
        this.rankType = rankType;
    }

    /**
     * Gives the title image's height-to-width ratio for rankType. For example, with type 999 and a
     * width of 1000 px, the title is 578 px tall.
     */
    public final float getTitleRatio(){
        float ratio = 0;
        switch (rankType){
            case 5:
                ratio = 0.56206F;
                break;
            case 999:
                ratio = 0.5785F;
                break;
            case 1002:
                ratio = 0.59786F;
                break;
            case 1000:
                ratio = 0.59795F;
                break;
        }
        return ratio;
    }

    /**
     * Maps rankType to the index the presenter requests: 1000 to 1, 5 to 2, 999 to 3, 1002 to 4,
     * and any other value to 0.
     */
    public final int getRankIndex(){
        int index = 0;
        switch (rankType){
            case 5:
                index = 2;
                break;
            case 999:
                index = 3;
                break;
            case 1002:
                index = 4;
                break;
            case 1000:
                index = 1;
                break;
        }
        return index;
    }

    /**
     * Uses the same four types as getTitleRatio. An unknown type returns resource 0.
     */
    public final int getTitleDrawable(){
        int ratio = 0;
        switch (rankType){
            case 5:
                ratio = R.drawable.X7;
                break;
            case 999:
                ratio = R.drawable.Z7;
                break;
            case 1002:
                ratio = R.drawable.a8;
                break;
            case 1000:
                ratio = R.drawable.S7;
                break;
        }
        return ratio;
    }

    /**
     * 设置View的宽高比例
     * @param view view
     * @param width 宽
     * @param ratio 比例
     */
    public final void setViewHeightRatio(View view, int width, float ratio){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The height is truncated: 900 × 0.208206 = 187.39 becomes 187. The view must already have
        // layout params from its inflated layout.
        params.height = (int)((float)width * ratio);
        view.setLayoutParams(params);
    }

    /**
     * 拉取rank数据
     */
    public final void loadRank(){
        // When offline, it shows the M8 string as a toast and tears the dialog down without
        // sending a request.
        if (!AndroidUtils.isNetworkAvailable()){
            this.showToastMessage(getStringById(R.string.M8));
            this.onDestroy();
        } else {
            this.presenter.getShRank(getRankIndex());
        }
    }

    /**
     * 绑定ui生命周期
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onActivityDestroy() {
        // The dialog is dismissed only while showing. dismiss() then also runs onDestroy, which
        // unregisters this observer.
        if (isShowing()){
            this.dismiss();
        }
    }
}
