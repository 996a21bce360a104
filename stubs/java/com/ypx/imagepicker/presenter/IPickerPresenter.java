// Stand-in for the YPX image picker (com.ypx.imagepicker): the app's hooks into the picker (image loading,
// UI, tips, progress, and the chance to take over clicks).
package com.ypx.imagepicker.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ProgressSceneEnum;

import java.util.ArrayList;

import callback.PickerCameraCallback;
import callback.PickerItemCallback;
import ui.PickerUiConfig;

public interface IPickerPresenter {
    void displayImage(View view, ImageItem item, int maxWidth, boolean isGif);

    PickerUiConfig getUiConfig(Context context);

    void tip(Context context, String message);

    void overMaxCountTip(Context context, int maxSelectCount);

    DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum scene);

    boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedItems, BaseSelectConfig config);

    boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectedItems);

    boolean interceptItemClick(Activity activity, ImageItem item, ArrayList<ImageItem> allItems,
                               ArrayList<ImageItem> selectedItems, BaseSelectConfig config,
                               PickerItemAdapter adapter, boolean isAddSuccess, PickerItemCallback callback);

    boolean interceptCameraClick(Activity activity, PickerCameraCallback callback);
}
