// Stand-in for the missing parts of the ezy in-app update library (ezy.boost.update): the update manager.
// showUpdate(..) offers an update through UpdateDialogActivity; once accepted, download() fetches
// the APK on a background task, reports progress to DownloadDialogActivity (local broadcast), checks the MD5
// and opens the system installer on the file.
package ezy.boost.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public final class UpdateManager {
    static final String ACTION_PROGRESS = "ezy.boost.update.downloadBroadcast";
    private static final UpdateManager INSTANCE = new UpdateManager();

    private volatile BackgroundTask task;

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** Shows the update prompt with the version line above the release notes. */
    public void showUpdate(Activity activity, boolean force, String versionText, String content, String apkDir,
                  String versionNum, String url, String md5) {
        UpdateConfig.getInstance().set(activity, force, apkDir, versionNum, url, md5);
        Intent intent = new Intent(activity, UpdateDialogActivity.class);
        intent.putExtra("content", TextUtils.isEmpty(versionText) ? content : versionText + "\n" + content);
        activity.startActivity(intent);
    }

    /** Starts the download of the offered APK, unless one is already running. */
    void download() {
        UpdateConfig config = UpdateConfig.getInstance();
        Context context = config.getContext();
        if (context == null || TextUtils.isEmpty(config.getUrl())) {
            return;
        }
        BackgroundTask running = task;
        if (running != null && !running.isShutdown()) {
            return;
        }
        File dir = TextUtils.isEmpty(config.getApkDir()) ? new File(context.getCacheDir(), "apk") : new File(config.getApkDir());
        File apk = new File(dir, "update_" + config.getVersionNum() + ".apk");
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        Intent dialog = new Intent(context, DownloadDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dialog);
        task = new BackgroundTask(context) {
            private boolean ok;

            @Override
            public void doInBackground() {
                ok = fetch(config.getUrl(), apk, this) && matches(apk, config.getMd5());
            }

            @Override
            public void onProgressUpdate(Integer... values) {
                broadcasts.sendBroadcast(new Intent(ACTION_PROGRESS).putExtra("type", (long) values[0]));
            }

            @Override
            public void onFinish() {
                // 100 closes the progress screen whether or not the download worked.
                broadcasts.sendBroadcast(new Intent(ACTION_PROGRESS).putExtra("type", 100L));
                cancel();
                if (ok) {
                    install(context, apk);
                } else {
                    apk.delete();
                }
            }
        };
        task.execute();
    }

    private static boolean fetch(String url, File target, BackgroundTask progress) {
        HttpURLConnection connection = null;
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return false;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Below 100 while running: 100 is sent once the file is checked.
                        int percent = (int) Math.min(99, done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            progress.sendMessage(percent);
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** An update offered without a checksum is taken as it comes. */
    private static boolean matches(File file, String md5) {
        if (TextUtils.isEmpty(md5)) {
            return true;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            String hex = String.format("%032x", new BigInteger(1, digest.digest()));
            return hex.equalsIgnoreCase(md5.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void install(Context context, File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
