/*
 * Keeps one process-wide record of live activities in push order, an optional text tag per
 * activity, and a foreground flag. BaseActivity pushes itself in onCreate, removes itself in
 * onDestroy and toggles the flag in onResume and onPause. finishAll closes everything recorded.
 */
package com.melrelio.gfsmart.activity;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class ActivityStack {

    private boolean resumed;

    private ActivityStack() {
    }

    /**
     * Creates the single instance on first use; synchronized makes the null check and the creation
     * atomic across threads.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void removeActivity(Activity activity) {
        if (null != activity) {
            activityStack.remove(activity);
            this.activityTitles.remove(activity);
        }
    }

    /**
     * Tags only activities already pushed; for any other activity it stores nothing and returns
     * false.
     */
    public boolean setActivityTag(Activity activity, String tag) {
        if (this.activityStack.contains(activity)) {
            this.activityTitles.put(activity, tag);
            return true;
        }
        return false;
    }

    public void markResumed() {
        this.resumed = true;
    }

    public void pushActivity(Activity activity) {
        if (null != activity) {
            this.activityStack.push(activity);
        }
    }

    public void markPaused() {
        this.resumed = false;
    }

    /**
     * Pops and finishes activities from newest to oldest, then drops all tags; when those
     * activities later reach onDestroy, their removal finds nothing left to remove.
     */
    public void finishAll() {
        while (this.activityStack.size() > 0) {
            Activity activity = this.activityStack.pop();
            if (null != activity) {
                activity.finish();
            }
        }
        activityTitles.clear();
    }

    private static ActivityStack instance;

    private Stack<Activity> activityStack = new Stack<Activity>();

    private Map<Activity, String> activityTitles = new HashMap<Activity, String>();
}
