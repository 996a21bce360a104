// Stand-in for the YPX image picker (com.ypx.imagepicker): instead of its own gallery screen it opens the
// system picker (ACTION_GET_CONTENT) through a headless fragment, copies each chosen image into the app's
// cache and hands the copies to the listener. The crop pick centre-crops the chosen image to the
// builder's aspect ratio.
package com.ypx.imagepicker;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ImagePicker {
    private static final String FRAGMENT_TAG = "ypx_image_picker";
    private static final String CACHE_FOLDER = "image_picker";
    /** Longest side, in pixels, of a cropped image. */
    private static final int CROP_MAX_SIDE = 1080;

    private ImagePicker() {
    }

    /** A builder for picking with the given presenter. */
    public static Builder withMulti(IPickerPresenter presenter) {
        return new Builder(presenter);
    }

    public static class Builder {
        private final IPickerPresenter presenter;
        private final Set<MimeType> mimeTypes = EnumSet.noneOf(MimeType.class);
        private final Set<MimeType> excluded = EnumSet.noneOf(MimeType.class);
        private int maxCount = 9;
        private int cropRatioX = 1;
        private int cropRatioY = 1;
        // Options of the picker's own screen and crop; the system picker has no use for them.
        private boolean showCamera;
        private boolean singlePickAutoComplete;
        private boolean saveInDCIM;
        private int cropMargin;
        private boolean circleCrop;
        private int cropStyle;
        private int cropGapColor;

        Builder(IPickerPresenter presenter) {
            this.presenter = presenter;
        }

        /** The types that may be picked. */
        public Builder mimeTypes(Set<MimeType> types) {
            mimeTypes.addAll(types);
            return this;
        }

        /** Types left out of the pick. */
        public Builder filterMimeTypes(MimeType... types) {
            excluded.addAll(Arrays.asList(types));
            return this;
        }

        public Builder showCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /** Most images a pick may return. */
        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setSinglePickWithAutoComplete(boolean singlePickAutoComplete) {
            this.singlePickAutoComplete = singlePickAutoComplete;
            return this;
        }

        public Builder cropSaveInDCIM(boolean saveInDCIM) {
            this.saveInDCIM = saveInDCIM;
            return this;
        }

        /** Aspect ratio of the crop. */
        public Builder setCropRatio(int ratioX, int ratioY) {
            cropRatioX = Math.max(1, ratioX);
            cropRatioY = Math.max(1, ratioY);
            return this;
        }

        public Builder cropRectMinMargin(int cropMargin) {
            this.cropMargin = cropMargin;
            return this;
        }

        public Builder cropAsCircle() {
            circleCrop = true;
            return this;
        }

        public Builder cropStyle(int cropStyle) {
            this.cropStyle = cropStyle;
            return this;
        }

        public Builder cropGapBackgroundColor(int cropGapColor) {
            this.cropGapColor = cropGapColor;
            return this;
        }

        /** Picks up to maxCount images. */
        public void pick(Activity activity, OnImagePickCompleteListener listener) {
            start(activity, listener, false);
        }

        /** Picks one image and crops it. */
        public void crop(Activity activity, OnImagePickCompleteListener listener) {
            start(activity, listener, true);
        }

        private void start(Activity activity, OnImagePickCompleteListener listener, boolean crop) {
            Set<String> mimes = new LinkedHashSet<>();
            for (MimeType type : mimeTypes) {
                if (!excluded.contains(type)) {
                    mimes.add(type.getMime());
                }
            }
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType("image/*");
            if (!mimes.isEmpty()) {
                pick.putExtra(Intent.EXTRA_MIME_TYPES, mimes.toArray(new String[0]));
            }
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !crop && maxCount > 1);

            FragmentManager manager = activity.getFragmentManager();
            Fragment old = manager.findFragmentByTag(FRAGMENT_TAG);
            if (old != null) {
                manager.beginTransaction().remove(old).commitAllowingStateLoss();
            }
            PickFragment fragment = new PickFragment();
            fragment.builder = this;
            fragment.listener = listener;
            fragment.crop = crop;
            fragment.pickIntent = pick;
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }

        void deliver(Activity activity, List<Uri> uris, OnImagePickCompleteListener listener, boolean crop) {
            Context app = activity.getApplicationContext();
            Handler main = new Handler(Looper.getMainLooper());
            ArrayList<Uri> chosen = new ArrayList<>(uris);
            // The system picker cannot cap the count, so extra images are cut off only after the
            // pick, while the YPX picker stops the selection at maxCount in its own grid.
            if (chosen.size() > maxCount) {
                presenter.overMaxCountTip(activity, maxCount);
                chosen = new ArrayList<>(chosen.subList(0, maxCount));
            }
            DialogInterface progress = crop ? presenter.showProgressDialog(activity, ProgressSceneEnum.crop) : null;
            ArrayList<Uri> work = chosen;
            new Thread(() -> {
                ArrayList<ImageItem> items = new ArrayList<>();
                String failure = null;
                try {
                    for (Uri uri : work) {
                        File copy = copyToCache(app, uri);
                        String cropped = crop ? cropCenter(app, copy).getAbsolutePath() : null;
                        items.add(new ImageItem(copy.getAbsolutePath(), null, cropped));
                    }
                } catch (IOException e) {
                    failure = e.getMessage();
                }
                String error = failure;
                main.post(() -> {
                    if (progress != null) {
                        progress.dismiss();
                    }
                    if (error != null) {
                        presenter.tip(activity, error);
                        return;
                    }
                    // A fresh, empty BaseSelectConfig goes to the presenter, while the YPX picker
                    // hands over the settings of the pick.
                    if (!presenter.interceptPickerCompleteClick(activity, items, new BaseSelectConfig())) {
                        listener.onImagePickComplete(items);
                    }
                });
            }, "image-picker").start();
        }

        void cancelled(Activity activity) {
            presenter.interceptPickerCancel(activity, new ArrayList<>());
        }

        private File copyToCache(Context context, Uri uri) throws IOException {
            File dir = new File(context.getCacheDir(), CACHE_FOLDER);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File target = new File(dir, "pick_" + System.nanoTime() + ".img");
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) {
                    throw new IOException("cannot read " + uri);
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return target;
        }

        private File cropCenter(Context context, File source) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= CROP_MAX_SIDE) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("not an image: " + source.getName());
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int cropWidth = width;
            int cropHeight = width * cropRatioY / cropRatioX;
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = height * cropRatioX / cropRatioY;
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                    Math.max(1, cropWidth), Math.max(1, cropHeight));
            File target = new File(source.getParentFile(), "crop_" + System.nanoTime() + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                // The crop is always a rectangular JPEG in the app cache, and cropAsCircle and
                // cropSaveInDCIM have no effect, unlike the YPX picker, which can crop to a circle
                // and save into DCIM.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                if (cropped != bitmap) {
                    cropped.recycle();
                }
                bitmap.recycle();
            }
            return target;
        }
    }

    /** Headless fragment that starts the system picker and receives its answer. */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 0x5e1;

        Builder builder;
        OnImagePickCompleteListener listener;
        boolean crop;
        Intent pickIntent;
        private boolean started;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                // Re-created by the system without its picker: nothing to deliver to.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            if (!started) {
                started = true;
                try {
                    startActivityForResult(Intent.createChooser(pickIntent, null), REQUEST_PICK);
                } catch (RuntimeException e) {
                    builder.presenter.tip(getActivity(), "no image picker available");
                    getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                }
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK) {
                return;
            }
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int k = 0; k < clip.getItemCount(); k++) {
                        uris.add(clip.getItemAt(k).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            if (uris.isEmpty()) {
                builder.cancelled(activity);
            } else {
                builder.deliver(activity, crop ? uris.subList(0, 1) : uris, listener, crop);
            }
        }
    }
}
