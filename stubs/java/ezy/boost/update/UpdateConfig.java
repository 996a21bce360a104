// Stand-in for the missing parts of the ezy in-app update library (ezy.boost.update): the update on offer
// (force flag, APK address and checksum, where to save it), shared by the update and download screens.
package ezy.boost.update;

import android.content.Context;

public class UpdateConfig {
    private static final UpdateConfig INSTANCE = new UpdateConfig();

    private volatile Context context;
    private volatile boolean forceUpdate;
    private volatile String apkDir;
    private volatile String versionNum;
    private volatile String url;
    private volatile String md5;

    public static UpdateConfig getInstance() {
        return INSTANCE;
    }

    void set(Context context, boolean forceUpdate, String apkDir, String versionNum, String url, String md5) {
        this.context = context.getApplicationContext();
        this.forceUpdate = forceUpdate;
        this.apkDir = apkDir;
        this.versionNum = versionNum;
        this.url = url;
        this.md5 = md5;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    Context getContext() {
        return context;
    }

    String getApkDir() {
        return apkDir;
    }

    String getVersionNum() {
        return versionNum;
    }

    String getUrl() {
        return url;
    }

    String getMd5() {
        return md5;
    }
}
