package app.playback;

import android.media.PlaybackParams;

/**
 * 创建媒体播放参数 PlaybackParams 的工厂类
 */
public final class PlaybackParamsFactory {

    /**
     * 创建一个默认的媒体参数。
     * @return 媒体参数 PlaybackParams 实例
     */
    public static PlaybackParams create() {
        // Returns new default parameters on each call; nothing is cached or shared.
        return new PlaybackParams();
    }
}
