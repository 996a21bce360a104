// Stand-in for the YPX image picker (com.ypx.imagepicker): one picked image. path is a readable local copy of
// it; cropUrl is the cropped file when the pick was a crop.
package com.ypx.imagepicker.bean;

import android.net.Uri;

/**
 * Unlike the YPX ImageItem, there is no width, height or mime type here.
 */
public class ImageItem {
    public String path;
    private Uri uri;
    private String cropUrl;

    public ImageItem(String path, Uri uri, String cropUrl) {
        this.path = path;
        this.uri = uri;
        this.cropUrl = cropUrl;
    }

    /** Null when path already names a local file. */
    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getCropUrl() {
        return cropUrl;
    }
}
