/*
 * Wraps one SoundPool holding up to five raw sounds, one per slot. The constructor counts the
 * non-zero resource ids, sets the pool's stream limit to that count, and loads each sound, storing
 * the pool's sample id in its slot field. The play* methods pass those ids to play, where 0 marks
 * an empty or released slot and is skipped. release clears every slot and drops the pool, after
 * which every method does nothing.
 */
package app.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import androidx.annotation.RawRes;

/**
 * 最大同时5个音频播放
 */

public class SoundPlayer {

    public SoundPool soundPool;
    public int firstSoundId;
    public int secondSoundId;
    public int thirdSoundId;
    public int fourthSoundId;
    public int fifthSoundId;

    public SoundPlayer(Context context, boolean play, @RawRes int first) {
        this(context, play, first, 0, 0, 0, 0);
    }

    public SoundPlayer(Context context, @RawRes int first) {
        this(context, false, first, 0, 0, 0, 0);
    }

    public SoundPlayer(Context context, @RawRes int first, @RawRes int second) {
        this(context, false, first, second, 0, 0, 0);
    }

    public SoundPlayer(Context context, @RawRes int first, @RawRes int second, @RawRes int third) {
        this(context, false, first, second, third, 0, 0);
    }

    public SoundPlayer(Context context, @RawRes int first, @RawRes int second, @RawRes int third,
                       @RawRes int fourth) {
        this(context, false, first, second, third, fourth, 0);
    }

    public SoundPlayer(Context context, boolean play, @RawRes int first, @RawRes int second,
                       @RawRes int third, @RawRes int fourth, @RawRes int fifth) {
        // The count becomes the stream limit, so all loaded sounds can play at once. If all five
        // ids are 0 the count is 0, which the builder rejects; the exception is caught and
        // soundPool stays null.
        int total = 0;
        if (first != 0) {
            ++total;
        }
        if (second != 0) {
            ++total;
        }
        if (third != 0) {
            ++total;
        }
        if (fourth != 0) {
            ++total;
        }
        if (fifth != 0) {
            ++total;
        }
        try {
            soundPool = new SoundPool.Builder().setMaxStreams(total)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build())
                    .build();
            if (play) {
                // The listener is registered before any load starts, so no completion is missed.
                // It fires once for each successfully loaded sample, whatever its sampleId, so
                // with several sounds every successful load plays the first sound again.
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        // 0 表示加载成功
                        if (status == 0) {
                            playFirst();
                        }
                    }
                });
            }
            if (first != 0) {
                // load returns the pool's sample id; the last argument is the priority, 1 to 5 by
                // slot.
                firstSoundId = soundPool.load(context, first, 1);
            }
            if (second != 0) {
                secondSoundId = soundPool.load(context, second, 2);
            }
            if (third != 0) {
                thirdSoundId = soundPool.load(context, third, 3);
            }
            if (fourth != 0) {
                fourthSoundId = soundPool.load(context, fourth, 4);
            }
            if (fifth != 0) {
                fifthSoundId = soundPool.load(context, fifth, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playFirst() {
        play(firstSoundId);
    }

    public void playSecond() {
        play(secondSoundId);
    }

    public void playThird() {
        play(thirdSoundId);
    }

    public void playFourth() {
        play(fourthSoundId);
    }

    public void playFifth() {
        play(fifthSoundId);
    }

    public final void play(int soundId) {
        if (soundId != 0) {
            try {
                // Full volume on both channels, priority 1, loop 0 (plays once) and normal rate 1.
                soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pauses the sounds playing now (stop and pause are the same here); resume continues them.
     */
    public void pause() {
        if (soundPool != null) {
            soundPool.autoPause();
        }
    }

    public void stop() {
        pause();
    }

    public void resume() {
        if (soundPool != null) {
            soundPool.autoResume();
        }
    }

    public void release() {
        try {
            // Slots are zeroed first so that play skips them afterwards, and the finally block
            // nulls the pool even if release throws.
            firstSoundId = 0;
            secondSoundId = 0;
            thirdSoundId = 0;
            fourthSoundId = 0;
            fifthSoundId = 0;
            if (soundPool != null) {
                soundPool.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            soundPool = null;
        }
    }
}
