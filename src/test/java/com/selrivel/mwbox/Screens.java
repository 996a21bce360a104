/*
 * Helpers shared by the Robolectric tests. waitFor, tap and idleFor advance the paused main
 * looper, where the app's HTTP answers and delayed posts arrive, so every step that expects a
 * reply must go through them. layoutFaults draws the root into one bitmap and then walks the tree,
 * judging each used view by several things: its visible rectangle, the view drawn on top at its
 * centre, the view a touch there would reach and, for text, the most common colour under it.
 * closeApp and forgetLastTap reset static state so that tests can run one after another in the
 * same process.
 */
package com.selrivel.mwbox;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests and StartApp read off the screen, and waiting for the app's background work
 * (HTTP answers come back through the main looper).
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Leaves nothing of a test's app for the next one: its open activities (ActivityStack, which the
     * launcher reads), MainActivity's tabs (each one shared instance, getInstance, attached to the
     * test's FragmentManager), the default EventBus with the subscribers they registered, and the
     * preferences SpUtils keeps statically (the test app's storage goes with it).
     */
    public static void closeApp() {
        // the app's three sockets are singletons whose watchdogs would go on reconnecting (and
        // reporting) into the next test: closed as the app closes them
        if (app.request.GameRoomSocket.instance != null) {
            app.request.GameRoomSocket.instance.close();
        }
        if (app.request.InviteSocket.instance != null) {
            app.request.InviteSocket.instance.close();
        }
        if (app.request.LiveWebSocketManager.instance != null) {
            app.request.LiveWebSocketManager.instance.close();
        }
        for (android.app.Activity activity : app.manager.ActivityStack.getInstance().getActivities()) {
            app.manager.ActivityStack.getInstance().finishActivity(activity);
        }
        try {
            // EventBus.getDefault() creates a new bus when defaultInstance is null, so clearing
            // the field drops every subscriber left over from this test; if the field is missing,
            // the test fails at once.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // For each tab class named in TAB_FRAGMENTS, every static field of the class's own type is
        // cleared, which is where a getInstance singleton is kept; the next test's getInstance
        // then builds a fresh fragment.
        for (String name : com.selrivel.mwbox.ui.main.MainActivity.TAB_FRAGMENTS) {
            try {
                Class<?> type = Class.forName(name);
                for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                // a probe name that is no class: nothing to forget
            }
        }
        app.util.SpUtils.preferences = null;
        // the app's fast-click times are static and outlive the test; each test's clock starts again
        for (java.lang.reflect.Field field : app.util.AndroidUtils.class.getDeclaredFields()) {
            // Only static, non-final long fields are reset, whatever their names; final constants
            // cannot be set, and fields of other types are left as they are.
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == long.class
                    && !java.lang.reflect.Modifier.isFinal(field.getModifiers())) {
                try {
                    field.setAccessible(true);
                    field.setLong(null, 0L);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * Signs a user in against the backend stand-in as the SMS login does (a code sent, then the
     * login with it, through the app's HttpApi), and keeps the login as the app does (UserSession,
     * which stores the token and user id in AppConfig). Returns the phone signed in with.
     */
    public static String signIn(com.selrivel.mwbox.backend.BackendStandIn backend) {
        String phone = "13800005678";
        com.selrivel.mwbox.http.HttpApi api = com.selrivel.mwbox.http.HttpManager.getApi();
        // toBlocking().first() waits on the calling thread for the Observable's first item and
        // rethrows its error, so a failed send fails the test here, before the login is tried.
        api.sendSmsType(phone, 1).toBlocking().first();
        com.selrivel.mwbox.bean.me.LoginUserBean user = api.getPhoneLogin(phone, backend.lastSmsCode(phone), "", "", "", "", "test", "")
                .toBlocking().first().data;
        // The instance is not kept: building it is what stores the login.
        new app.user.UserSession(user);
        return phone;
    }

    /**
     * Runs the main looper, its clock going along with the real one, until the condition holds;
     * fails after 10 s.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The 10 s limit is measured in wall-clock time, not looper time.
        waitFor(what, 10_000, condition);
    }

    /**
     * Waits for the welfare gift page that the game home opens by itself for a new user (no machine
     * to go back to, GameMainFragment.onDeviceClick) and closes it, as the user does before going on,
     * so that it doesn't come over a dialog that a later step opens.
     */
    public static void closeHomeGiftPage() {
        // This matches only while the newest dialog is a GiftAllDialog that is showing, so an
        // older dialog, or the gift page already closed, keeps the wait going until it times out.
        waitFor("the home's welfare gift page", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog()
                instanceof com.selrivel.mwbox.dialog.gift.all.GiftAllDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // cancel rather than dismiss, as the back key closes a dialog, so any cancel listener runs
        // as well as the dismiss.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();
    }

    /** As waitFor, failing after the given time (for what the app retries on a timer of its own). */
    public static void waitFor(String what, long millis, BooleanSupplier condition) {
        // Each round idles 20 ms of looper time and sleeps at least 20 ms of real time. A 10 s
        // limit therefore allows at most about 250 rounds and about 5 s of looper time.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idleFor(20);
            // The condition is checked after idling, so even one that is already true costs one 20
            // ms round of the looper.
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition has failed, so the condition gets a
            // final look after the last idle before the wait fails.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A user's tap: a moment after the last one (the app ignores taps closer than 500 ms apart,
     * AndroidUtils.isFastClick).
     */
    public static void tap(View view) {
        // 600 ms of looper time clears the 500 ms gap. performClick then calls the listener
        // directly, without touch events, so a view drawn on top does not block it; layoutFaults
        // checks reachability separately.
        idleFor(600);
        view.performClick();
    }

    /**
     * Forgets the last tap time the app keeps in a static field, which would outlive the test that
     * set it (each test's clock starts again).
     */
    public static void forgetLastTap() {
        try {
            // This resets the field by its name, whereas closeApp resets every static long in
            // AndroidUtils; if the field is renamed, this fails with an AssertionError.
            java.lang.reflect.Field field = app.util.AndroidUtils.class.getDeclaredField("lastClickTime");
            field.setAccessible(true);
            field.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app's delayed posts (up to the given time) run. */
    public static void idleFor(long millis) {
        // Runs every main-looper task due within the next millis and moves the looper's clock
        // forward by that amount.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    public static String lastToast() {
        // The latest toast may come from an earlier step of the same test, so callers read it
        // right after the action they expect it from.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with its own view has no text of its own, so the texts of that view's visible
        // TextViews are joined with spaces instead.
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<>();
        collectTexts(toast.getView(), texts);
        return String.join(" ", texts);
    }

    /** The texts shown on the screen (visible views, in layout order). */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is invisible or gone hides its whole subtree, so nothing below it is read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint: an empty field with hint H is listed as "[H]".
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the view (an activity's decor view, a dialog's window) into a PNG file. */
    public static File screenshot(View view, File file) throws IOException {
        int width = view.getWidth() > 0 ? view.getWidth() : 720;
        int height = view.getHeight() > 0 ? view.getHeight() : 1280;
        // Layout is forced only when the width is 0. A view that has a width but no height is
        // drawn as it stands into a bitmap 1280 px tall.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The result of mkdirs is ignored; a directory that already exists is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static String describe(Activity activity) {
        // The class name followed by the list's toString; a screen showing texts A and B gives
        // "<class> [A, B]".
        return activity.getClass().getName() + " " + visibleTexts(activity.getWindow().getDecorView());
    }

    /** The colour a view's fill shows (its corner, inside the padding). */
    public static int fill(View view) {
        // The view must be laid out, because createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(1, 1);
    }

    /** The first pixel of the picture an image view shows once loaded from an address (0 before). */
    public static int picturePixel(View image) {
        android.graphics.drawable.Drawable picture = ((android.widget.ImageView) image).getDrawable();
        // A picture that is not a bitmap, or one still loading, also gives 0, so a result of 0
        // cannot tell a fully transparent first pixel from no picture.
        return picture instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) picture).getBitmap().getPixel(0, 0) : 0;
    }

    /** The contrast ratio of two colours (WCAG: 4.5 for text to read). */
    public static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        // The ratio runs from 1 for equal colours up to 21 for black on white: (1.0 + 0.05) / (0.0
        // + 0.05) = 21. For 0xFF333333 on white it is about 1.05 / 0.083, roughly 12.6.
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        // Each sRGB channel is linearised and alpha is ignored. For example, 0x33 (0.2) gives
        // ((0.2 + 0.055) / 1.055)^2.4, about 0.033, and 0xFF gives 1.0.
        for (int i = 0; i < 3; i++) c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    /**
     * What a user can't use under root (an activity's decor view, a dialog's window), each with the
     * view's name: a text, picture or tappable view shown at 0 px; one that lies partly off the window
     * outside a list or pager that scrolls it in; one whose middle another view draws over or, if
     * tappable, takes the touch; a text in the colour around it. Needs native graphics.
     */
    public static List<String> layoutFaults(View root) {
        // Math.max(…, 1) keeps createBitmap from throwing on a root that has not been laid out.
        // Such a root draws nothing, and each used view under it is then reported as 0 px.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // The window is drawn once, and the colour check reads its pixels from this single shot,
        // so overlaps from the full tree are included.
        root.draw(new Canvas(shot));
        List<String> faults = new ArrayList<>();
        collectFaults(root, root, false, shot, faults);
        return faults;
    }

    private static void collectFaults(View root, View view, boolean scrolled, Bitmap shot, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view counts as used if it has a click listener, non-empty text or an image drawable;
        // empty containers and blank texts are never reported.
        boolean used = view.hasOnClickListeners() || view instanceof TextView && ((TextView) view).length() > 0
                || view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null;
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect clips the view by its parents and the window, gives window
        // coordinates and returns false when none of the view shows.
        boolean visible = view.getGlobalVisibleRect(shown);
        // The checks are exclusive: a view gets at most one fault, the first that applies, in the
        // order 0 px, off-window, covered, touch, colour.
        if (used && (view.getWidth() == 0 || view.getHeight() == 0)) {
            faults.add(name(view) + " is 0 px (" + view.getWidth() + "x" + view.getHeight() + ")");
        } else if (used && !scrolled && (!visible || shown.width() < view.getWidth() || shown.height() < view.getHeight())) {
            faults.add(name(view) + " is off the window or cut (" + view.getWidth() + "x" + view.getHeight() + ", shows " + (visible ? shown.toShortString() : "nothing") + ")");
        } else if (used && visible && !shown.isEmpty()) {
            // Only the centre of the shown part is probed, so a view covered at its edges but not
            // in its middle passes.
            int x = shown.centerX(), y = shown.centerY();
            View top = topmost(root, x, y, null);
            View taker = touched(root, x, y);
            // Overlap within one branch, such as a child over its parent or the reverse, does not
            // count as covering.
            boolean covered = top != null && !within(top, view) && !within(view, top);
            // A non-clickable text over a picture is treated as a caption, not as a cover.
            boolean labelOnPicture = top instanceof TextView && !top.isClickable() && view instanceof android.widget.ImageView;
            // This test comes before the cover fault. The return also skips this view's children,
            // so nothing under a panel that takes the whole view's touches is checked.
            if (covered && modalOver(top, view)) {
                return; // under a panel the code shows over it, as a dialog
            } else if (covered && !labelOnPicture) {
                faults.add(name(view) + " is covered by " + name(top));
            } else if (view.hasOnClickListeners() && !within(taker, view) && !modalOver(taker, view)) {
                faults.add(name(view) + " doesn't get the touch, " + name(taker) + " does");
            } else if (view instanceof TextView && ((TextView) view).length() > 0 && shown.right <= shot.getWidth() && shown.bottom <= shot.getHeight()) {
                java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
                // Every second pixel in each direction is counted, a quarter of the area. The most
                // frequent colour is taken as the background, because text strokes cover less of
                // the box than the fill does.
                for (int px = shown.left; px < shown.right; px += 2) {
                    for (int py = shown.top; py < shown.bottom; py += 2) {
                        counts.merge(shot.getPixel(px, py), 1, Integer::sum);
                    }
                }
                int around = java.util.Collections.max(counts.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
                // The text colour is made opaque first; a ratio under 1.5 counts as the same
                // colour as its surroundings.
                if (contrast(((TextView) view).getCurrentTextColor() | 0xFF000000, around) < 1.5) {
                    faults.add(name(view) + " is in the colour around it (" + Integer.toHexString(around) + ")");
                }
            }
        }
        if (view instanceof ViewGroup) {
            // Once under a scrolling container, every descendant is treated as scrolled and
            // escapes the cut check; the container itself is still checked with the flag it was
            // passed.
            boolean scrolls = scrolled || view instanceof android.widget.ScrollView || view instanceof android.widget.HorizontalScrollView
                    || view instanceof androidx.core.widget.NestedScrollView || view instanceof androidx.recyclerview.widget.RecyclerView
                    || view instanceof androidx.viewpager.widget.ViewPager || view instanceof android.widget.AdapterView
                    || view instanceof com.scwang.smart.refresh.layout.api.RefreshLayout;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFaults(root, ((ViewGroup) view).getChildAt(i), scrolls, shot, faults);
            }
        }
    }

    /** The last-drawn shown view at a point of the window that draws something there. */
    private static View topmost(View view, int x, int y, View found) {
        android.graphics.Rect shown = new android.graphics.Rect();
        // A view that does not contain the point ends that branch, so a child drawn outside its
        // parent's bounds is not found.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
            return found;
        }
        android.graphics.drawable.Drawable background = view.getBackground();
        // Any background counts as drawing except a fully transparent ColorDrawable; so do
        // non-empty text and an image drawable.
        if (background != null && !(background instanceof android.graphics.drawable.ColorDrawable && ((android.graphics.drawable.ColorDrawable) background).getAlpha() == 0)
                || view instanceof TextView && ((TextView) view).length() > 0
                || view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) {
            found = view;
        }
        if (view instanceof ViewGroup) {
            // Children are visited in ascending Z, and each later match replaces found, so the
            // result is the last view drawn. Because the sort is stable, children with equal Z
            // keep their index order.
            for (View child : byZ((ViewGroup) view)) {
                found = topmost(child, x, y, found);
            }
        }
        return found;
    }

    /** The view a tap at a point of the window goes to, as ViewGroup hands it on (top child first). */
    private static View touched(View view, int x, int y) {
        android.graphics.Rect shown = new android.graphics.Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> children = byZ((ViewGroup) view);
            // Children are tried from the top down, and the first that yields a taker wins, so a
            // clickable child keeps the touch from its parent.
            for (int i = children.size() - 1; i >= 0; i--) {
                View taker = touched(children.get(i), x, y);
                if (taker != null) {
                    return taker;
                }
            }
        }
        // When no child takes the touch, the view takes it only if it is clickable or
        // long-clickable; otherwise null goes back up for the parent to try.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static List<View> byZ(ViewGroup group) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(group.getChildAt(i));
        }
        children.sort(java.util.Comparator.comparingDouble(View::getZ));
        return children;
    }

    /** Whether the cover lies in a panel that takes the touches over all of the view (a dialog-like overlay). */
    private static boolean modalOver(View cover, View view) {
        android.graphics.Rect panel = new android.graphics.Rect(), under = new android.graphics.Rect();
        view.getGlobalVisibleRect(under);
        // Walks up from the cover and stops at the first ancestor that also holds the view. A
        // clickable group along the way whose visible rectangle contains all of the view's visible
        // rectangle counts as a panel over it.
        for (View at = cover; at != null && !within(view, at); at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at instanceof ViewGroup && at.isClickable() && at.getGlobalVisibleRect(panel) && panel.contains(under)) {
                return true;
            }
        }
        return false;
    }

    private static boolean within(View view, View outer) {
        // The view itself is included, so within(v, v) is true; a null view gives false.
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == outer) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        String id = "";
        try {
            // A resource id is shown by its entry name, such as "@x0 ". An id set in code with no
            // resource throws NotFoundException and is shown as "#" plus its number.
            id = view.getId() != View.NO_ID ? "@" + view.getResources().getResourceEntryName(view.getId()) + " " : "";
        } catch (android.content.res.Resources.NotFoundException e) {
            id = "#" + view.getId() + " ";
        }
        return id + view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}
