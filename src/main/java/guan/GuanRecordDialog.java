/*
 * Shows a full-screen list of claim records with a close button. It creates no presenter and only
 * displays the list handed to showRecords.
 */
package guan;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.dialog.guan.GuanDetailAdapter;

import java.util.List;

/**
 * 领取记录彈窗
 */
public class GuanRecordDialog extends BaseDialog {

    /**
     * Created in onCreate, so it stays null until the dialog is first shown.
     */
    public GuanDetailAdapter adapter;

    public GuanRecordDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.DialogFullStyle);
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guan_record);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        RecyclerView rvNotice = findViewById(R.id.rv_record);
        rvNotice.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GuanDetailAdapter();
        rvNotice.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void showRecords(List<GameRecordBean> values) {
        // show() must come first. Dialog runs onCreate on its first show, and that is where
        // adapter is created, so calling notifyDataChanged before it would hit a null adapter.
        show();
        adapter.notifyDataChanged(true, values);
    }

}
