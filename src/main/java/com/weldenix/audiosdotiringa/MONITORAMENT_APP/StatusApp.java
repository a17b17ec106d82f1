/*
 * Writes a debug log line for each activity lifecycle callback except saving instance state,
 * giving the callback name and the activity's class name relative to the app package. It keeps no
 * state and changes nothing, so the log order follows the order in which the framework calls these
 * methods.
 */
package com.weldenix.audiosdotiringa.MONITORAMENT_APP;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

//OBSERVA OS STATUS DO APP, REGISTRANDO NO LOG O CICLO DE VIDA DAS ACTIVITIES
public class StatusApp implements LifecycleObserver, Application.ActivityLifecycleCallbacks {


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Every logging callback uses the same tag, so filtering logcat by it shows the whole
        // create, start, resume, pause, stop and destroy sequence across all activities.
        Log.d("ADJBADBJL", "onActivityCreated() "+activity.getLocalClassName());

    }

    @Override
    public void onActivityStarted(Activity activity) {

        Log.d("ADJBADBJL", "onActivityStarted() "+activity.getLocalClassName());

    }

    @Override
    public void onActivityResumed(Activity activity) {

        Log.d("ADJBADBJL", "onActivityResumed() "+activity.getLocalClassName());

    }

    @Override
    public void onActivityPaused(Activity activity) {

        Log.d("ADJBADBJL", "onActivityPaused() "+activity.getLocalClassName());

    }

    @Override
    public void onActivityStopped(Activity activity) {

        Log.d("ADJBADBJL", "onActivityStopped() "+activity.getLocalClassName());

    }

    /**
     * This is the one callback that writes nothing to the log.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {


    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        Log.d("ADJBADBJL", "onActivityDestroyed() "+activity.getLocalClassName());

    }
}
