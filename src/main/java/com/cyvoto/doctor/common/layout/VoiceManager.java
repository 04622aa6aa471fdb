package com.cyvoto.doctor.common.layout;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice clip at a time; toggling the playing clip stops it.
 */
public class VoiceManager {

    public static final int STATE_PLAYING = 1;
    public static final int STATE_STOPPED = 0;

    /** True while any clip is playing. */
    public static boolean playing;
    /** Tags the row whose clip plays, so the caller can find it again. */
    public String userTag;

    private MediaPlayer player;
    private String currentPath;
    private PlayStateListener listener;

    /**
     * Neither argument is kept.
     */
    public VoiceManager(Context context, Object config) {
    }

    public void setPlayStateListener(PlayStateListener listener) {
        this.listener = listener;
    }

    /** Starts the clip at path, or stops it when it is the one playing. */
    public void toggle(String path) {
        boolean same = path != null && path.equals(currentPath);
        boolean wasPlaying = playing;
        // Stopping first keeps one clip of this manager at a time. The same path while playing
        // only stops; any other path restarts.
        stop();
        if (same && wasPlaying) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // A clip that ends releases the player and reports STATE_STOPPED.
                    stop();
                }
            });
            player.prepare();
            player.start();
            currentPath = path;
            playing = true;
            notifyState(STATE_PLAYING);
        } catch (IOException | RuntimeException e) {
            // A clip that fails to load releases its player. No state is reported, since playing
            // was cleared above.
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentPath = null;
        // The listener hears only a real change, so stopping twice reports once.
        if (playing) {
            playing = false;
            notifyState(STATE_STOPPED);
        }
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onPlayStateChanged(state);
        }
    }

    /**
     * Told when playing starts or stops.
     */
    public interface PlayStateListener {
        void onPlayStateChanged(int state);
    }
}
