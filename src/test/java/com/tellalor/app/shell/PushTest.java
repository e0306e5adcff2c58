package com.tellalor.app.shell;

import static org.junit.Assert.assertEquals;

import com.tellalor.app.TestRun;
import com.tellalor.app.ui.home.bean.PushRemindEntity;
import com.tellalor.app.ui.navigation.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aPriceReminderPushedByTheBackendReachesTheApp() throws Exception {
        StandInServer server = TestRun.backend();
        EventBus.getDefault().removeStickyEvent(PushRemindEntity.class);
        Robolectric.buildActivity(MainActivity.class).setup();
        // QoS 0: what is pushed before the app has subscribed is lost, as on any broker.
        TestRun.until("the push", () -> {
            server.push("{\"type\":\"1\",\"fxCode\":\"GBPUSD\"}");
            return EventBus.getDefault().getStickyEvent(PushRemindEntity.class) != null;
        });
        PushRemindEntity remind = EventBus.getDefault().getStickyEvent(PushRemindEntity.class);
        assertEquals("GBPUSD", remind.getFxCode());
        assertEquals("1", remind.getType());
    }
}
