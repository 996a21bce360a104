/*
 * getInstance lazily creates one shared ToastUtil under double-checked locking. Its constructor
 * inflates layout J with the application context into a centered short toast, and showMessage
 * swaps the text and shows that same toast. Exceptions in either step are printed and swallowed,
 * so a failed construction leaves toast and messageView null and every later showMessage fails
 * silently.
 */
package app.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;

/**
 * Shows messages in a single reusable toast with a custom layout.
 */
public class ToastUtil {

    public static ToastUtil instance;
    public long lastShowTime;

    public Toast toast;
    public TextView messageView;

    public ToastUtil() {
        try {
            View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.J, null);
            messageView = view.findViewById(R.id.Zk);

            toast = new Toast(App.getInstance());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ToastUtil getInstance() {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new ToastUtil();
                }
            }
        }

        return instance;
    }

    public void showMessage(String text) {
        try {
            messageView.setText(text);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
