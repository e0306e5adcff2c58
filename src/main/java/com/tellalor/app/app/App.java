package com.tellalor.app.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tellalor.app.bus.Bus;
import com.tellalor.app.bus.JumpBus;
import com.tellalor.app.bus.OperateBus;
import com.tellalor.app.bus.UserBus;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import com.umeng.socialize.utils.DeviceConfig;

/**
 * The application: holds the app context and the few app-wide flags, keeps track of the screen in
 * front and whether the app is in the background, and registers the Bus hosts the routes use.
 */
public class App extends Application {

    public static Context context;

    /**
     * True while MainActivity is alive; it sets and clears the flag itself. Routes use it to tell
     * whether the main screen is there to start from.
     */
    public static boolean isLoggingEnabled = false;

    /**
     * True while no screen of the app is started.
     */
    public static boolean isInBackground = true;

    /**
     * Whether the price and trade tabs, and the other market parts, are shown.
     */
    public static boolean isCacheEnabled = true;

    /**
     * Price reminders set by the user: product code to reminder price.
     */
    public static Map<String, String> commonParams = new HashMap<>();

    private static SessionCookieJar cookieJar;

    /**
     * The screen last created or resumed, used to start screens from outside an activity.
     */
    public Activity currentActivity;

    /**
     * Number of started screens. It is changed only from the lifecycle callbacks on the main
     * thread.
     */
    private int startedCount;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DeviceConfig.context = context;
        registerActivityLifecycleCallbacks(new ActivityTracker());

        cookieJar = new SessionCookieJar();
        // Every OkHttpUtils request shares this jar from here on. Requests sent before this line
        // carry no session cookies.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().cookieJar(cookieJar).build());

        // Registered at start-up so that routes resolve before any screen uses them.
        Bus.registerHost(JumpBus.HOST, JumpBus.class);
        Bus.registerHost(UserBus.HOST, UserBus.class);
        Bus.registerHost(OperateBus.HOST, OperateBus.class);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The cookies kept for this session; logout clears them.
     */
    public static SessionCookieJar getCookieJar() {
        return cookieJar;
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // When one screen opens another, the new one starts before the old one stops. The
            // count therefore stays above zero and the app does not flip to background.
            startedCount++;
            isInBackground = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            // Clamped at zero, so an unmatched stop cannot leave the count negative.
            if (startedCount <= 0) {
                startedCount = 0;
                isInBackground = true;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only if still current. A newer screen may already have taken over.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }

    /**
     * Keeps the cookies the servers set, in memory, and sends back the ones that match a request.
     */
    public static class SessionCookieJar implements CookieJar {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
            for (Cookie cookie : received) {
                Iterator<Cookie> iterator = cookies.iterator();
                while (iterator.hasNext()) {
                    Cookie old = iterator.next();
                    // A cookie with the same name, domain and path replaces the old one, so at
                    // most one copy of each is kept.
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        iterator.remove();
                    }
                }
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> matching = new ArrayList<>();
            long now = System.currentTimeMillis();
            Iterator<Cookie> iterator = cookies.iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                // Expired cookies are dropped when read, not when saved. OkHttp gives session
                // cookies a far-future expiresAt, so they stay until clear.
                if (cookie.expiresAt() < now) {
                    iterator.remove();
                } else if (cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
            return matching;
        }

        public synchronized void clear() {
            cookies.clear();
        }
    }
}
