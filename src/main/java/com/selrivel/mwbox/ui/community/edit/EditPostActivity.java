/*
 * Screen for writing a new community post or editing an existing one, which is passed in as the
 * communityBean extra. A watcher on the typed text updates the counter and the publish-button
 * look. The user can add up to three pictures: each pick is compressed and uploaded by
 * EditPresenter, and onImageUploaded puts the returned URL into EditAdapter. Publishing checks the
 * text and images again, then publishes or updates depending on whether communityBean is set. The
 * presenter answers through onPublishResult, which posts an ItemInfo on EventBus and closes the
 * screen.
 */
package com.selrivel.mwbox.ui.community.edit;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.utils.WeChatPresenter;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import org.greenrobot.eventbus.EventBus;
import top.zibin.luban.OnCompressListener;
import app.community.UserModerateDialog;
import app.user.ItemInfo;
import app.cache.CacheCleaner;
import app.cache.CacheCleaner;
import top.zibin.luban.Luban;
import app.util.AndroidUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 发帖/改帖
public class EditPostActivity extends BaseActivity<EditPresenter> implements EditContract.View2, View.OnClickListener {

    /**
     * Starts at 0 before the first styling, then holds 1 for the enabled look and 2 for the
     * disabled look; the button is restyled only when the value changes.
     */
    public int publishState = 0;
    public RefreshView publishButton;
    public RefreshView headerView;
    public RefreshView wordCountView;
    public MyEditText contentEditText;
    public EditAdapter imageAdapter;
    public UserModerateDialog exitDialog;
    public CommunityBean communityBean;

    @Override
    public void initData() {
        presenter = new EditPresenter();
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.d;
    }

    @Override
    public void initView() {
        publishButton = findViewById(R.id.Ul);
        headerView = findViewById(R.id.pj);
        wordCountView = findViewById(R.id.ul);
        contentEditText = findViewById(R.id.l5);
        RecyclerView recyclerView = findViewById(R.id.og);
        // Three columns, so the at most three cells of EditAdapter fit on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(imageAdapter = new EditAdapter());
        imageAdapter.setOnItemChildClickListener(this::onItemChildClick);
        imageAdapter.setOnItemClickListener(this::onImageItemClick);

        findViewById(R.id.d8).setOnClickListener(this);
        publishButton.setOnClickListener(this);
        contentEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = contentEditText.getTextString();
                // The counter shows the characters typed out of 200, e.g. "hello" gives 5/200.
                wordCountView.setSpannableText(TextUtils.isEmpty(content) ? "0/200" : String.format("%s/200", content.length()));
                updatePublishState(content);
            }
        });

        // With a bean the screen edits that post and prefills its text and images; without one it
        // starts with a single add cell.
        communityBean = (CommunityBean) getIntent().getSerializableExtra("communityBean");
        if (communityBean != null) {
            contentEditText.setTextIfChanged(communityBean.content);
            imageAdapter.setImages(communityBean.imageUrl);
        } else {
            imageAdapter.addImage("");
        }
    }

    public void pickImage() {
        ImagePicker.withMulti(new WeChatPresenter())
                .mimeTypes(MimeType.ofImage())
                .filterMimeTypes(MimeType.GIF, MimeType.MP4, MimeType.QUICKTIME, MimeType.THREEGPP2, MimeType.MKV, MimeType.WEBM, MimeType.TS, MimeType.AVI)
                .showCamera(true)
                .setMaxCount(1)
                .setSinglePickWithAutoComplete(true)
                .pick(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // setMaxCount(1) allows only one pick, so only the first item is used.
                        ImageItem image = items.get(0);
                        if (image == null) return;
                        // A content URI is first resolved to a file path through CacheCleaner;
                        // otherwise the item's own path is used.
                        if (image.getUri() != null) {
                            compressImage(CacheCleaner.getPathFromUri(EditPostActivity.this, image.getUri()));
                        } else {
                            compressImage(image.getPath());
                        }
                    }
                });
    }

    private void compressImage(String path) {
        // Luban compresses asynchronously; its onStart shows the loading indicator, and the
        // presenter's upload callbacks hide it again.
        Luban.with(EditPostActivity.this).ignoreBy(200).load(path).setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                presenter.uploadImage(file);
            }

            @Override
            public void onError(Throwable e) {
                // If compression fails, the uncompressed original file is uploaded instead.
                presenter.uploadImage(new File(path));
            }

            @Override
            public void onStart() {
                showLoading2();
            }
        }).launch();
    }

    /**
     * This only styles the button, and onClick repeats the checks, so a disabled look does not
     * block a tap. The enabled look needs more than one cell, meaning at least one image besides
     * the add cell, and at least 5 characters; e.g. [url, ""] with "hello" enables it.
     */
    public final boolean updatePublishState(String content) {
        if (imageAdapter.getDataSize() > 1
                && !TextUtils.isEmpty(content) && content.length() >= 5) {
            if (publishState != 1) {
                publishState = 1;
                publishButton.setTextColor(getColorValue(R.color.O));
                publishButton.setBackgroundResource(R.drawable.Ta);
            }
            return true;
        } else {
            if (publishState != 2) {
                publishState = 2;
                publishButton.setTextColor(getColorValue(R.color.s1));
                publishButton.setBackgroundResource(R.drawable.Na);
            }
            return false;
        }
    }

    @Override
    public void onImageUploaded(String imageUrl) {
        imageAdapter.addImage(imageUrl);
        String content = contentEditText.getTextString();
        updatePublishState(content);
    }

    @Override
    public void onPublishResult(int type, String postId) {
        // Listeners get ItemInfo(0) for a new post, or ItemInfo(1, ...) carrying the post id, the
        // current text and the image URLs of the edited post.
        if (type == 0) {
            // 发帖
            showToastMessage("发帖成功....");
            EventBus.getDefault().post(new ItemInfo(0));
        } else {
            // 修改
            showToastMessage("修改成功....");
            String content = contentEditText.getTextString();
            List<String> images = imageAdapter.getNonEmptyItems();
            EventBus.getDefault().post(new ItemInfo(1, postId, content, images));
        }
        // Finishing is delayed by 1000 ms, posted through headerView.
        headerView.postDelayed(() -> finish(), 1000L);
    }

    public void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        String url = imageAdapter.getItem(position);
        // Only the empty add cell opens the picker; tapping an image cell does nothing.
        if (!AndroidUtils.isFastClick() && TextUtils.isEmpty(url)) {
            pickImage();
        }
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String url = imageAdapter.getItem(position);
        // Only the delete view on an image cell removes that image, and the publish look is then
        // rechecked.
        if (!AndroidUtils.isFastClick() && view.getId() == R.id.z8 && !TextUtils.isEmpty(url)) {
            imageAdapter.removeImage(url);
            updatePublishState(contentEditText.getTextString());
        }
    }

    @Override
    public void onBackPressed() {
        // A new post with only the add cell and no text closes directly, and anything entered asks
        // for confirmation first. A back press counted as a fast click is ignored. Editing an
        // existing post always closes without asking.
        if (communityBean == null) {
            if (!AndroidUtils.isFastClick()) {
                if (imageAdapter.getDataSize() < 2
                        && contentEditText.getTextString().length() <= 0) {
                    super.onBackPressed();
                } else {
                    showExitDialog();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    public final synchronized void showExitDialog() {
        if (exitDialog == null) exitDialog = new UserModerateDialog(this);
        // The dialog is created once and reused; setupMode is called only while it is not showing.
        if (!exitDialog.isShowing()) {
            exitDialog.setupMode(2, "");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close view applies the same leave-or-confirm rule as onBackPressed, but also in edit
        // mode.
        if (id == R.id.d8) {
            if (!AndroidUtils.isFastClick()) {
                if (imageAdapter.getDataSize() < 2
                        && contentEditText.getTextString().length() <= 0) {
                    finish();
                } else {
                    showExitDialog();
                }
            }
        } else if (id == R.id.Ul) {
            if (AndroidUtils.isFastClick()) return;
            String content = contentEditText.getTextString();

            // This is the same text rule as updatePublishState: at least 5 characters.
            if (TextUtils.isEmpty(content) || content.length() < 5) {
                showToastMessage("至少输入5个字符");
                return;
            }

            String imagesStr = imageAdapter.getImagesString();
            // An empty joined string means the grid holds no uploaded image.
            if (TextUtils.isEmpty(imagesStr)) {
                showToastMessage("至少上传一张图片");
                return;
            }

            if (communityBean == null) {
                presenter.getPublishPost(content, imagesStr);
            } else {
                // Editing sends the stored post id and author id along with the new text and the
                // comma-joined URLs.
                presenter.updatePost(communityBean.communityId, communityBean.userId, content, imagesStr);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the picker and Luban cache directories; any failure is ignored so that
        // super.onDestroy still runs.
        try {
            AndroidUtils.deleteRecursively(CacheCleaner.getCacheDir(this));
            AndroidUtils.deleteRecursively(Luban.getImageCacheDir(EditPostActivity.this));
            AndroidUtils.deleteRecursively(CacheCleaner.getCacheDir(this));
        } catch (Exception ignored) {
        }
        super.onDestroy();
        // The dialog is released after the activity's own teardown.
        if (exitDialog != null) {
            exitDialog.onDestroy();
            exitDialog = null;
        }
    }
}
