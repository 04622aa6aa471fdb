/*
 * Sets up a SoundPool for short sounds and plays them by resource id. createSoundPool clears the
 * id map, raises a muted music stream to 1 and builds a pool of up to 10 streams. loadSounds loads
 * each resource and maps its resource id to the pool's sample id in static state, which playSound
 * reads. Calls must go create, load, then play, and the map holds only the last loadSounds result.
 */
package com.cyvoto.doctor.common.layout;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SoundPoolManager {
    /**
     * A single static map serves every caller, so loading sounds for another pool replaces the
     * previous mapping.
     */
    private static Map<Integer, Integer> soundIds = new HashMap<>();

    /**
     * 创建SoundPool
     *
     * @param context 上下文
     * @return SoundPool
     * @see #loadSounds(Context, SoundPool, int[])
     * @see #playSound(SoundPool, int)
     */
    public static SoundPool createSoundPool(Context context) {
        soundIds.clear();
        ensureVolume(context);
        // Ten simultaneous streams on the music stream; the last argument is the sample-rate
        // converter quality.
        return new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    }

    /*
     * 媒体音量为0时，将其调为1，不然播放提示音时没声音。
     */
    public static void ensureVolume(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Only a volume of exactly 0 is changed, to 1; a SecurityException from the volume
            // calls is printed and ignored.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用SoundPool.load(Context context, int resId, int priority)加载音频数组
     * 必须先load,在play
     *
     * @param sourceIds 资源数组
     * @return 音频播放资源与音频文件的索引对应关系
     */
    public static Map<Integer, Integer> loadSounds(Context context, SoundPool soundPool, int[] sourceIds) {
        if (sourceIds == null)
            throw new NullPointerException(" load sounds error!");

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                Log.e("SoundPoolManager", "setOnLoadCompleteListener-- ： " + sampleId + " status " + status);
            }
        });

        soundIds = new HashMap<>();
        for (int i = 0; i < sourceIds.length; i++) {
            // Every sound gets priority 5; load returns the sample id at once while decoding
            // finishes asynchronously, so an early play may be silent.
            int soundId = soundPool.load(context, sourceIds[i], 5);
            // A duplicate resource id keeps only its last sample id.
            soundIds.put(sourceIds[i], soundId);
        }
        return soundIds;
    }

    /**
     * @param key       已加载的音频资源id
     */
    public static int playSound(SoundPool soundPool, int key) {
        // Plays at full volume on both channels with priority 0, no loop and normal rate; a key
        // never loaded makes get return null, which fails when unboxed.
        return soundPool.play(soundIds.get(key), 1, 1, 0, 0, 1);
    }
}
