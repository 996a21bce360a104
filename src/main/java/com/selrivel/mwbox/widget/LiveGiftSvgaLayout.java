/*
 * Plays queued gift and like notices one at a time. Each notice slides a row in from the right
 * showing the sender's avatar and nick, plus either a like count or a gift name with an icon and
 * an optional SVGA animation. enqueueGift adds to a concurrent queue and starts a once-a-second
 * Timer. On each tick, if the queue has items and the layout is hidden, the head is sent to the
 * main-thread handler to be shown. While shown, six ticks pass before a hide message, and with an
 * empty queue ten ticks stop the timer. The shared counter times both waits.
 */
package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.util.ImageLoader;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.LiveMsgGiftBean;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LiveGiftSvgaLayout extends LinearLayout {
    public View itemLayout;
    public CircleImageView userAvatar;
    public RefreshView nickView;
    public RefreshView giftTextView;
    public AppCompatImageView giftIcon;
    public SVGAImageView svgaView;
    /**
     * Created on the first enqueue; it is a concurrent queue because the timer thread polls it
     * while callers add to it.
     */
    public Queue<LiveMsgGiftBean> giftQueue;
    public Timer timer;
    /**
     * Counts idle ticks for both waits; it is written both from the timer thread and from
     * stopTimer.
     */
    public int counter = 0;
    public TranslateAnimation itemAnim;

    public LiveGiftSvgaLayout(Context context) {
        super(context);
    }

    public LiveGiftSvgaLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGiftSvgaLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TranslateAnimation getItemAnim(){
        // Built once: slides the row from one parent width to the right back into place over 3000
        // ms, and fill before and after hold it off-screen before the start and in place after the
        // end.
        if(itemAnim == null) {
            itemAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
            itemAnim.setFillAfter(true);
            itemAnim.setFillBefore(true);
            itemAnim.setDuration(3000);
            itemAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The row becomes visible only when the slide begins, since the hide path sets
                    // it GONE.
                    itemLayout.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        return itemAnim;
    }

    public synchronized void enqueueGift(LiveMsgGiftBean giftBean){
        if(giftQueue == null) {
            giftQueue = new ConcurrentLinkedQueue<>();
        }
        giftQueue.add(giftBean);
        // When the timer is already running, this call does nothing.
        startTimer();//开启计数
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0) {//隐藏布局
                // Clearing the animation drops its filled end state, so the next show starts again
                // from the right.
                itemLayout.clearAnimation();
                itemLayout.setVisibility(GONE);
                setVisibility(GONE);
                if(svgaView != null) {
                    svgaView.setVisibility(GONE);
                    svgaView.stopAnimation();
                }
            } else if(msg.what == 1) {//显示布局
                setVisibility(VISIBLE);
                LiveMsgGiftBean bean = (LiveMsgGiftBean) msg.obj;
                ImageLoader.loadImage(userAvatar, bean.userImage, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
                nickView.setSpannableText(bean.userNick);
                // A non-empty praiseNum marks a like notice, for example "5" shows "点赞 X5";
                // otherwise it is a gift, and only gifts play the SVGA animation.
                if(!TextUtils.isEmpty(bean.praiseNum)) {
                    giftTextView.setSpannableText(String.format("点赞 X%s", bean.praiseNum));
                    ImageLoader.loadDrawable(giftIcon, R.drawable.ic_praise);
                } else {
                    giftTextView.setSpannableText(String.format("送%s", bean.giftName));
                    ImageLoader.loadImage(giftIcon, bean.showPic, R.drawable.ic_gift_default, R.drawable.ic_gift_default);
                    if(svgaView != null) {
                        svgaView.setVisibility(VISIBLE);
                        ImageLoader.loadSvga(svgaView, bean.svgPic);
                    }
                }
                // The same animation object is reused for every notice.
                itemLayout.startAnimation(getItemAnim());
            }
        }
    };

    public void release(){
        try {
            if(timer != null) {
                timer.cancel();
                timer = null;
            }
            // With the handler null, timer ticks return early and stopTimer sends no hide.
            handler = null;
            if(svgaView != null) {
                svgaView.clear();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public final synchronized void startTimer(){
        if(timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Handler h = handler;
                    if (h == null) {
                        return;
                    }
                    if (giftQueue != null && giftQueue.size() > 0) {//有数据
                        if (getVisibility() == GONE) {//当前布局隐藏，执行显示布局
                            Message msg = new Message();
                            msg.what = 1;
                            // The item is peeked, sent, then polled, so it leaves the queue only
                            // after it has been handed to the handler.
                            msg.obj = giftQueue.peek();
                            h.sendMessage(msg);
                            giftQueue.poll();
                            counter = 0;
                        } else {//布局显示，已经在执行显示与隐藏时间动作，等待
                            // The shared counter also tracks idle ticks; it resets when it
                            // triggers, on stopTimer, and when a message is shown.
                            counter ++;
                            // About six ticks after a show, the hide goes out; once the handler
                            // has processed it, the next tick sees GONE and shows the next item.
                            if (counter >= 6) {
                                counter = 0;
                                h.sendEmptyMessage(0);
                            }
                        }
                    } else {//队列中无数据，计数关闭
                        counter ++;
                        // This branch also ends the last shown item: it stays about ten ticks
                        // before stopTimer hides it. enqueueGift restarts the timer later.
                        if(counter >= 10) {
                            counter = 0;
                            stopTimer();
                        }
                    }
                }
            }, 0, 1000);
        }
    }

    public void stopTimer(){
        try {
            // Resetting the counter lets a restarted timer count from zero.
            counter = 0;
            if(timer != null) {
                timer.cancel();
                timer = null;
            }
            Handler h = handler;
            // The hide is sent only when the layout is visible, so stopping leaves no item on
            // screen.
            if(h != null && getVisibility() == VISIBLE) {
                h.sendEmptyMessage(0);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        itemLayout = findViewById(R.id.layout_gift_item);
        userAvatar = findViewById(R.id.iv_user_avatar);
        nickView = findViewById(R.id.tv_user_nick);
        giftTextView = findViewById(R.id.tv_gift_text);
        giftIcon = findViewById(R.id.iv_gift_icon);
        // Starts hidden, which the timer reads as ready to show the first queued item.
        setVisibility(GONE);
    }

    public void setSvagImage(SVGAImageView imageView) {
        // The SVGA view is supplied by the caller instead of being found in this layout, and it
        // stays hidden until a gift is shown.
        this.svgaView = imageView;
        svgaView.setVisibility(GONE);
    }
}
