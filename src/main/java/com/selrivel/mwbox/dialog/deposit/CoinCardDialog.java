/*
 * Shows a dialog listing coin cards in a RecyclerView and lets the user toggle one card's in-use
 * flag. The constructor picks the style from fullScreen. onCreate places the window either as a
 * full-width bottom sheet or as a full-height panel on the end edge, then wires the adapter.
 * showCoinCards loads the data. Each toggle is passed to the OnCoinCardSelectListener as the same
 * bean object, so the caller sees the changed mUse value.
 */
package com.selrivel.mwbox.dialog.deposit;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.pay.CoinCardBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.List;

import app.util.AndroidUtils;
import app.base.BaseDialog;

/**
 * <p>description：掘金卡选择dialog</p>
 */
public class CoinCardDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public boolean fullScreen;
    public CoinCardAdapter coinCardAdapter;
    public OnCoinCardSelectListener selectListener;

    /**
     * fullScreen is kept because onCreate runs later and reads it again to choose the window size,
     * gravity and background.
     */
    public CoinCardDialog(@NonNull BaseActivity activity, boolean fullScreen, OnCoinCardSelectListener selectListener) {
        super(activity, fullScreen ? R.style.q : R.style.E);
        this.fullScreen = fullScreen;
        this.selectListener = selectListener;
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Z);
        // 设置dialog显示的位置
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (fullScreen) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // In fullScreen mode the window is full width, takes its height from a dimension
            // resource and is pinned to the bottom.
            params.height = getDimensionPixel(R.dimen.U0);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            findViewById(R.id.s2).setBackgroundResource(R.drawable.ua);
        } else {
            params.width = AndroidUtils.getScreenHeight(activity);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.END;
            window.setAttributes(params);
            findViewById(R.id.s2).setBackgroundResource(R.drawable.ta);
        }
        RecyclerView recyclerView = findViewById(R.id.og);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        coinCardAdapter = new CoinCardAdapter();
        recyclerView.setAdapter(coinCardAdapter);
        // When the list is empty, the adapter shows this inflated empty layout instead of rows.
        coinCardAdapter.setEmptyView(LayoutInflater.from(this.activity).inflate(R.layout.Q4, null));
        coinCardAdapter.setOnItemChildClickListener(this);
        // 设置关闭按钮
        findViewById(R.id.Bj).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 关闭dialog
        if (v.getId() == R.id.Bj) {
            dismiss();
        }
    }

    public void showCoinCards(List<CoinCardBean> coinCardList) {
        // show() must come first because Android runs onCreate on the first show, and onCreate is
        // where coinCardAdapter is created; notifying before that would use a null adapter.
        show();
        coinCardAdapter.notifyDataChanged(true, coinCardList);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CoinCardBean coinCard = coinCardAdapter.getItem(position);
        // Taps on a missing row are dropped, as are rapid repeats that AndroidUtils.isFastClick
        // reports, so one tap cannot toggle the card twice.
        if (coinCard == null || AndroidUtils.isFastClick()) {
            return;
        }
        // 使用掘金卡
        if (view.getId() == R.id.cn) {
            // Flipping mUse in place and redrawing only this row makes CoinCardAdapter swap the
            // label between "use" and "cancel use".
            coinCard.mUse = !coinCard.mUse;
            coinCardAdapter.notifyItemChanged(position);
            if (this.selectListener != null) {
                this.selectListener.onCoinCardSelected(coinCard);
            }
        }
    }

    /**
     * Callback fired after each toggle; GamePlayDialog passes its showCoinCard method here.
     */
    public interface OnCoinCardSelectListener {
        void onCoinCardSelected(CoinCardBean coinCardBean);
    }
}
