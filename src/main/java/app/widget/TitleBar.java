/*
 * Drives a toolbar layout with a left, title and right text view. The constructor finds them in
 * the given view and installs the toolbar as the activity's support action bar with its built-in
 * title hidden, so titleView is the only title shown. The setters fill texts, colors, sizes,
 * compound-drawable icons and click listeners, and most treat an empty string or a zero resource
 * id as leave unchanged, so later calls only overwrite what they pass. The combined setters are
 * compositions of setTexts, setLeftIcon and setRightIcon. If the toolbar id is missing, the
 * constructor returns early with every field null, and only applyStatusBar tolerates that.
 */
package app.widget;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.util.ActivityUtils;
import app.util.AndroidUtils;
import com.selrivel.mwbox.R;

public class TitleBar  {

    public TextView leftView;
    public TextView rightView;
    public Toolbar toolbar;
    public TextView titleView;
    public AppCompatActivity activity;

    public TitleBar(AppCompatActivity activity, View view) {
        this.toolbar = (Toolbar)view.findViewById(R.id.Di);
        if (this.toolbar == null) {
            return;
        }

        this.leftView = (TextView)view.findViewById(R.id.Nk);
        this.titleView = (TextView)view.findViewById(R.id.Vm);
        this.rightView = (TextView)view.findViewById(R.id.om);

        this.activity = activity;

        // Must run before getSupportActionBar, which returns the action bar installed here.
        this.activity.setSupportActionBar(this.toolbar);

        if (this.activity.getSupportActionBar() != null) {
            this.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void applyStatusBar() {
        if (this.toolbar != null) {
            ActivityUtils.adjustToolbar(this.activity, this.toolbar);
        }
    }

    public final void onBackClick(View view) {
        this.activity.finish();
    }

    public void setBackgroundRes(int resource) {
        toolbar.setBackgroundResource(resource);
    }

    /**
     * Each argument is a color resource id resolved through ContextCompat; 0 skips that element.
     */
    public void setTextColors(int backgroundColor, int titleColor, int leftColor, int rightColor) {
        if (0 != backgroundColor) {
            this.toolbar.setBackgroundColor(ContextCompat.getColor(this.activity, backgroundColor));
        }
        if (0 != titleColor) {
            this.titleView.setTextColor(ContextCompat.getColor(this.activity, titleColor));
        }
        if (0 != leftColor) {
            this.leftView.setTextColor(ContextCompat.getColor(this.activity, leftColor));
        }
        if (0 != rightColor) {
            this.rightView.setTextColor(ContextCompat.getColor(this.activity, rightColor));
        }
    }

    /**
     * Empty text keeps the current label, and a null listener keeps the current click handler.
     */
    public void setRightText(String text, View.OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(text)) {
            this.rightView.setText(text);
        }
        if (onClickListener != null) {
            this.rightView.setOnClickListener(onClickListener);
        }
    }

    public void setRightPadding(int padLeft, int padTop, int padRight, int padBottom) {
        this.rightView.setPadding(padLeft, padTop, padRight, padBottom);
    }

    /**
     * Does nothing when showIcon is false, not even hiding an existing icon. A resId of 0 falls
     * back to the drawable b. padding is a dimension resource id, and 0 keeps the current padding.
     * A null listener makes the left view finish the activity through onBackClick.
     */
    public void setLeftIcon(boolean showIcon, int resId, int padding, View.OnClickListener onClickListener) {
        if (showIcon) {
            if (resId == 0) {
                resId = R.drawable.b;
            }

            Drawable drawable = ContextCompat.getDrawable(this.activity, resId);

            if (drawable != null) {
                // setCompoundDrawables draws with the bounds it is given, so the drawable is first
                // sized here to its minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                leftView.setCompoundDrawables(drawable, null, null, null);

                if (padding != 0) {
                    leftView.setCompoundDrawablePadding(activity.getResources().getDimensionPixelSize(padding));
                }
            }

            if (onClickListener == null) {
                this.leftView.setOnClickListener(view -> onBackClick(view));
            } else {
                this.leftView.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Only the left text changes because setTexts skips the empty title and right values. The icon
     * is always the default drawable b, and the listener is installed as passed, null included.
     */
    public void setLeftButton(String leftText, View.OnClickListener onClickListener) {
        setTexts("", leftText, "");
        Drawable drawable = ContextCompat.getDrawable(this.activity, R.drawable.b);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.leftView.setCompoundDrawables(drawable, null, null, null);
        }

        this.leftView.setOnClickListener(onClickListener);
    }

    /**
     * A resId of 0 skips everything, including the listener. The icon goes on the right side of
     * rightView, and padding is a dimension resource id.
     */
    public void setRightIcon(int resId, int padding, View.OnClickListener onClickListener) {
        if (resId != 0) {
            Drawable drawable = ContextCompat.getDrawable(this.activity, resId);

            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rightView.setCompoundDrawables(null, null, drawable, null);

                if (0 != padding) {
                    rightView.setCompoundDrawablePadding(activity.getResources().getDimensionPixelSize(padding));
                }
            }

            if (onClickListener != null) {
                this.rightView.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Sizes are passed in pixels and converted with pxToSp because TextView.setTextSize(float)
     * reads its value as sp; 0 skips that view.
     */
    public void setTextSizes(int left, int title, int right) {
        if (left != 0) {
            this.leftView.setTextSize(AndroidUtils.pxToSp(this.activity, left));
        }
        if (title != 0) {
            this.titleView.setTextSize(AndroidUtils.pxToSp(this.activity, title));
        }
        if (right != 0) {
            this.rightView.setTextSize(AndroidUtils.pxToSp(this.activity, right));
        }
    }

    public void setTexts(String title, String left, String right) {
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
        if (!TextUtils.isEmpty(right)) {
            this.rightView.setText(right);
        }
        if (!TextUtils.isEmpty(left)) {
            this.leftView.setText(left);
        }
    }

    public void setTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.titleView.setText(text);
        }
    }

    /**
     * The same listener is set on rightView here and again by setRightIcon when rightIconRes is
     * non-zero. The left icon, shown only for a non-zero leftIconRes, gets the default
     * finish-the-activity handler.
     */
    public void setStyle(int leftIconRes, int rightIconRes, int barColor, int titleColor, String title, View.OnClickListener onClickListener) {
        setTexts(title, "", "");

        if (onClickListener != null) {
            this.rightView.setOnClickListener(onClickListener);
        }

        if (titleColor != 0) {
            this.titleView.setTextColor(ContextCompat.getColor(this.activity, titleColor));
        }

        if (barColor != 0) {
            this.toolbar.setBackgroundColor(ContextCompat.getColor(this.activity, barColor));
        }

        if (leftIconRes != 0) {
            setLeftIcon(true, leftIconRes, 0, null);
        }

        if (rightIconRes != 0) {
            setRightIcon(rightIconRes, 0, onClickListener);
        }
    }

    /**
     * Applies every group in one call, keeping each helper's skip-on-empty-or-zero rules. The
     * right icon is set before the left icon, and the left icon part runs only when showLeftIcon
     * is true.
     */
    public void setAll(boolean showLeftIcon, String titleText, String leftText, String rightText,
        int backgroundColor, int titleColor, int leftColor, int rightColor, int leftTextSize,
        int titleTextSize, int rightTextSize, int leftIconRes, int rightIconRes, View.OnClickListener leftOnClickListener,
        View.OnClickListener rightOnClickListener, int leftPadding, int rightPadding) {
        setTexts(titleText, leftText, rightText);
        setTextColors(backgroundColor, titleColor, leftColor, rightColor);
        setTextSizes(leftTextSize, titleTextSize, rightTextSize);
        setRightIcon(rightIconRes, rightPadding, rightOnClickListener);
        setLeftIcon(showLeftIcon, leftIconRes, leftPadding, leftOnClickListener);
    }

    /**
     * rightText is applied only together with a non-null listener; without one, the right view is
     * left as it was.
     */
    public void setTitleAndRightText(boolean showLeftIcon, String title, String rightText, View.OnClickListener onClickListener) {
        setTitle(title);

        if (showLeftIcon) {
            setLeftIcon(true, 0, 0, null);
        }
        if (onClickListener != null) {
            setRightText(rightText, onClickListener);
        }
    }

    public void setTitleOnly(boolean showLeftIcon, String title) {
        setTexts(title, "", "");

        if (showLeftIcon) {
            setLeftIcon(true, 0, 0, null);
        }
    }

    /**
     * textColor is resolved once and used for both the title and the right text, leaving the left
     * view's color alone. A leftIconRes of 0 shows the default icon.
     */
    public void setRightWithColor(boolean showLeftIcon, int leftIconRes, int backgroundColor, int textColor, String title, String rightText, View.OnClickListener onClickListener) {
        setTexts(title, "", rightText);
        if (onClickListener != null) {
            this.rightView.setOnClickListener(onClickListener);
        }
        if (textColor != 0) {
            textColor = ContextCompat.getColor(this.activity, textColor);
            this.titleView.setTextColor(textColor);
            this.rightView.setTextColor(textColor);
        }

        if (backgroundColor != 0) {
            this.toolbar.setBackgroundColor(ContextCompat.getColor(this.activity, backgroundColor));
        }
        if (showLeftIcon) {
            setLeftIcon(true, leftIconRes, 0, null);
        }
    }

    /**
     * Resolves the color through the toolbar's own context rather than the stored activity.
     */
    public void setBackgroundColorRes(int resId) {
        View bar = this.toolbar;
        bar.setBackgroundColor(ContextCompat.getColor(bar.getContext(), resId));
    }

    /**
     * Always shows the left icon; a null leftOnClickListener leaves the default back handler.
     */
    public void setTitleAndButtons(int leftIconRes, String title, String rightText, View.OnClickListener leftOnClickListener, View.OnClickListener rightOnClickListener) {
        setTitle(title);
        setLeftIcon(true, leftIconRes, 0, leftOnClickListener);
        if (rightOnClickListener != null) {
            setRightText(rightText, rightOnClickListener);
        }
    }

    public void showLeftWithListener(int leftIconRes, String title, View.OnClickListener onClickListener) {
        setTexts(title, "", "");
        setLeftIcon(true, leftIconRes, 0, onClickListener);
    }

    public void showLeft(int leftIconRes, String title) {
        setTexts(title, "", "");
        setLeftIcon(true, leftIconRes, 0, null);
    }

    /**
     * A rightIconRes of 0 makes the right icon call a no-op, listener included.
     */
    public void setTitleWithRight(boolean showLeftIcon, String title, int rightIconRes, View.OnClickListener onClickListener) {
        setTitle(title);
        if (showLeftIcon) {
            setLeftIcon(true, 0, 0, null);
        }
        setRightIcon(rightIconRes, 0, onClickListener);
    }

    public void setVisibility(int visible) {
        this.toolbar.setVisibility(visible);
    }

    /**
     * heightRes is a dimension resource, and the toolbar must already have layout params from its
     * parent for the height to be set.
     */
    public void setHeight(int heightRes) {
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        lp.height = activity.getResources().getDimensionPixelSize(heightRes);
        toolbar.setLayoutParams(lp);
    }
}
