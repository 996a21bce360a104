/*
 * Centered dialog with two seek bars that let the user pick a chapter and a page, both shown and
 * reported as 1-based numbers. showWithMaxPages opens it and sets both ranges. Each bar's listener
 * rewrites its label as the thumb moves. Confirm passes the chosen pair to the RangeListener and
 * closes the dialog; onDestroy drops the listener.
 */
package app.dialog3;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.base.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.RefreshView;

public class InputDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Callback for the confirmed choice. Once it is null (for example after onDestroy), confirm
     * neither reports nor dismisses.
     */
    public RangeListener listener;
    public RefreshView chapterLabel;
    public RefreshView pageLabel;
    public AppCompatSeekBar chapterSeekBar;
    public AppCompatSeekBar pageSeekBar;

    public InputDialog(@NonNull BaseActivity context, RangeListener listener) {
        super(context, R.style.CenterDialog);
        this.listener = listener;
    }

    /**
     * No presenter; the dialog only reads its own views.
     */
    @Override
    public void createPresenter() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            if (listener != null) {
                // Seek bar progress starts at 0, so adding 1 gives the number shown in the label.
                // Progress 0 on the page bar reports page 1.
                int chapter = chapterSeekBar.getProgress() + 1;
                int page = pageSeekBar.getProgress() + 1;
                listener.onRangeSelected(chapter, page);
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_input);
        /*获取当前的window*/
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
        chapterLabel = findViewById(R.id.tv_chapter);
        pageLabel = findViewById(R.id.tv_page);
        chapterSeekBar = findViewById(R.id.sb_chapter);
        pageSeekBar = findViewById(R.id.sb_page);
        this.findViewById(R.id.iv_close).setOnClickListener(this);
        this.findViewById(R.id.tv_cancel).setOnClickListener(this);
        this.findViewById(R.id.tv_confirm).setOnClickListener(this);
        chapterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label uses the same +1 offset as onClick, so the text matches the value
                // confirm will report.
                chapterLabel.setSpannableText(String.format(getString(R.string.chapter_format), progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Page label, with the same +1 offset as the chapter label.
                pageLabel.setSpannableText(String.format(getString(R.string.page_format), progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    /**
     * show() must come first, because the seek bars are only looked up in onCreate, which the
     * first show() runs.
     */
    public void showWithMaxPages(int maxPages) {
        this.show();
        // With maxPages = 10 the chapter bar spans progress 0..9, i.e. chapters 1..10, and the
        // next line starts it on the last one.
        chapterSeekBar.setMax(maxPages - 1);
        chapterSeekBar.setProgress(chapterSeekBar.getMax());
        // The page bar always spans progress 0..2, i.e. pages 1..3, whatever maxPages is. Its
        // current progress is left unchanged.
        pageSeekBar.setMax(2);
    }


    /**
     * Receives the 1-based chapter and page when the user confirms.
     */
    public interface RangeListener {
        void onRangeSelected(int chapter, int page);
    }

}
