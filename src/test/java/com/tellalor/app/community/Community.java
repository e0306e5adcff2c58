package com.tellalor.app.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tellalor.app.app.App;
import com.tellalor.app.bus.Bus;
import com.tellalor.app.ui.navigation.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.CommunityEndpoints;
import server.Endpoints;

/** What the community tests share: following a route, the stand-in's community state. */
final class Community {

    /**
     * Follows a tellalor:// route as the app does while its main screen is not up (a link from
     * outside): MainActivity is started with the route's screen as its next intent, which it starts.
     */
    static <T extends Activity> T route(String url, Class<T> type) {
        App.isLoggingEnabled = false;
        Bus.callURL(RuntimeEnvironment.getApplication(), url);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Intent next = main.getParcelableExtra(MainActivity.NEXT_INTENT_KEY);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Taps a view as a person does, a while after any earlier tap: DeviceUtils' guard against
     * double taps keeps the time of the last tap in a static, across tests whose clocks restart.
     */
    static void tap(android.view.View v) {
        try {
            java.lang.reflect.Field last = com.tellalor.app.utils.DeviceUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    static void shot(Activity a, String name) {
        android.view.View root = a.getWindow().getDecorView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/" + name + ".png")) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The stand-in's post whose text starts so. */
    static CommunityEndpoints.Post post(String start) {
        for (CommunityEndpoints.Post p : stand().posts) if (p.content.startsWith(start)) return p;
        throw new AssertionError("no post " + start);
    }

    static CommunityEndpoints stand() {
        return Endpoints.area(CommunityEndpoints.class);
    }
}
