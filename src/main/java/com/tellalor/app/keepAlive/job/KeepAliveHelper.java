package com.tellalor.app.keepAlive.job;

import android.content.Context;
import android.content.Intent;

import com.tellalor.app.keepAlive.service.PlayerMusicService;

/**
 * Keeps the process busy while the screen is off: it plays PlayerMusicService's silent loop from
 * screen off until the screen is on again.
 */
public class KeepAliveHelper {
    private final Context context;

    public KeepAliveHelper(Context context) {
        // The application context is held, so an activity passed in is not kept alive.
        this.context = context.getApplicationContext();
    }

    public void onScreenOff() {
        // Repeated starts reuse the running player, as the service checks for one.
        context.startService(new Intent(context, PlayerMusicService.class));
    }

    public void onScreenOn() {
        // Stopping the service runs its onDestroy, which releases the player.
        context.stopService(new Intent(context, PlayerMusicService.class));
    }
}
