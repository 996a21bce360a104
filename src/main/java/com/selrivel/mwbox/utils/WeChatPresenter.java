/*
 * Picker presenter that the image picker library calls to load thumbnails, build its themed UI,
 * answer click and cancel hooks, and show tips and progress dialogs. getUiConfig builds a fixed
 * colour theme and a view factory that changes only the grid item background and delegates the
 * other views to the library defaults. The camera hook triggers the library's own photo taking,
 * while the item, cancel and complete hooks return false. Tips from overMaxCountTip go through
 * tip, which shows them with the shared ToastUtil instance.
 */
package com.selrivel.mwbox.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXItemView;

import java.util.ArrayList;

import app.settings.GlideHelper;

import com.bumptech.glide.request.RequestOptions;

import app.widget.ToastUtil;

import app.util.AndroidUtils;

import callback.PickerCameraCallback;
import callback.PickerItemCallback;

import ui.PickerUiConfig;
import ui.PickerViewFactory;

/**
 * WeChatPresenter，模仿微信的图片选择UI
 */

public class WeChatPresenter implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem imageItem, int maxWidth, boolean isGif) {
        // The Uri is preferred over the raw path when present. GIFs decode as RGB_565 and are
        // sized to maxWidth, while other images decode as ARGB_8888 with Integer.MIN_VALUE passed
        // to override. The view must be an ImageView or the cast throws.
        GlideHelper.with(view.getContext()).load(imageItem.getUri() != null ? imageItem.getUri() : imageItem.path).apply(new RequestOptions().format(isGif ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)).override(!isGif ? Integer.MIN_VALUE : maxWidth).centerCrop().into(((ImageView) view));
    }

    @Override
    public PickerUiConfig getUiConfig(Context context) {
        PickerUiConfig pickerUiConfig = new PickerUiConfig();
        pickerUiConfig.setThemeColor(Color.parseColor("#09C768"));
        pickerUiConfig.setShowStatusBar(true);
        pickerUiConfig.setPickerBackgroundColor(Color.parseColor("#F5F5F5"));
        pickerUiConfig.setStatusBarColor(Color.BLACK);
        pickerUiConfig.setTitleBarBackgroundColor(Color.BLACK);
        pickerUiConfig.setPreviewBackgroundColor(Color.BLACK);
        pickerUiConfig.setFolderListOpenDirection(2);
        // The margin starts at 0 and is replaced with 100dp converted to pixels only when a
        // context is given, so a null context keeps 0.
        pickerUiConfig.setFolderListMaxMargin(0);
        pickerUiConfig.setCropBackgroundColor(Color.BLACK);
        if (context != null) {
            pickerUiConfig.setFolderListMaxMargin(AndroidUtils.dpToPxRounded(context, 100.0F));
        }
        pickerUiConfig.setViewFactory(new PickerViewFactory() {
            @Override
            public PickerControllerView getTitleBar(Context context) {
                return super.getTitleBar(context);
            }

            @Override
            public PickerFolderItemView getFolderItemView(Context context) {
                return super.getFolderItemView(context);
            }

            @Override
            public PickerItemView getItemView(Context context) {
                // The cast assumes the default factory returns a WXItemView; any other type would
                // throw ClassCastException here.
                WXItemView wxItemView = (WXItemView) super.getItemView(context);
                wxItemView.setBackgroundColor(Color.parseColor("#303030"));
                return wxItemView;
            }

            @Override
            public PreviewControllerView getPreviewControllerView(Context context) {
                return super.getPreviewControllerView(context);
            }

            @Override
            public SingleCropControllerView getSingleCropControllerView(Context context) {
                return super.getSingleCropControllerView(context);
            }

            @Override
            public PickerControllerView getBottomBar(Context context) {
                return super.getBottomBar(context);
            }
        });
        return pickerUiConfig;
    }

    @Override
    public boolean interceptCameraClick(@Nullable Activity activity, PickerCameraCallback callback) {
        //使用库内部提供的拍照逻辑
        callback.takePhoto();
        // The callback is used without a null check, so it must be non-null.
        return true;
    }

    @Override
    public boolean interceptItemClick(@Nullable Activity activity, ImageItem imageItem, ArrayList<ImageItem> allItems,
                                      ArrayList<ImageItem> selectItems, BaseSelectConfig config,
                                      PickerItemAdapter adapter, boolean isAddSuccess, @Nullable PickerItemCallback callback) {
        //如果您需要自定义选择逻辑，请返回true
        return false;
    }

    @Override
    public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectItems) {
        //如果您需要自定义取消选择逻辑，请返回true
        return false;
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectItems, BaseSelectConfig selectConfig) {
        //如果您需要自定义完成选择逻辑，请返回true
        return false;
    }

    @Override
    public void overMaxCountTip(Context context, int maxSelectCount) {
        // The limit is turned into a string and placed into the over_max_count_tip template with
        // String.format; a limit of 9, for example, fills the placeholder with "9".
        WeChatPresenter.this.tip(context, String.format(context.getString(com.selrivel.mwbox.R.string.over_max_count_tip), String.valueOf(maxSelectCount)));
    }

    @Override
    public DialogInterface showProgressDialog(@Nullable Activity activity, ProgressSceneEnum sceneEnum) {
        // Without an activity both tips are empty strings. The crop scene picks the crop tip and
        // every other scene picks the load tip, and the dialog is returned to the caller as a
        // DialogInterface.
        String cropTips = activity != null ? activity.getString(com.selrivel.mwbox.R.string.crop_progress_tip) : "";
        String loadTips = activity != null ? activity.getString(com.selrivel.mwbox.R.string.load_progress_tip) : "";
        return ProgressDialog.show(activity, null, sceneEnum == ProgressSceneEnum.crop ? cropTips : loadTips);
    }

    @Override
    public void tip(Context context, String message) {
        // A null context drops the message silently. Otherwise the context itself is not used,
        // since the ToastUtil singleton shows the message.
        if (context == null) {
            return;
        }
        ToastUtil.getInstance().showMessage(message);
    }
}
