/*
 * Edit text with helpers that skip pointless updates and never return null text.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {

    public MyEditText(@NonNull Context context) {
        super(context);
    }

    public MyEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextIfChanged(CharSequence text) {
        // Empty or null input is ignored, so this cannot clear the field. Equal text is skipped,
        // which avoids a setText that would fire text watchers and move the cursor.
        if (!TextUtils.isEmpty(text)) {
            if (!TextUtils.equals(text, getText())) {
                setText(text);
            }
        }
    }

    public String getTextString() {
        return getText() != null ? getText().toString() : "";
    }
}
