/*
 * getInstance lazily creates one shared instance without locking and returns it as a
 * MovementMethod. Because allowMove is static, toggling it changes the behaviour of every TextView
 * using that instance.
 */
package app.widget;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement method that swallows move events unless {@link #allowMove} is set.
 */
public class TouchLinkMovementMethod extends LinkMovementMethod {

    public static boolean allowMove;
    public static Object noCopySpan;
    public static TouchLinkMovementMethod instance;

    static {
        TouchLinkMovementMethod.instance = null;
        TouchLinkMovementMethod.noCopySpan = new NoCopySpan.Concrete();
        TouchLinkMovementMethod.allowMove = false;
    }

    public TouchLinkMovementMethod() {
    }

    public static MovementMethod getInstance() {
        if (TouchLinkMovementMethod.instance == null) {
            instance = new TouchLinkMovementMethod();
        }
        return TouchLinkMovementMethod.instance;
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        // Action 2 is MotionEvent.ACTION_MOVE. Returning true consumes drags so LinkMovementMethod
        // never sees them, while down and up still reach it and link taps keep working.
        if (motionEvent.getAction() == 2 && !TouchLinkMovementMethod.allowMove) {
            return true;
        }
        return super.onTouchEvent(textView, spannable, motionEvent);
    }
}
