/*
 * Video renderer that rewraps every incoming frame with a fixed rotation of 90, keeping its buffer
 * and timestamp and discarding the rotation it arrived with.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;

public class MySurfaceViewRenderer extends SurfaceViewRenderer {

    public MySurfaceViewRenderer(Context context) {
        super(context);
    }

    public MySurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 以 90 度旋转转发每一帧
    @Override
    public void onFrame(VideoFrame frame) {
        super.onFrame(new VideoFrame(frame.getBuffer(), 90, frame.getTimestampNs()));
    }
}
