/*
 * Plays a one-shot praise animation in a small centred dialog and closes the dialog when the
 * animation ends. playPraise shows the dialog, sets the animating flag and starts the animation.
 * The end listener dismisses only while that flag is set, and dismiss clears the flag and cancels
 * any running animation. Back presses and outside taps cannot close it.
 */
package app.community;

import android.animation.Animator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.base.BaseDialog;

public class PraiseDialog extends BaseDialog{

    /**
     * True only from playPraise until the animation ends or the dialog is dismissed; it keeps the
     * end listener from calling dismiss a second time.
     */
    public boolean animating = false;
    public LottieAnimationView praiseView;

    public PraiseDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void dismiss() {
        // Cleared before cancelAnimation below, so that if the end listener fires while the
        // animation stops, it does not call dismiss again.
        animating = false;
        super.dismiss();
        try{
            if(praiseView != null){
                // Stops a run that is still in progress when the dialog is closed early.
                praiseView.cancelAnimation();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c0);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // Only the animation ending or an explicit dismiss can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        praiseView = findViewById(R.id.A);
        try{
            // A repeat count of 0 plays the animation once, so onAnimationEnd fires after a single
            // run.
            praiseView.setRepeatCount(0);
            praiseView.setRenderMode(RenderMode.HARDWARE);
            praiseView.setAnimation("cm_praise.json");
            praiseView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Only a run started by playPraise closes the dialog; the flag is cleared
                    // first because dismiss runs next.
                    if(animating){
                        animating = false;
                        dismiss();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public void onDestroy() {
        // dismiss does not call this, so the view and listener stay in place for another
        // playPraise; here the listener added in onCreate is removed and the view reference
        // dropped.
        super.onDestroy();
        try{
            if(praiseView != null){
                praiseView.removeAllAnimatorListeners();
                praiseView = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void playPraise(){
        // show() comes first because onCreate, which finds praiseView, runs on the first show.
        show();
        try{
            animating = true;
            praiseView.playAnimation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
