/*
 * Holds the application instance in a static field and keeps a list of the activities passed to
 * addActivity. exit finishes each listed activity, empties the list and then kills its own
 * process. initSDK starts the Umeng analytics with the key and channel held by MainActivity.
 */
package demo;

import android.app.Activity;
import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every activity the app opens, so exit can close them all, and starts the analytics SDK.
 * fcm switches the HMS init and sign-in on; this build has it on.
 */
public class AdSampleApplication extends Application {
    public static AdSampleApplication Instance;
    public static boolean fcm = true;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so Instance stays null until Android has created the application.
        Instance = this;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void initSDK() {
        UMConfigure.init(this, MainActivity.umengKey, MainActivity.channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
