/*
 * Runs a subclass's doInBackground on its own pool of five threads, then posts the sentinel what
 * value -100 to a handler on the main looper, which calls onFinish there. Any other integer passed
 * to sendMessage reaches onProgressUpdate on the main thread. cancel shuts the pool down.
 */
package ezy.boost.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background thread and reports back on the UI thread
 */
public abstract class BackgroundTask {

    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // -100 is the completion marker posted by execute, so a progress value of -100 sent
            // through sendMessage would call onFinish instead of onProgressUpdate.
            if (what == -100) {
                onFinish();
            } else onProgressUpdate(msg.what);
        }
    };
    public final ExecutorService executor;

    public BackgroundTask(Context context) {
        this.context = context;
        executor = Executors.newFixedThreadPool(5);
    }


    /**
     * will be invoked in the UI thread after doInBackground
     */
    public abstract void onFinish();

    /**
     * UI thread update callback
     */
    public abstract void onProgressUpdate(Integer... values);

    /**
     * Background thread callback
     */
    public abstract void doInBackground();


    public void execute() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // An exception here is only printed, and the finish message below is still
                    // sent, so onFinish runs after both success and failure.
                    doInBackground();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    handler.sendEmptyMessage(-100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean isShutdown() {
        return executor == null || executor.isShutdown();
    }

    public void sendMessage(int msg) {
        if (handler != null) {
            handler.sendEmptyMessage(msg);
        }
    }

    public void cancel() {
        // shutdown lets already submitted work run to completion and does not interrupt it.
        if (executor != null) executor.shutdown();
    }
}
