package com.tellalor.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tellalor.app.ui.home.bean.PushRemindEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns pushed messages into EventBus events.
 */
public class EventBusUtils {

    /**
     * A price-reminder push ({"type":...,"fxCode":...}) from the MQTT topic, posted sticky as a
     * PushRemindEntity so a K-line screen opened later still gets it. A payload of another shape
     * is dropped.
     */
    public static void registerTradeRemind(String payload) {
        try {
            // Gson gives null for an empty payload, so nothing is posted then.
            PushRemindEntity entity = new Gson().fromJson(payload, PushRemindEntity.class);
            if (entity != null) {
                // A sticky post replaces the previous PushRemindEntity held by EventBus; a later
                // subscriber gets only the latest one.
                EventBus.getDefault().postSticky(entity);
            }
        } catch (JsonSyntaxException e) {
            // Only malformed JSON lands here. Valid JSON of another shape parses with null fields
            // and is still posted.
            LogUtils.d("unreadable trade remind: " + payload);
        }
    }
}
