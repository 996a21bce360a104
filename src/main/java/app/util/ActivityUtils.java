/*
 * Styles an activity's status bar and makes room for it in layouts. Window setup picks a branch by
 * isFlymeOs(), isMiui() and SDK level. It first sets icon darkness, either through vendor
 * reflection or through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, then colours the bar with
 * setTransparentWindow; below M it instead marks the bar translucent and adds a coloured view to
 * the decor. Because setTransparentWindow lets content draw under the bar, the view helpers then
 * grow a title view's padding, height or margin by getStatusBarHeight. The public statics
 * defaultColor and defaultAlpha feed the default* methods and the first group of alias methods at
 * the end.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class ActivityUtils {

    /**
     * Read at the moment each default* call runs, so changing it affects every later call. Its
     * alpha bits are zero, so blendColorAlpha treats it as opaque before scaling by defaultAlpha.
     */
    public static int defaultColor = Color.TRANSPARENT;
    /**
     * Stays 0.0f unless assigned, so default calls scale the alpha to 0; with defaultColor 0 the
     * bar colour comes out as 0, fully transparent.
     */
    public static float defaultAlpha;
    public static final int GRAVITY_CENTER = Gravity.CENTER;

    public static void applyDefaultStatusBar(Activity act) {
        applyWindowStatusBar(act.getWindow(), defaultColor, defaultAlpha);
    }

    public static void applyStatusBar(Activity act, @ColorInt int statusColor, @FloatRange(from = 0.0, to = 1.0) float statusAlpha) {
        applyWindowStatusBar(act.getWindow(), statusColor, statusAlpha);
    }

    /**
     * Icons are set dark in every branch (true is always passed); only the bar colour and alpha
     * come from the arguments. Icon flags go first, but setTransparentWindow ORs into the existing
     * system UI flags, so the light-status-bar bit survives.
     */
    public static void applyWindowStatusBar(Window window, @ColorInt int statusColor, @FloatRange(from = 0.0, to = 1.0) float statusAlpha) {
        if (isFlymeOs()) {
            //flyme 深色模式修改状态栏字体颜色显示
            setMeizuLightStatusBar(window, true);
            setTransparentWindow(window, statusColor, statusAlpha);
        } else if (isMiui()) {
            //miui 深色模式修改状态栏字体颜色显示
            setMiuiLightStatusBar(window, true);
            setTransparentWindow(window, statusColor, statusAlpha);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setMarshmallowLightStatusBar(window, true);
            setTransparentWindow(window, statusColor, statusAlpha);
        } else {
            // Below M the light-status-bar flag cannot be used (setMarshmallowLightStatusBar
            // requires M). The bar is made translucent, and a view of the blended colour is added
            // to the decor by addStatusBarColorView; icon colour is left as it is.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            addStatusBarColorView((ViewGroup) window.getDecorView(), statusColor, statusAlpha);
        }
    }

    /**
     * 设置状态栏字体图标样式.
     *
     * @param activity activity
     * @param darkMode 是否为深色字体
     */
    public static void setLightStatusBar(Activity activity, boolean darkMode) {
        // Unlike applyWindowStatusBar, only icon darkness changes here. Below M, with neither
        // vendor check true, nothing happens.
        if (isFlymeOs()) {
            //flyme 深色模式修改状态栏字体颜色显示
            setMeizuLightStatusBar(activity.getWindow(), darkMode);
        } else if (isMiui()) {
            //miui 深色模式修改状态栏字体颜色显示
            setMiuiLightStatusBar(activity.getWindow(), darkMode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setMarshmallowLightStatusBar(activity.getWindow(), darkMode);
        }
    }

    /**
     * 适配6.0时 状态栏图标的前景色
     *
     * @param window
     * @param darkIcon
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setMarshmallowLightStatusBar(Window window, boolean darkIcon) {
        try {
            View decorView = window.getDecorView();
            // Reads the current flags and sets or clears only the light-status-bar bit, keeping
            // the layout flags that setTransparentWindow adds.
            int systemUi = decorView.getSystemUiVisibility();
            // 设置浅色或者深色
            if (darkIcon) {
                // A light status bar means dark icons drawn for a light background.
                systemUi |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUi &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(systemUi);
        } catch (Exception e) {
        }
    }

    /**
     * 改变小米状态栏字体颜色为黑色, 要求MIUI6以上
     *
     * @param window
     * @param darkIcon
     * @return 总是返回true
     */
    public static boolean setMiuiLightStatusBar(Window window, boolean darkIcon) {
        try {
            // setExtraFlags is looked up on the runtime window class and the flag constant on a
            // vendor LayoutParams class. Where either is absent, Class.forName or getMethod
            // throws, the trace is printed and the method goes on.
            Class<? extends Window> clazz = window.getClass();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag is always the second argument, with either itself or 0 as the first: true
            // passes (flag, flag) and false passes (0, flag).
            extraFlagField.invoke(window, darkIcon ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also applies the standard flag on M and above, so the icons follow darkIcon even where
        // the reflective call threw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setMarshmallowLightStatusBar(window, darkIcon);
        }

        // true is returned whatever happened above, so the result does not tell whether any flag
        // was set.
        return true;
    }

    /**
     * 判断miui系统版本不低于V6
     */
    public static boolean isMiui() {
        try {
            String property = getSystemProperty("ro.miui.ui.version.name");
            // Strips every v or V: a value of "V12" gives 12 and passes the check. A missing
            // property (null), or any text that is not a plain integer after stripping, throws;
            // the exception is caught and the result is false.
            int miuiVersion = Integer.parseInt(property.replaceAll("[vV]", ""));
            return miuiVersion >= 6;
        } catch (Exception e) {
        }
        return false;
    }

    private static String getSystemProperty(String propName) throws Exception {
        // SystemProperties is reached by reflection, and get is static, so invoke takes null as
        // its target. Reflection failures propagate to the caller.
        return (String) Class.forName("android.os.SystemProperties")
                .getMethod("get", String.class).invoke(null, propName);
    }

    /**
     * 是否 flyme 操作系统
     *
     * @return 是否为flyme
     */
    public static boolean isFlymeOs() {
        boolean isFlyme = false;
        try {
            // Looks for a fixed marker in the fingerprint and incremental build strings, and
            // applies a case-insensitive regex to the display string; any match sets isFlyme, and
            // any exception leaves it false.
            if (Build.FINGERPRINT.contains("Flyme_OS_4")
                    || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                    || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find())
                isFlyme = true;
        } catch (Exception e) {
        }

        return isFlyme;
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMeizuLightStatusBar(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // The bit constant is static, so it is read with getInt(null), while meizuFlags is
                // an instance field of the window's attributes. Where either field is absent,
                // getDeclaredField throws, the failure is logged and false is returned.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Sets or clears only that bit, leaving the field's other bits as they were.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed attributes take effect only once they are written back with
                // setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Log.e("StatusBar", "darkIcon: failed");
            }
        }
        return result;
    }

    public static int addStatusBarHeightToView(Context context, View view) {
        try {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context);
            // The height grows only when it is a fixed pixel size; MATCH_PARENT (-1) and
            // WRAP_CONTENT (-2) are not positive and are left alone. Top padding always grows,
            // e.g. a height of 56px with a 72px bar becomes 128px. Each call adds again, so
            // calling twice doubles the offset.
            if (lp != null && lp.height > 0) {
                lp.height = lp.height + statusBarHeight;
            }
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(),
                    view.getPaddingBottom()
            );
            // Returns the amount added, or 0 if anything threw (e.g. a null view).
            return statusBarHeight;
        } catch (Exception e) {
        }

        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        // 24 is the fallback, in dp, for when the platform dimension is not found.
        int ret = 24;
        try {
            //get the status bar height
            int statusBarHeight = -1;
            //根据资源ID获取响应的尺寸值
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when no such resource exists.
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                ret = statusBarHeight;
            } else {
                // Converts 24dp to pixels with the system display metrics; e.g. density 3.0 gives
                // 72px. If an exception is thrown before ret is reassigned, the raw 24 is returned
                // unconverted.
                statusBarHeight = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        (float)ret,
                        Resources.getSystem().getDisplayMetrics());
                ret = statusBarHeight;
            }
        } catch (Exception ignored) {
        }
        return ret;
    }

    public static int setTopMarginToStatusBar(Context context, View contentView) {
        try {
            int statusHeight = getStatusBarHeight(context);
            if (statusHeight > 0) {
                // The cast needs the parent to have given FrameLayout.LayoutParams; any other type
                // throws ClassCastException, which is caught, and 0 is returned. topMargin is set,
                // not added, so repeated calls do not accumulate.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                params.topMargin = statusHeight;
                contentView.setLayoutParams(params);
                return statusHeight;
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    public static void setDefaultTransparentStatusBar(Activity act) {
        setTransparentStatusBarWithAlpha(act, defaultColor, defaultAlpha);
    }

    public static void setTransparentStatusBar(Activity act, @ColorInt int statusColor) {
        // Alpha 1.0 keeps the colour's own alpha; a colour with no alpha bits becomes opaque.
        setTransparentWindow(act.getWindow(), statusColor, 1.0f);
    }

    public static void setTransparentStatusBarWithAlpha(Activity act, @ColorInt int statusColor, @FloatRange(from = 0.0, to = 1.0) float statusAlpha) {
        setTransparentWindow(act.getWindow(), statusColor, statusAlpha);
    }

    public static void setDefaultTransparentWindowStatusBar(Window window) {
        setTransparentWindow(window, defaultColor, defaultAlpha);
    }

    public static void setTransparentWindowStatusBar(Window window, @ColorInt int statusColor) {
        setTransparentWindow(window, statusColor, 1.0f);
    }

    public static void setTransparentWindow(Window window, @ColorInt int statusColor, @FloatRange(from = 0.0, to = 1.0) float statusAlpha) {
        try {
            // Clearing the translucent flag and adding DRAWS_SYSTEM_BAR_BACKGROUNDS are what let
            // setStatusBarColor's colour show instead of the translucent scrim.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(blendColorAlpha(statusColor, statusAlpha));
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar without
            // hiding it, which is why title views need the padding helpers below. The flags are
            // ORed in, so bits set earlier, such as the light-status-bar flag, remain.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | option);
        } catch (Exception ignored) {
        }
    }

    /**
     * Scales the colour's alpha byte by statusAlpha and keeps its RGB. A top byte of 0 is treated
     * as 0xFF: 0x00FF0000 at 0.5 gives (int)127.5 = 0x7F, so 0x7FFF0000. 0x80FF0000 at 1.0 stays
     * 0x80FF0000, and defaultColor 0 at any alpha gives 0. >>> 24 reads the top byte unsigned, and
     * the cast truncates before the shift.
     */
    public static int blendColorAlpha(int statusColor, @FloatRange(from = 0.0, to = 1.0) float statusAlpha) {
        // 颜色未带透明度时按不透明处理
        return (int) (((0xff000000 & statusColor) == 0 ? 0xFF : statusColor >>> 24) * statusAlpha) << 24 | (0x00ffffff & statusColor);
    }

    public static void expandViewForStatusBar(Context context, View statusView) {
        try {
            ViewGroup.LayoutParams lp = statusView.getLayoutParams();
            // A view without layout params makes lp.height throw; the exception is caught and no
            // padding is added either. The bar height is fetched separately for the height and for
            // the padding.
            if (lp.height > 0) {
                lp.height += getStatusBarHeight(context);
            }
            statusView.setPadding(
                    statusView.getPaddingLeft(),
                    statusView.getPaddingTop() + getStatusBarHeight(context),
                    statusView.getPaddingRight(),
                    statusView.getPaddingBottom()
            );
        } catch (Exception e) {
        }
    }

    public static void addTopMarginForStatusBar(Context context, View contentView) {
        try {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            // Only margin-aware params are changed, and the margin is added to, so each call
            // stacks another status-bar height. setLayoutParams then requests a layout with the
            // new value.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight(context);
            }
            contentView.setLayoutParams(lp);
        } catch (Exception e) {
        }
    }

    public static void addStatusBarPadding(Context context, View toolbar) {
        try {
            toolbar.setPadding(toolbar.getPaddingLeft(),
                    toolbar.getPaddingTop() + getStatusBarHeight(context),
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        } catch (Exception ignored) {
        }
    }

    public static void addStatusBarHeightAndPadding(Context context, View toolbar) {
        try {
            ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height = lp.height + getStatusBarHeight(context);
            }
            toolbar.setPadding(toolbar.getPaddingLeft(),
                    toolbar.getPaddingTop() + getStatusBarHeight(context),
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        } catch (Exception ignored) {
        }

    }

    public static void removeStatusBarPadding(Context context, View toolbar) {
        try {
            int paddingTop = toolbar.getPaddingTop();
            int statusHeight = getStatusBarHeight(context);
            // Subtracts only when the padding is at least one bar height, so padding never goes
            // negative. It undoes addStatusBarPadding, but not the height that
            // addStatusBarHeightAndPadding adds.
            if (paddingTop >= statusHeight) {
                toolbar.setPadding(toolbar.getPaddingLeft(),
                        paddingTop - statusHeight,
                        toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Takes the same steps and gives the same result as addStatusBarHeightToView, except that
     * failures print their stack trace.
     */
    public static int addStatusBarHeightToViewWithLog(Context context, View view) {
        try {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context);
            if (lp != null && lp.height > 0) {
                lp.height = lp.height + statusBarHeight;
            }
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(),
                    view.getPaddingBottom()
            );
            return statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static void addStatusBarColorView(ViewGroup decorView, @ColorInt int color, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        try {
            int statusColor = blendColorAlpha(color, alpha);
            // android.R.id.custom marks the added view, so later calls find and recolour it rather
            // than stacking new ones.
            View fakeStatusBarView = decorView.findViewById(android.R.id.custom);
            // No view is created for a colour of 0; an existing one is still recoloured, which
            // makes it transparent in that case.
            if (fakeStatusBarView == null && statusColor != 0) {
                fakeStatusBarView = new View(decorView.getContext());
                fakeStatusBarView.setId(android.R.id.custom);
                // The view spans the full decor width and is one status-bar height tall.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(decorView.getContext()));
                decorView.addView(fakeStatusBarView, lp);
            }

            if (null != fakeStatusBarView) {
                fakeStatusBarView.setBackgroundColor(statusColor);
            }
        } catch (Exception ignored) {

        }
    }


    /*
     * The screens' other names for the two status-bar jobs above: a transparent status bar over
     * the activity's content, and room for it above a title view (its top padding, and its height
     * when that is fixed).
     */
    public static void adjustStatusBar(Activity act) {
        setDefaultTransparentStatusBar(act);
    }

    public static void applyWindowStyle(Activity act) {
        setDefaultTransparentStatusBar(act);
    }

    public static void init(Activity act) {
        setDefaultTransparentStatusBar(act);
    }

    public static void initStatusBar(Activity act) {
        setDefaultTransparentStatusBar(act);
    }

    public static void initWindow(Activity act) {
        setDefaultTransparentStatusBar(act);
    }

    /**
     * Despite the name, it sets no flag beyond setTransparentWindow's layout flags, so the status
     * bar stays visible.
     */
    public static void setFullScreen(Activity act) {
        setDefaultTransparentStatusBar(act);
    }

    public static void setImmersive(Activity act) {
        setDefaultTransparentStatusBar(act);
    }

    public static void setStatusBarTransparent(Activity act) {
        setDefaultTransparentStatusBar(act);
    }

    public static void setupWindow(Activity act) {
        setDefaultTransparentStatusBar(act);
    }

    public static void setTranslucent(Activity act) {
        setDefaultTransparentStatusBar(act);
    }

    public static void setTransparent(Activity act) {
        setDefaultTransparentStatusBar(act);
    }

    /**
     * Each view alias grows a fixed height as well as the top padding, so a view should go through
     * only one of them, once.
     */
    public static void adaptStatusBar(Context context, View view) {
        addStatusBarHeightAndPadding(context, view);
    }

    public static void adjustToolbar(Context context, View view) {
        addStatusBarHeightAndPadding(context, view);
    }

    public static void applyStatusBarPadding(Context context, View view) {
        addStatusBarHeightAndPadding(context, view);
    }

    public static void applyTopInset(Context context, View view) {
        addStatusBarHeightAndPadding(context, view);
    }

    public static void fitStatusBar(Context context, View view) {
        addStatusBarHeightAndPadding(context, view);
    }

    public static void fitStatusBarView(Context context, View view) {
        addStatusBarHeightAndPadding(context, view);
    }

    /**
     * Only the top status-bar offset is applied; bottom bars are untouched.
     */
    public static void fitSystemBars(Context context, View view) {
        addStatusBarHeightAndPadding(context, view);
    }

    public static void fitTopView(Context context, View view) {
        addStatusBarHeightAndPadding(context, view);
    }

    public static void setStatusBarPadding(Context context, View view) {
        addStatusBarHeightAndPadding(context, view);
    }

    public static void fitTitleBar(Context context, View view) {
        addStatusBarHeightAndPadding(context, view);
    }

    public static void setTitlePadding(Context context, View view) {
        addStatusBarHeightAndPadding(context, view);
    }

    public static void adjustView(Context context, View view) {
        addStatusBarHeightAndPadding(context, view);
    }

    public static void adjustRootView(Context context, View view) {
        addStatusBarHeightAndPadding(context, view);
    }
}
