/*
 * Feedback screen where the user writes a description and a phone number and can attach up to
 * three images. Each picked image is compressed with Luban and handed to the presenter's
 * uploadImage. The presenter returns the uploaded path through showImagePaths, and the adapter
 * collects these paths. Submitting checks the text and the phone number, then sends the
 * comma-joined paths through presenter.feedback. On success the presenter closes the screen
 * through closeAfterSubmit. onDestroy deletes the cache directories used while picking and
 * compressing.
 */
package com.selrivel.mwbox.ui.user.feedback;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.utils.WeChatPresenter;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.cache.CacheCleaner;
import app.cache.CacheCleaner;
import app.util.AndroidUtils;
import app.util.ChannelUtils;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View2, View.OnClickListener {

    public MyEditText contentEdit;
    public MyEditText phoneEdit;
    /**
     * Holds the paths returned by uploads, not local files. Its size enforces the three-image
     * limit, and joinPaths builds the value that is submitted.
     */
    public FeedbackAdapter adapter;

    /**
     * 选择图片
     */
    public void pickImages() {
        // Allows one image per pick (max count 1, completing on a single selection) and offers the
        // camera. The listed GIF and video types are filtered out of the choices.
        ImagePicker.withMulti(new WeChatPresenter()).mimeTypes(MimeType.ofImage())
                .filterMimeTypes(MimeType.GIF, MimeType.MP4, MimeType.QUICKTIME, MimeType.THREEGPP2, MimeType.MKV, MimeType.WEBM, MimeType.TS, MimeType.AVI)
                .showCamera(true)
                .setMaxCount(1)
                .setSinglePickWithAutoComplete(true)
                .pick(this, new OnImagePickCompleteListener() {

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // With max count 1 the list carries one item. compressAndUpload takes a
                        // String path, so a content Uri is first resolved to a path through
                        // CacheCleaner. Otherwise the item's own path is used.
                        ImageItem item = items.get(0);
                        if (item == null) {
                            return;
                        }
                        if (item.getUri() != null) {
                            String path = CacheCleaner.getPathFromUri(FeedbackActivity.this, item.getUri());
                            compressAndUpload(path);
                        } else {
                            compressAndUpload(item.getPath());
                        }
                    }
                });
    }

    /**
     * The ignoreBy threshold is given in KB, so Luban returns small images under about 200 KB
     * without compressing them. The loading indicator shown in onStart is hidden by the
     * presenter's upload callbacks. If compression fails, the original file at path is uploaded
     * instead, so one pick still leads to one upload attempt.
     */
    private void compressAndUpload(final String path){
        top.zibin.luban.Luban.with(this)
                .ignoreBy(200)
                .load(path)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        showLoading2();
                    }

                    @Override
                    public void onSuccess(File file) {
                        presenter.uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩失败时上传原图
                        presenter.uploadImage(new File(path));
                    }
                }).launch();
    }




    /**
     * The adapter and view arguments are ignored; the row at position is removed from the field
     * adapter, which drops that path from the later submission.
     */
    public final void removeImageAt(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.remove(position);
    }

    @Override
    public void initView() {
        createWindowHelper().showLeft(R.drawable.c, getString(R.string.Xc));
        contentEdit = findViewById(R.id.l5);
        phoneEdit = findViewById(R.id.r5);
        RecyclerView listView = findViewById(R.id.og);
        // A horizontal strip of thumbnails for the uploaded images.
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(adapter = new FeedbackAdapter());
        adapter.setOnItemChildClickListener((adapter, view, position) -> removeImageAt(adapter, view, position));
        findViewById(R.id.Y7).setOnClickListener(this);
        findViewById(R.id.Dm).setOnClickListener(this);
    }

    @Override
    public void showImagePaths(List<String> datas) {
        // The flag is true only while the adapter holds no paths. For example, the first upload
        // passes true and the second passes false, each with a one-element list.
        adapter.notifyDataChanged(adapter.getDataSize() <= 0, datas);
    }

    @Override
    public void closeAfterSubmit() {
        finish();
    }


    @Override
    public void onClick(View v) {
        // One guard covers both buttons, so a double tap cannot open two pickers or submit twice.
        if (AndroidUtils.isFastClick()) return;
        final int id = v.getId();
        if (id == R.id.Y7) {
            // The count covers only uploads that have completed, because paths reach the adapter
            // only after the server replies.
            if (adapter.getDataSize() >= 3) {
                showToastMessage("最多可提交三张图片");
            } else {
                pickImages();
            }
        } else if (id == R.id.Dm) {
            final String content = contentEdit.getTextString();
            final String contact = phoneEdit.getTextString();
            // The content must be at least 15 characters long. A 14-character text shows the
            // length toast and sends nothing, and the phone is checked only after the content
            // passes.
            if (TextUtils.isEmpty(content) || content.length() < 15) {
                showToastMessage("介绍内容不能小于15字");
            } else if (!ChannelUtils.isValidPhone(contact)) {
                showToastMessage("请输入正确的手机号");
            } else {
                // Returns an empty string when no images are attached, otherwise the paths joined
                // with commas.
                String sendImages = adapter.joinPaths();
                presenter.feedback(contact, content, sendImages);
            }
        }
    }

    @Override
    public void onDestroy() {
        // 清理图片缓存目录
        try {
            // Removes the picker, Luban and temp directories. Any exception is swallowed so that
            // super.onDestroy still runs.
            AndroidUtils.deleteRecursively(CacheCleaner.getImageCacheDir(this));
            AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this));
            AndroidUtils.deleteRecursively(CacheCleaner.getTempDirectory(this));
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.e;
    }

    @Override
    public void initData() {
        // The presenter calls back into this activity through the View2 contract for uploads,
        // toasts, loading and closing.
        presenter = new FeedbackPresenter();
        presenter.attachView(this);
    }
}
