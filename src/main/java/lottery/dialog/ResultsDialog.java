/*
 * Lists several draw results in a grid. In portrait the grid has 2 columns and the dialog uses the
 * v0 width; in landscape it has 5 columns and the h1 width. The adapter is also told the
 * orientation. showResults opens the dialog and then hands the list to the adapter created during
 * onCreate.
 */
package lottery.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import app.base.BaseDialog;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.dialog.lottery.LotteryReceiveAdapter;

import java.util.List;

import app.util.ImageLoader;

public class ResultsDialog extends BaseDialog {

    public LotteryReceiveAdapter adapter;

    public ResultsDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int orientation = activity.getResources().getConfiguration().orientation;
        // Orientation is read once at creation, so the column count and width stay fixed for this
        // instance.
        boolean portrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        setContentView(R.layout.e1);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int resId = portrait ? R.dimen.v0 : R.dimen.h1;
        int width = getDimensionById(resId);
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        RecyclerView resultsView = findViewById(R.id.og);
        resultsView.setLayoutManager(new GridLayoutManager(activity, portrait ? 2 : 5));
        // The adapter exists only after onCreate, which Dialog runs on the first show. This is why
        // showResults calls show before touching the adapter.
        resultsView.setAdapter(adapter = new LotteryReceiveAdapter(portrait));
        AppCompatImageView closeImage = findViewById(R.id.i8);
        closeImage.setOnClickListener(this::onCloseClicked);
        ImageLoader.loadResource(closeImage, R.drawable.l7);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    public void initPresenter() {

    }

    public void showResults(List<LotteryNumBean> data) {
        // Must come first; otherwise adapter is still null on the first call.
        show();
        adapter.notifyDataChanged(true, data);
    }
}
