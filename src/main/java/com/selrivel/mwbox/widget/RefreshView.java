/*
 * A text view with an optional asset font, rotation and outlined text, plus helpers that build
 * coloured, sized or bold spans and route text through setTextAndStroke. The constructor reads the
 * P3 attributes. When a stroke width is set, it creates a companion TextView whose paint draws
 * only outlines, then loads the font. This class does not add the companion to any parent. Instead
 * it keeps the companion in step by copying text in setTextAndStroke and onMeasure, bounds in
 * onLayout and layout params in setLayoutParams, and by drawing it under its own text in onDraw.
 * Some span helpers fall back to the plain string on failure; others only log and keep the old
 * text.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;

public class RefreshView extends AppCompatTextView {

    /**
     * Only 1 to 3 load an asset; any other value keeps the inherited typeface.
     */
    public int fontType;//0默认字体1使用DIN字体2使用ART字体3使用clash字体
    /**
     * A non-zero value rotates drawing about the centre and forces a square measured size.
     */
    public int rotation;//旋转角度

    /**
     * Zero at construction means no companion is created.
     */
    public float strokeWidth;
    public int strokeColor;
    /**
     * Null unless strokeWidth was non-zero at construction; every use checks for null.
     */
    public TextView strokeTextView;
    /**
     * Applied only to the companion's paint, not to this view's own text.
     */
    public boolean fakeBold = false;

    /**
     * Calls the base constructor directly, so attributes, stroke setup and typeface are skipped,
     * and every style field keeps its Java default.
     */
    public RefreshView(@NonNull Context context) {
        super(context, null);
    }

    public RefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run first: createStrokeView needs the stroke fields and applyTypeface needs
        // fontType.
        readStyleAttributes(attrs);
        if (strokeWidth != 0) {
            createStrokeView(context, attrs, defStyleAttr);
        }
        applyTypeface();
    }

    /**
     * An empty result tells applyTypeface to leave the font alone.
     */
    private String getTypeFace() {
        if (fontType == 1) return "fonts/DIN-Medium.ttf";
        else if (fontType == 2) return "fonts/ART.ttf";
        else if (fontType == 3) return "fonts/clash_vi_th.ttf";
        return "";
    }

    /**
     * Built from the same attrs so it takes the XML text size and padding. Its paint is then
     * switched to STROKE with this view's width, colour and fake-bold setting, and it copies
     * gravity and font padding so the outline lines up with the fill.
     */
    public void createStrokeView(Context context, AttributeSet attrs, int defStyle) {
        if (attrs == null) {
            strokeTextView = new TextView(context);
        } else {
            strokeTextView = new TextView(context, attrs, defStyle);
        }
        TextPaint paint = strokeTextView.getPaint();
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFakeBoldText(fakeBold);
        strokeTextView.setTextColor(strokeColor);
        strokeTextView.setGravity(getGravity());
        strokeTextView.setIncludeFontPadding(getIncludeFontPadding());
    }

    public final void applyTypeface() {
        try {
            String typeface = getTypeFace();
            if (TextUtils.isEmpty(typeface)) {
                return;
            }
            AssetManager mgr = getContext().getAssets();
            if (mgr == null) {
                return;
            }
            // createFromAsset throws when the asset is missing; the empty catch then keeps the
            // inherited font.
            Typeface face = Typeface.createFromAsset(mgr, typeface);
            if (face != null) {
                setTypeface(face);
            }
        } catch (Exception e) {
        }
    }

    /**
     * getText keeps any styling in the string resource.
     */
    public void setTextRes(@StringRes int resId) {
        CharSequence str = getContext().getResources().getText(resId);
        setTextIfChanged(str);
    }

    /**
     * Empty text is ignored and the current text stays, unlike setTextAndStroke, which clears it.
     * Only this view is written; the companion picks the text up in the next onMeasure.
     */
    public void setTextIfChanged(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            if (TextUtils.equals(text, getText())) return;
            setText(text);
        }
    }

    public void setTextColorIfChanged(@ColorInt int color) {
        if (getCurrentTextColor() == color) return;
        setTextColor(color);
    }

    /**
     * Formats the resource with text, then colours the first occurrence of text. For example, "Pay
     * %1$s now" with "12" becomes "Pay 12 now" with indexes 4 to 6 coloured. If text also appears
     * earlier in the template, that earlier occurrence is the one coloured. Empty text clears the
     * view.
     */
    public void setHighlightText(@ColorRes int colorId, String text, @StringRes int formatId) {
        if (!TextUtils.isEmpty(text)) {
            String format = getContext().getString(formatId, text);
            int amountStartIndex = format.indexOf(text);
            setColorSpan(amountStartIndex, amountStartIndex + text.length()
                    , ContextCompat.getColor(getContext(), colorId), format);
        } else {
            setSpannableText("");
        }
    }

    /**
     * Each value is located with its own first indexOf, so overlapping or repeated values can
     * shift which characters get coloured. Both values must be non-empty; otherwise the view is
     * cleared.
     */
    public void setTwoHighlightText(@ColorRes int colorId, String text1, @ColorRes int colorId2, String text2,
                                       @StringRes int formatId) {
        if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)) {
            String format = getContext().getString(formatId, text1, text2);
            int amountStartIndex = format.indexOf(text1);
            int balanceStartIndex = format.indexOf(text2);
            setTwoColorSpans(amountStartIndex, amountStartIndex + text1.length(),
                    ContextCompat.getColor(getContext(), colorId), balanceStartIndex,
                    balanceStartIndex + text2.length(), ContextCompat.getColor(getContext(), colorId2), format);
        } else {
            setSpannableText("");
        }
    }

    /**
     * start and end count back from the end. For content of length 10 with start 4 and end 1,
     * indexes 6 to 9 are coloured. start must be at least end, otherwise setSpan throws and
     * setColorSpan shows the plain content.
     */
    public void setSpanColorFromEnd(int start, int end, int color, String content) {
        int contentLength = content.length();
        setColorSpan(contentLength - start, contentLength - end, color, content);
    }

    public int getLength() {
        CharSequence text = getText();
        return TextUtils.isEmpty(text) ? 0 : text.length();
    }

    public String getTextNull() {
        CharSequence text = getText();
        return TextUtils.isEmpty(text) ? "" : text.toString();
    }

    /**
     * getString returns a plain String, so any styling in the resource is dropped, unlike
     * setTextRes.
     */
    public void setTextFromRes(@StringRes int id) {
        setSpannableText(getResources().getString(id));
    }

    public void setFormattedText(@StringRes int id, Object... args) {
        setSpannableText(getResources().getString(id, args));
    }

    /**
     * Every text setter below funnels here, so the companion outline stays in step with the text.
     */
    public void setSpannableText(CharSequence text) {
        setTextAndStroke(text);
    }

    // The screens call setSpannableText and the span setters by these names too.

    public void refreshText(CharSequence text) {
        setSpannableText(text);
    }

    public void setContent(CharSequence text) {
        setSpannableText(text);
    }

    public void setTextValue(CharSequence text) {
        setSpannableText(text);
    }

    public void setRefreshText(CharSequence text) {
        setSpannableText(text);
    }

    public void updateText(CharSequence text) {
        setSpannableText(text);
    }

    public void showText(CharSequence text) {
        setSpannableText(text);
    }

    public void setValue(CharSequence text) {
        setSpannableText(text);
    }

    /**
     * value is passed as the single format argument.
     */
    public void refreshTextRes(@StringRes int formatId, Object value) {
        setFormattedText(formatId, value);
    }

    public void updateTextRes(@StringRes int id) {
        setTextFromRes(id);
    }

    /**
     * The same arguments as setHighlightText, reordered with the format id before the text.
     */
    public void updateHighlightText(@ColorRes int colorId, @StringRes int formatId, String text) {
        setHighlightText(colorId, text, formatId);
    }

    public void setColoredText(int startSpan, int endSpan, int colorInt, String text) {
        setColorSpan(startSpan, endSpan, colorInt, text);
    }

    /**
     * Indexes count from the end, as in setSpanColorFromEnd.
     */
    public void setStyle(int start, int end, int color, String content) {
        setSpanColorFromEnd(start, end, color, content);
    }

    /**
     * Looks up textId, then colours and bolds it inside the formatted resource.
     */
    public void setStyle(@ColorRes int colorId, @StringRes int formatId, @StringRes int textId) {
        setColorBoldFormatted(colorId, formatId, getResources().getString(textId));
    }

    /**
     * An out-of-range index is only logged, and the view keeps its previous text.
     */
    public void setBoldSpan(int startSpan, int endSpan, String text) {
        try {
            SpannableString spannableString = new SpannableString(text);
            StyleSpan innerBoldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(innerBoldSpan, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpannableText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If text is not found, indexOf gives -1 and setSpan throws. The failure is only logged, and
     * the old text stays.
     */
    public void setColorBoldFormatted(@ColorRes int colorId, @StringRes int formatId, String text) {
        try {
            String format = getResources().getString(formatId, text);
            int amountStartIndex = format.indexOf(text);
            int amountEndIndex = amountStartIndex + text.length();
            SpannableString spannableString = new SpannableString(format);
            ForegroundColorSpan redColorSpan =
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), colorId));
            spannableString.setSpan(redColorSpan, amountStartIndex, amountEndIndex
                    , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            StyleSpan innerBoldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(innerBoldSpan, amountStartIndex, amountEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpannableText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AbsoluteSizeSpan built from an int alone takes pixels, not sp. A failure is only logged.
     */
    public void setSizeBoldSpan(int startSpan, int endSpan, int size, String text) {
        try {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new AbsoluteSizeSpan(size), startSpan, endSpan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan innerBoldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(innerBoldSpan, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpannableText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The size is in pixels. Size, bold and colour all cover the same range, and a failure keeps
     * the old text.
     */
    public void setSizeColorBoldSpan(int startSpan, int endSpan, int size, int colorInt, String text) {
        try {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new AbsoluteSizeSpan(size), startSpan, endSpan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan innerBoldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(innerBoldSpan, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span = new ForegroundColorSpan(colorInt);
            spannableString.setSpan(span, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            setSpannableText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a bad range it shows the unstyled text rather than keeping the old text.
     */
    public void setTwoColorSpans(int startSpan, int endSpan, int colorInt, int startSpan2, int endSpan2,
                                    int colorInt2, String text) {
        try {
            SpannableString span = new SpannableString(text);
            ForegroundColorSpan amountSpan = new ForegroundColorSpan(colorInt);
            span.setSpan(amountSpan, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan amountSpan2 = new ForegroundColorSpan(colorInt2);
            span.setSpan(amountSpan2, startSpan2, endSpan2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            setSpannableText(span);
        } catch (Exception e) {
            e.printStackTrace();
            setSpannableText(text);
        }
    }

    /**
     * This is the shared fallback path for several helpers: a bad range shows the plain string.
     */
    public void setColorSpan(int startSpan, int endSpan, int colorInt, String text) {
        try {
            SpannableString span = new SpannableString(text);
            ForegroundColorSpan amountSpan = new ForegroundColorSpan(colorInt);
            span.setSpan(amountSpan, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            setSpannableText(span);
        } catch (Exception e) {
            e.printStackTrace();
            setSpannableText(text);
        }
    }

    /**
     * The companion is drawn first, so the filled glyphs from super.onDraw land on top of the
     * outline.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (rotation == 0) {
            if (strokeTextView != null) {
                strokeTextView.draw(canvas);
            }
            super.onDraw(canvas);
        } else {
            // Save and restore bracket the translate and rotate so later drawing uses the original
            // canvas. The pivot is the view centre in the shifted coordinates.
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop()); // 平移坐标系
            canvas.rotate(rotation, getWidth() / 2f, getHeight() / 2f);
            if (strokeTextView != null) {
                strokeTextView.draw(canvas);
            }
            super.onDraw(canvas);
            canvas.restore();
        }
    }

    /**
     * Gives the companion the same width and height. It is drawn with draw(canvas), which does not
     * offset by its left and top, so the outline sits where this view's text sits.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (strokeTextView != null) {
            strokeTextView.layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rotation == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The height is replaced by the width: a 200 by 60 measure becomes 200 by 200.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
        // Text written straight to this view is copied here before drawing. The companion is
        // measured with the original specs, not the squared size.
        if (strokeTextView != null) {
            CharSequence stroke = strokeTextView.getText();
            if (stroke == null || !stroke.equals(getText())) {
                strokeTextView.setText(getText());
                postInvalidate();
            }
            strokeTextView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Colour and pixel size are applied to each of the two ranges. On failure the plain text is
     * shown.
     */
    public void setTwoColorSizeSpans(int startSpan, int endSpan, int colorInt, int size, int startSpan2,
                                        int endSpan2, int colorInt2, int size2, String text) {
        try {
            SpannableString span = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorInt);
            span.setSpan(colorSpan, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
            span.setSpan(sizeSpan, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(colorInt2);
            span.setSpan(colorSpan2, startSpan2, endSpan2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(size2);
            span.setSpan(sizeSpan2, startSpan2, endSpan2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            setSpannableText(span);
        } catch (Exception e) {
            e.printStackTrace();
            setSpannableText(text);
        }
    }

    /**
     * Uses String.format with the default locale rather than a resource. On failure it shows text
     * alone, not the formatted string.
     */
    public void setFormatColorSizeSpan(int colorInt, int size, String format,
                                          String text) {
        try {
            String formatStr = String.format(format, text);
            int startIndex = formatStr.indexOf(text);
            int endIndex = startIndex + text.length();
            SpannableString span = new SpannableString(formatStr);
            ForegroundColorSpan redColorSpan = new ForegroundColorSpan(colorInt);
            span.setSpan(redColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
            span.setSpan(sizeSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            setSpannableText(span);
        } catch (Exception e) {
            e.printStackTrace();
            setSpannableText(text);
        }
    }

    /**
     * Equal non-empty text returns before touching either view. Empty or null text clears both
     * views, so no stale outline remains.
     */
    public void setTextAndStroke(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            if (TextUtils.equals(text, getText())) return;
            setText(text);
            if (strokeTextView != null) {
                strokeTextView.setText(text);
            }
        } else {
            setText("");
            if (strokeTextView != null) {
                strokeTextView.setText("");
            }
        }
    }

    /**
     * The first five characters, the bracketed prefix, are replaced by the h1 drawable on the
     * baseline. With a non-empty id, the id follows the icon; otherwise only the prefix exists and
     * the icon stands alone. Without the drawable, the raw id is shown.
     */
    public void setTextWithIcon(String id) {
        Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.h1);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            String txt = !TextUtils.isEmpty(id) ? String.format("[x1s]%s", id) : "[x1x]";
            SpannableString iconSpan = new SpannableString(txt);
            iconSpan.setSpan(new ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE), 0, 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpannableText(iconSpan);
        } else {
            setSpannableText(id);
        }
    }

    //    设置下面的图片
    public void setDrawableBottom(@DrawableRes int drawableBottomId) {
        // Bounds must be set before setCompoundDrawables, which replaces all four slots, so the
        // left, top and right drawables are cleared. If the drawable does not load, nothing
        // changes.
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableBottomId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图片宽高
            setCompoundDrawables(null, null, null, drawable);
        }
    }

    //    设置左边的图片
    public void setDrawableLeft(@DrawableRes int id) {
        // An id of 0 or a drawable that fails to load clears all four compound drawables.
        Drawable drawable = id == 0 ? null : ContextCompat.getDrawable(getContext(), id);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图片宽高
            setCompoundDrawables(drawable, null, null, null);
        } else {
            setCompoundDrawables(null, null, null, null);
        }
    }

    //    设置右边的图片
    public void setDrawableRight(@DrawableRes int id) {
        // As with the left setter, the other three sides are cleared and id 0 removes everything.
        Drawable drawable = id == 0 ? null : ContextCompat.getDrawable(getContext(), id);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图片宽高
            setCompoundDrawables(null, null, drawable, null);
        } else {
            setCompoundDrawables(null, null, null, null);
        }
    }

    //    设置上面的图片
    public void setDrawableTop(@DrawableRes int drawableBottomId) {
        // A drawable that fails to load leaves the current drawables unchanged.
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableBottomId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图片宽高
            setCompoundDrawables(null, drawable, null, null);
        }
    }

    //控制是否设置粗体
    public void setFakeBoldText(boolean fakeBoldText) {
        // Changes only this view's paint; the companion keeps the fakeBold value read at
        // construction.
        TextPaint paint = getPaint();
        paint.setFakeBoldText(fakeBoldText);
    }

    /**
     * Mirrored so the companion sees the same layout params as this view.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (strokeTextView != null) {
            strokeTextView.setLayoutParams(params);
        }
    }

    /**
     * Only stores the value. A companion already built keeps its paint, and none is created if it
     * is absent.
     */
    public void setRevStrokeColor(int revStrokeColor) {
        strokeColor = revStrokeColor;
    }

    public void setRevStrokeWidth(float revStrokeWidth) {
        strokeWidth = revStrokeWidth;
    }

    public void setTextColorRes(@ColorRes int id) {
        setTextColor(ContextCompat.getColor(getContext(), id));
    }

    /**
     * Returns early when the visibility is unchanged, so the base class does no work for a
     * repeated call.
     */
    @Override
    public void setVisibility(int visibility) {
        if (getVisibility() == visibility) return;
        super.setVisibility(visibility);
    }

    /**
     * The size is in pixels. A failure is only logged and the old text stays.
     */
    public void setSizeSpan(int startSpan, int endSpan, int size, String text) {
        try {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new AbsoluteSizeSpan(size), startSpan, endSpan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpannableText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTextSizeIfChanged(float size) {
        if (getTextSize() == size) return;
        setTextSize(size);
    }

    /**
     * Colours indexes 0 to the length of content, which matches the inserted text only when the
     * format starts with it. For example, "%1$s off" with "5%" colours "5%".
     */
    public void setColoredFormatted(@ColorRes int colorRes, @StringRes int formatResId,
                                       @StringRes int textId) {
        String content = getResources().getString(textId);
        SpannableString deliveryPrice =
                new SpannableString(getResources().getString(formatResId, content));
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), colorRes));
        deliveryPrice.setSpan(colorSpan, 0, content.length()
                , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        setSpannableText(deliveryPrice);
    }

    /**
     * Bolds the first occurrence of content. Empty content or any failure clears the view.
     */
    public void setBoldFormatted(String content, @StringRes int formatedInt) {
        try {
            if (!TextUtils.isEmpty(content)) {
                String numberCode = getContext().getString(formatedInt, content);
                int formatStartIndex = numberCode.indexOf(content);
                SpannableString span = new SpannableString(numberCode);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                span.setSpan(boldSpan, formatStartIndex, formatStartIndex + content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                setSpannableText(span);
            } else {
                setSpannableText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            setSpannableText("");
        }
    }

    /**
     * Final and called from the constructor. Defaults are font 0, rotation 0, stroke width 0
     * pixels, a black stroke and no fake bold. getDimension returns pixels.
     */
    public final void readStyleAttributes(@Nullable AttributeSet attrs) {
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.P3, 0, 0);
        fontType = t.getInt(R.styleable.P3_fontType, 0);
        rotation = t.getInt(R.styleable.P3_rotation, 0);
        strokeWidth = t.getDimension(R.styleable.P3_strokeWidth, 0);
        strokeColor = t.getColor(R.styleable.P3_strokeColor, Color.parseColor("#000000"));
        fakeBold = t.getBoolean(R.styleable.P3_fakeBold, false);
        t.recycle();
    }

    public boolean isVisibleNow() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Either id being 0 clears all four slots. If either drawable fails to load, nothing changes.
     */
    public void setCompoundDrawablesPair(int resLeftId, int resRightId) {
        if (resLeftId == 0 || resRightId == 0) {
            setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable resLeft = ContextCompat.getDrawable(getContext(), resLeftId);
        Drawable resRight = ContextCompat.getDrawable(getContext(), resRightId);
        if (resLeft != null && resRight != null) {
            resLeft.setBounds(0, 0, resLeft.getMinimumWidth(), resLeft.getMinimumHeight());
            resRight.setBounds(0, 0, resRight.getMinimumWidth(), resRight.getMinimumHeight());
            setCompoundDrawables(resLeft, null, resRight, null);
        }
    }
}
