/*
 * Folds long text to four lines behind a tap. setOriginalText measures the text at the width given
 * by initWidth with a StaticLayout built from this view's paint, padding, spacing and font
 * padding, so the count matches what is drawn. Only text over four lines becomes foldable. The
 * fold state then drives maxLines and the ellipsis through applyFold.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows at most {@link #COLLAPSED_LINES} lines (ending in "…") when longer, and all of
 * it after a tap; another tap folds it again. The width must be given first with
 * {@link #initWidth(int)} so the lines can be counted before layout.
 */
public class ExpandTextView extends AppCompatTextView {

    public static final int COLLAPSED_LINES = 4;

    /**
     * 0 until initWidth is called; while it is 0, nothing can fold and all text shows in full.
     */
    private int textWidth;
    private boolean expanded;
    private boolean foldable;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initWidth(int width) {
        textWidth = width;
    }

    public void setOriginalText(@Nullable CharSequence text) {
        CharSequence content = text == null ? "" : text;
        // New text always starts folded.
        expanded = false;
        // For example text measuring 6 lines at the given width folds to 4 lines; text of exactly
        // 4 lines does not fold.
        foldable = textWidth > 0 && lineCount(content) > COLLAPSED_LINES;
        setText(content);
        applyFold();
        // Text that can't fold gets no click listener and is not clickable, so taps go to the
        // parent.
        setOnClickListener(foldable ? v -> {
            expanded = !expanded;
            applyFold();
        } : null);
        setClickable(foldable);
    }

    public boolean isExpanded() {
        return expanded;
    }

    private int lineCount(CharSequence content) {
        // Clamped to at least 1 so a width no larger than the padding still builds a layout.
        int width = Math.max(1, textWidth - getPaddingLeft() - getPaddingRight());
        StaticLayout layout = StaticLayout.Builder.obtain(content, 0, content.length(), getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        return layout.getLineCount();
    }

    private void applyFold() {
        if (foldable && !expanded) {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        }
    }
}
