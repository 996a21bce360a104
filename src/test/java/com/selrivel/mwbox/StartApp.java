package com.selrivel.mwbox;

import static com.selrivel.mwbox.Screens.describe;
import static com.selrivel.mwbox.Screens.idleFor;
import static com.selrivel.mwbox.Screens.screenshot;
import static com.selrivel.mwbox.Screens.tap;
import static com.selrivel.mwbox.Screens.visibleTexts;
import static com.selrivel.mwbox.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.backend.WeChatStandIn;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.login.LoginDialog;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts the backend stand-in on this
 * machine, points the app at it, starts the manifest's Application and its MAIN/LAUNCHER activity
 * as the system would, prints each screen (activity, visible texts) and saves it as a PNG under
 * target/. It lets the app go on where it goes on by itself; then it does what a user does for an
 * SMS login (tick the agreement, agree, 手机号登录, phone, 获取验证码, code, 登录) and shows the
 * MainActivity the app opens. WeChat's sign-in API (api.weixin.qq.com) runs beside the backend as
 * its stand-in (WeChatStandIn), for 微信登录.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    /**
     * The number typed into the dialog; the SMS code is later looked up at the backend by this
     * same string, so the two must match.
     */
    private static final String PHONE = "13800001234";
    /**
     * Counts screenshots across all show calls. save increments it before use, so the first file
     * is start-1-launcher.png, then start-2-login-choices.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Both are started before the try, so finally has both to shut down.
        BackendStandIn backend = BackendStandIn.start();
        WeChatStandIn wechat = WeChatStandIn.start();
        try {
            Application application = RuntimeEnvironment.getApplication();
            System.out.println("backend stand-in: " + backend.url());
            System.out.println("WeChat's sign-in API (" + WeChatStandIn.HOST + "): its stand-in on this machine");
            // Done before any activity is built, so the screens built below already use the
            // address it sets.
            backend.pointAppAtIt();
            // initialised is true only when App.getInstance() returns the same object Robolectric
            // created as the application.
            System.out.println("application: " + application.getClass().getName() + " (package "
                    + application.getPackageName() + ", initialised: " + (App.getInstance() == application) + ")");

            // as the home screen starts the app: the package's MAIN/LAUNCHER activity
            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            System.out.println("launcher intent: " + launch);
            // The class comes from the launch intent rather than being named here, so the run
            // follows whatever activity the manifest marks as MAIN/LAUNCHER.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcherClass =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // setup() runs create, start, postCreate, resume and visible in order, as a first
            // launch would.
            Activity first = Robolectric.buildActivity(launcherClass, launch).setup().get();
            idleFor(1000);
            show(first, "launcher");

            // The cast holds only while the launcher intent names LauncherActivity; the bindings
            // below are reached through it.
            LauncherActivity launcher = (LauncherActivity) first;
            // Both taps happen only when linearE is visible; otherwise the run goes straight to
            // waiting for the login panel.
            if (launcher.viewBinding.linearE.getVisibility() == View.VISIBLE) {
                System.out.println("-- user: ticks the agreement and taps 同意并进入");
                tap(launcher.viewBinding.iconFourth);
                tap(launcher.viewBinding.titleText);
            }
            // The login choices are shown and saved only once panelLayout has become visible.
            waitFor("login panel", () -> launcher.viewBinding.panelLayout.getVisibility() == View.VISIBLE);
            idleFor(500);
            show(launcher, "login-choices");

            System.out.println("-- user: taps 手机号登录");
            // Checked first, so an iconFourth that is already selected is not tapped a second
            // time.
            if (!launcher.viewBinding.iconFourth.isSelected()) {
                tap(launcher.viewBinding.iconFourth);
            }
            tap(launcher.viewBinding.linearB);
            // Read after the tap on linearB, and the dialog's binding is then used directly
            // instead of finding views.
            LoginDialog dialog = launcher.loginDialog;
            System.out.println("-- user: enters " + PHONE + " and taps 获取验证码");
            // codeInput receives the phone number here, and phoneInput receives the code below.
            dialog.getBinding().codeInput.setText(PHONE);
            tap(dialog.getBinding().countDownText);
            // Polls until the backend holds a code for PHONE, which happens once the request made
            // by the tap on countDownText has been handled.
            waitFor("SMS code", () -> backend.lastSmsCode(PHONE) != null);
            String code = backend.lastSmsCode(PHONE);
            System.out.println("-- the stand-in \"sent\" code " + code + "; user enters it");
            dialog.getBinding().phoneInput.setText(code);
            show(dialog, "sms-login");

            System.out.println("-- user: taps 登录");
            // The tap on refreshButton is the login; its outcome is seen only as the launcher
            // starting another activity.
            tap(dialog.getBinding().refreshButton);
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the
            // next line can take it.
            waitFor("the next screen", () -> shadowOf(launcher).peekNextStartedActivity() != null);
            Intent next = shadowOf(launcher).getNextStartedActivity();
            System.out.println("launcher starts " + next.getComponent().getClassName()
                    + (launcher.isFinishing() ? " and finishes" : ""));
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextClass =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Robolectric only records the started intent, so the next activity is built by hand
            // from it, with its extras.
            Activity main = Robolectric.buildActivity(nextClass, next).setup().get();
            idleFor(1000);
            show(main, "main");
            // userId is read from App's config after the login, so it shows what signing in
            // stored.
            System.out.println("signed in: user " + App.getAppConfig().userId + ", backend asked for "
                    + backend.requestedPaths());
        } finally {
            backend.shutdown();
            wechat.shutdown();
        }
    }

    /**
     * Saves the activity's decor view, so the screenshot covers the whole window and not only its
     * content.
     */
    private void show(Activity activity, String name) throws Exception {
        System.out.println("== screen: " + describe(activity));
        save(activity.getWindow().getDecorView(), name);
    }

    /**
     * A dialog has its own window, so a screenshot of the activity would not include it; the
     * dialog's decor view is used instead.
     */
    private void show(Dialog dialog, String name) throws Exception {
        View decor = dialog.getWindow().getDecorView();
        System.out.println("== dialog: " + dialog.getClass().getName() + " " + visibleTexts(decor));
        save(decor, name);
    }

    private void save(View view, String name) throws Exception {
        // With shot at 2 and name sms-login, the pre-increment makes it
        // target/start-3-sms-login.png.
        File file = screenshot(view, new File("target/start-" + (++shot) + "-" + name + ".png"));
        System.out.println("   screenshot: " + file.getPath());
    }
}
