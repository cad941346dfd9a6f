/*
 * Provides static helpers for a given window or activity. They hide the title, status and
 * navigation bars, convert dp to pixels, and compare the real display size with the size the app
 * gets.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window and size helpers shared by the activities and the ad views.
 */
public class Utils {
    public static void setWindowFullScreen(Window window) {
        // Android accepts requestFeature only before the window's content is set, so this must run
        // early in an activity's creation.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideNavigation(Window window) {
        // With the sticky immersive flag, bars that the user swipes in hide again by themselves.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True when the display's real size is larger than the size the app gets, i.e. a navigation
     * bar takes room.
     */
    public static boolean navigationBarExist(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics app = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        activity.getWindowManager().getDefaultDisplay().getMetrics(app);
        // Either dimension counts, so a navigation bar at the side in landscape is found too.
        return real.heightPixels > app.heightPixels || real.widthPixels > app.widthPixels;
    }
}
