/*
 * Shows a centered dialog that lists team tips fetched by its presenter. Callers invoke
 * requestTips, and the presenter reports progress and results back through showTeamTips. The
 * dialog appears only once a non-null list arrives, while a null list closes it instead.
 * Dismissing the dialog also runs onDestroy.
 */
package app.bridevel;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.BrideVelBean;
import com.selrivel.mwbox.dialog.team.tip.BrideVelAdapter;

import java.util.List;

import app.base.BaseDialog;

public class BrideVelDialog extends BaseDialog<BrideVelPresenter> implements BrideVelContract.View2 {

    /**
     * Created in onCreate, so it stays null until the dialog has been built.
     */
    public BrideVelAdapter adapter;

    public BrideVelDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Calls onDestroy on every dismissal, whether it comes from the close view or from a
        // failed load.
        onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.M1);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Wrap content in both directions so the window sizes to its layout, centered on screen.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        RecyclerView recyclerView = findViewById(R.id.og);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new BrideVelAdapter());

        findViewById(R.id.p8).setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initPresenter() {
        presenter = new BrideVelPresenter();
        presenter.attachView(this);
    }

    @Override
    public void showTeamTips(List<BrideVelBean> tips) {
        // null means the request failed: close the dialog
        if (tips == null) {
            if (isShowing())
                dismiss();
            onDestroy();
            return;
        }

        // Android's Dialog.show() runs onCreate on first display, so the adapter exists by the
        // next line.
        if (!isShowing())
            show();

        adapter.notifyDataChanged(true, tips);
    }

    public void requestTips() {
        presenter.loadTeamTips();
    }
}
