/*
 * Shows a one-time hint while a room loads, chosen by the tipType and durationMs XML attributes.
 * The constructor picks one of two layouts by type, fills their texts and images, starts hidden,
 * and posts tipRunnable on the tip image for durationMs. When that runs, or when showOnce is
 * called, a qualifying type whose preference key "game<tipType>" is unset gets the key set and has
 * the image swapped for the clickable tip container; otherwise the view is dismissed. Either path
 * notifies the listener once and then clears it. dismiss tears down the children and references.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;

import app.util.ImageLoader;
import app.util.SpUtils;

/**
 * @desc 按照进入房间的加载时间，显示不同阶段的信息提示
 */
public class LoadingTipVView extends FrameLayout {
    public int tipType;
    public int durationMs;
    public View tipContainer;
    public AppCompatImageView tipImage;
    public TipHintListener listener;

    public interface TipHintListener {
            void onTipDone();
    }

    public LoadingTipVView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingTipVView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTipVView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing attributes give tipType -1 and durationMs 3000. Since -1 matches none of the
        // type checks, such a view just dismisses when the delay ends.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.y2, 0, 0);
        tipType = ta.getInt(R.styleable.y2_tipType, -1);
        durationMs = ta.getInt(R.styleable.y2_durationMs, 3000);
        ta.recycle();
        setVisibility(GONE);
        // Types 12, 21, 23 and 24 use the layout with a title and content. Types 21, 23 and 24
        // also hide the left image and title and take their content text from a string resource.
        if (isInfoType()) {
            LayoutInflater.from(getContext()).inflate(R.layout.h5, this, true);
            tipImage = findViewById(R.id.qc);
            tipContainer = findViewById(R.id.wc);
            tipImage.setVisibility(VISIBLE);
            tipContainer.setVisibility(GONE);
            AppCompatImageView startLeft = findViewById(R.id.sc);
            AppCompatImageView startRight = findViewById(R.id.tc);
            RefreshView title = findViewById(R.id.uc);
            RefreshView content = findViewById(R.id.vc);
            ImageLoader.setImageResource(tipImage, R.drawable.e4);
            if (isHighPriorityType()){
                startLeft.setVisibility(GONE);
                title.setVisibility(GONE);
                ImageLoader.setImageResource(startRight, R.drawable.d4);
                content.setTextFromRes(R.string.m4);
            }else {
                ImageLoader.setImageResource(startLeft, R.drawable.d4);
                ImageLoader.setImageResource(startRight, R.drawable.d4);
            }
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.g5, this, true);
            tipImage = findViewById(R.id.qc);
            tipContainer = findViewById(R.id.wc);
            tipImage.setVisibility(VISIBLE);
            tipContainer.setVisibility(GONE);
            AppCompatImageView start = findViewById(R.id.sc);
            RefreshView title = findViewById(R.id.uc);
            // Types 1 and 22 get one title string, and every other type here gets the other.
            if (tipType == 1 || tipType==22) {
                title.setTextFromRes(R.string.d3);
            } else {
                title.setTextFromRes(R.string.k3);
            }
            ImageLoader.setImageResource(start, R.drawable.d4);
            ImageLoader.setImageResource(tipImage, R.drawable.f4);
        }
        // Tapping the tip container closes and tears down the whole view.
        tipContainer.setOnClickListener(this::onTipClicked);

        // tipRunnable is set by its field initializer before this body runs, so the delayed post
        // is normally made. The else branch covers a null runnable.
        if (tipRunnable!=null){
            tipImage.postDelayed(tipRunnable, durationMs);
        }else {
            tipImage.setVisibility(GONE);
            tipContainer.setVisibility(GONE);
        }
    }

    public Runnable tipRunnable=new Runnable() {
        @Override
        public void run() {
            try {
                if (tipImage != null) {
                    if (needsTip()) {
                        // Example: tipType 12 gives the key "game12". Once that is stored as true,
                        // the tip for that type is not shown again and later runs dismiss instead.
                        String key = String.format("game%s", tipType);
                        boolean showTip = SpUtils.getBooleanOrDefault(key, false);
                        if (!showTip) {
                            SpUtils.putBoolean(key, true);
                            if (tipImage != null) {
                                tipImage.setVisibility(GONE);
                            }
                            if (tipContainer != null) {
                                tipContainer.setVisibility(VISIBLE);
                            }
                        }else {
                            dismiss();
                        }
                    } else {
                        dismiss();
                    }
                }
            } catch (Exception e) {
                dismiss();
            } finally {
                // The finally block notifies even when the tip was dismissed or an exception
                // occurred, and nulling the listener limits the notice to one call.
                if (listener != null) {
                    listener.onTipDone();
                    listener = null;
                }
            }
        }
    };

    public final boolean isHighPriorityType(){
        return tipType==21 || tipType==24 || tipType==23;
    }

    public final boolean needsTip() {
        // Types that may show the tip. A type outside this set, such as 1, is dismissed when the
        // delay ends.
        return tipType == 12 || tipType == 18 || tipType == 1002 || tipType == 19 || tipType == 21 || tipType == 24
                || tipType==22 || tipType==23 || tipType==25;
    }

    public final boolean isInfoType() {
        return tipType == 12 || tipType == 21 || tipType==24 || tipType==23;
    }

    public final void onTipClicked(View v) {
        dismiss();
    }

    public final void dismiss() {
        try {
            setVisibility(GONE);
            if (tipImage != null) {
                tipImage.setVisibility(GONE);
            }
            if (tipContainer != null) {
                tipContainer.setVisibility(GONE);
            }
            // Callbacks are removed before tipImage is nulled, because they were posted on that
            // view.
            if (tipRunnable != null && tipImage != null) {
                tipImage.removeCallbacks(tipRunnable);
            }
            // After this, the delayed runnable is gone, and showOnce can still set the preference
            // key but has no views to change.
            removeAllViews();
            tipImage = null;
            tipContainer = null;
            tipRunnable = null;
        } catch (Exception e) {
            if (tipImage != null) {
                tipImage.setVisibility(GONE);
            }
            if (tipContainer != null) {
                tipContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * Does what tipRunnable does, but immediately and without the needsTip check, and it also
     * removes the pending delayed run.
     */
    public void showOnce(){
        String key = String.format("game%s", tipType);
        boolean showTip = SpUtils.getBooleanOrDefault(key, false);
        if (!showTip) {
            SpUtils.putBoolean(key, true);
            if (tipImage != null) {
                tipImage.setVisibility(GONE);
            }
            if (tipContainer != null) {
                tipContainer.setVisibility(VISIBLE);
            }
            if (tipRunnable != null && tipImage!=null) {
                tipImage.removeCallbacks(tipRunnable);
            }
        }else {
            dismiss();
        }
        if (listener != null) {
            listener.onTipDone();
            listener = null;
        }
    }

    public void show() {
        // Only makes the layer visible; which inner view shows is decided by the constructor and
        // the tip logic.
        setVisibility(VISIBLE);
    }

    public void setOnLoadingTipHintListener(TipHintListener tipHintListener) {
        listener = tipHintListener;
    }
}
