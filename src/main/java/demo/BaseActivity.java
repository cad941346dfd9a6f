/*
 * Base class for the app's activities. onCreate makes the window full screen, registers the
 * activity with AdSampleApplication.Instance, keeps itself as the launch context and then calls
 * doInit, so subclasses build their views after the window is configured.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {
    private Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setWindowFullScreen(getWindow());
        AdSampleApplication.Instance.addActivity(this);
        ctx = this;
        doInit();
    }

    protected void startActivity(Class<? extends Activity> classes) {
        startActivity(new Intent(ctx, classes));
    }

    protected void showTip(String msg) {
    }

    public boolean needStatistics(boolean isOnStartCall) {
        return true;
    }

    protected abstract void doInit();

}
