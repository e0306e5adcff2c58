package com.tellalor.app.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * The screens the app has open, in the order they were created. BaseActivity pushes each one when
 * it is created and takes it off when it is destroyed.
 */
public class ActivityStack {

    /**
     * Created lazily, under getInstance's lock.
     */
    private static ActivityStack instance;

    private final Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.push(activity);
    }

    /**
     * Takes the activity off the stack and finishes it if it is not finishing already.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removes the first equal entry only, so an activity pushed twice leaves one entry
            // behind.
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open instance of the given screen class.
     */
    public void finishActivitiesOf(Class<?> clazz) {
        // Matches are collected first and finished afterwards. finishActivity removes from the
        // stack, and removing during the iteration would throw ConcurrentModificationException.
        List<Activity> found = new ArrayList<>();
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Exact class match: instances of subclasses are not finished.
            if (activity.getClass().equals(clazz)) {
                found.add(activity);
            }
        }
        for (Activity activity : found) {
            finishActivity(activity);
        }
    }
}
