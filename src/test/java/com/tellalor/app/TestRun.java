package com.tellalor.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;
import com.tellalor.app.app.App;
import com.tellalor.app.ui.user.bean.UserLoginEntity;
import com.tellalor.app.utils.user.UserUtil;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import server.StandInServer;
import server.UserEndpoints;
import server.Store;

/** What the tests share: the stand-in backend, waiting on the app, following its screens. */
public final class TestRun {

    /**
     * Starts the stand-in backend, its state back to the seed. Animation frames then run only as
     * the clock moves, so endless animations don't hold the looper. Paho's MqttService is created
     * and handed to whoever binds it, as the system would do.
     */
    public static StandInServer backend() throws Exception {
        // Done before any Activity is created, so that its animations start out paused.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        MqttService mqtt = Robolectric.setupService(MqttService.class);
        Intent bind = new Intent(app, MqttService.class);
        // Without this, the app's bindService on MqttService would never connect under
        // Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), mqtt.onBind(bind));
        return StandInServer.start();
    }

    /**
     * Logs this phone in at the stand-in (an SMS code issued and used) and keeps the session as the
     * login screen does; returns the stand-in's account.
     */
    public static Store.User login(String phone) {
        Store store = StandInServer.get().store;
        // A code must be issued before it can be used to log in.
        Store.User user = store.login(phone, store.issueCode(phone));
        Application app = RuntimeEnvironment.getApplication();
        UserUtil.setCustomerId(app, user.customerId);
        UserUtil.setUserMobile(app, user.phone);
        UserUtil.setUserToken(app, user.token);
        Gson gson = new Gson();
        UserUtil.setUserInfo(app, gson.fromJson(gson.toJson(UserEndpoints.loginData(user)), UserLoginEntity.DataBean.class));
        HttpUrl host = HttpUrl.get(ServerUrls.payUrl);
        // Requests to the pay host then carry the token, as they would after a real login.
        App.getCookieJar().saveFromResponse(host, Collections.singletonList(Cookie.parse(host, "token=" + user.token)));
        return user;
    }

    /** Runs the main looper (the clock moving on) until the condition holds; fails after 10 s. */
    public static void until(String what, BooleanSupplier done) {
        // The 10 s limit is wall time, not the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Each round moves the looper on 50 ms; the short sleep lets background threads such
            // as network calls get on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs what is due now, so the state the condition saw has settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next Activity the app starts, checks its class and brings it up. */
    public static <T extends Activity> T next(Class<T> type) {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so it is kept in the array; each
        // call consumes one.
        until("an activity to start", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // Built from the app's own intent, so its extras arrive.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The texts a person sees on this view tree, one per line. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // An invisible or gone view is skipped together with its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped so the output has no blank lines.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /**
     * Cuts a finished test's screens off from later tests in the same JVM: the requests they still
     * have on the way are cancelled, and the EventBus they registered with (a static one, which the
     * sandbox does not reset) is dropped for a new one.
     */
    public static void leave() throws Exception {
        // Cancels both the queued and the running calls of the shared client.
        com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        // EventBus.getDefault builds a new bus when this static field is null.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
