/*
 * Creates one muted, looping MediaPlayer on the first start command and releases it in onDestroy.
 * Between those two points, mediaPlayer is the service's only state.
 */
package com.tellalor.app.keepAlive.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.tellalor.app.R;

/**
 * Plays a silent sound in a loop while it runs, which keeps the process in the foreground class
 * of work.
 */
public class PlayerMusicService extends Service {
    private MediaPlayer mediaPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start commands find the player already set, so repeated starts never stack
        // players.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.silent);
            // create returns null when the sound can't be prepared, and the service then runs with
            // no player.
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(0f, 0f);
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
