/*
 * Keeps the application reachable through a static field, starts Hawk storage when the process
 * starts, and tracks each activity from its creation to its destruction so that exitActivity can
 * finish all of them at once. Only the create and destroy callbacks touch the list, and the other
 * lifecycle callbacks do nothing.
 */
package com.wellatro.youjingxi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: sets up Hawk and keeps the open activities, which {@link #exitActivity()} closes.
 */
public class MagicShopApplication extends Application {
    /**
     * Set in onCreate, so it is null until the application object has been created.
     */
    public static MagicShopApplication instance;

    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Hawk has to be set up here, before any screen reads stored values such as the "uid" that
        // the requests send.
        Hawk.init(this).build();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each created activity is added here and stays in the list until its
                // onActivityDestroyed runs.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Finishes every open activity; the process stays. */
    public void exitActivity() {
        // Loops over a copy, so onActivityDestroyed can remove entries from the live list without
        // disturbing the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
