package com.tellalor.app.keepAlive.receiver;

/**
 * Screen state changes, as the system broadcasts them (screen on, screen off, unlocked).
 */
public class ScreenReceiverUtil {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        /**
         * The user got past the lock screen. It can follow onScreenOn.
         */
        void onUserPresent();
    }
}
