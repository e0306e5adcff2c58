package com.tellalor.app.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.app.TestRun;
import com.tellalor.app.app.App;
import com.tellalor.app.bus.Bus;
import com.tellalor.app.ui.community.circle.CircleFragment;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.utils.DeviceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import server.CommunityEndpoints;
import server.Endpoints;

/**
 * What the community tests share: following a route; a person's taps, pulls and typing; the
 * stand-in's community state.
 */
final class Community {

    /**
     * Follows a tellalor:// route as the app does while its main screen is not up (a link from
     * outside): MainActivity is started with the route's screen as its next intent, which it starts.
     * (App.isLoggingEnabled, a static that a MainActivity of an earlier test leaves set, is put
     * back to match.)
     */
    static <T extends Activity> T route(String url, Class<T> type) {
        App.isLoggingEnabled = false;
        Bus.callURL(RuntimeEnvironment.getApplication(), url);
        // MainActivity must be the next activity started; any intent still queued from before
        // would fail this check.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The route's screen is built straight from MainActivity's extra; MainActivity itself is
        // not brought up.
        Intent next = main.getParcelableExtra(MainActivity.NEXT_INTENT_KEY);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Taps a view as a person does, a while after any earlier tap: DeviceUtils' guard against
     * double taps keeps the time of the last tap in a static, across tests whose clocks restart.
     */
    static void tap(View v) {
        try {
            Field last = DeviceUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Far in the past, but still clear of overflow: now − (−2^62) = now + 2^62, which
            // stays below 2^63 for any clock reading under 2^62.
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /**
     * Pulls a refresh layout as a finger does and lets go: down to refresh, up to load more (the
     * content must then be at its end).
     */
    static void pull(View layout, boolean down) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The finger starts 10 px in from the edge it pulls away from: the top for down, the
        // bottom for up.
        float from = down ? 10 : layout.getHeight() - 10;
        // 200 dp; at density 2 that is 400 px, positive for down and negative for up.
        float by = (down ? 1 : -1) * 200 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten moves of a tenth each, 10 ms apart, so the layout sees a drag rather than a jump;
        // the finger lifts at 110 ms.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + by * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, from + by, 0));
    }

    /**
     * Types into an edit field as a person does: the field takes the focus, then the text. (The
     * host's Activity.getCurrentFocus answers from a field of its own, so it is told as well.)
     */
    static void type(EditText field, String text) {
        field.requestFocus();
        if (field.getContext() instanceof Activity) shadowOf((Activity) field.getContext()).setCurrentFocus(field);
        field.setText(text);
    }

    /** Taps the text shown under root where a person would: on its nearest clickable view. */
    static void tapText(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no text " + text);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    /** The visible view under root that shows exactly this text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // Only the whole text matches, not a part of it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                // Depth first: the first match in child order wins.
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the circle home's page (CircleFragment) of the circle with this name, once it is up. */
    static View circlePage(FragmentActivity home, String name) {
        View[] page = new View[1];
        TestRun.until("the circle page " + name, () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Only pages whose view has been created count, matched by the circle name in
                // their arguments.
                if (f instanceof CircleFragment && f.getView() != null
                        && name.equals(f.getArguments().getString(CircleFragment.KEY_CIRCLE_NAME))) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The text a view of the screen shows. */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row at this list position, scrolled into view. */
    static View row(ListView list, int position) {
        // setSelection only asks for the row; the wait lets layout bring it on screen, and the
        // child index is the position minus the first visible one.
        list.setSelection(position);
        TestRun.until("row " + position, () -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The stand-in's post whose text starts so. */
    static CommunityEndpoints.Post post(String start) {
        // The first match in list order is returned.
        for (CommunityEndpoints.Post p : stand().posts) if (p.content.startsWith(start)) return p;
        throw new AssertionError("no post " + start);
    }

    static CommunityEndpoints stand() {
        return Endpoints.area(CommunityEndpoints.class);
    }
}
