// Stand-in for the Luban image compressor (top.zibin.luban): the name the app calls Luban by in the mgc and tbj screens;
// o = with, j = getImageCacheDir.
package top.zibin.luban;

import android.content.Context;

import java.io.File;

public final class d_2 {
    private d_2() {
    }

    public static Luban.Builder o(Context context) {
        return Luban.with(context);
    }

    public static File j(Context context) {
        return Luban.getImageCacheDir(context);
    }
}
