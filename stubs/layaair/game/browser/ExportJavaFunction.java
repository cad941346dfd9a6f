// Stand-in for the LayaAir bridge to the game's script: logs each callback the game gets under TAG.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static final String TAG = "CallBackToJS";

    /**
     * Only logs, while the real bridge passes the value on to the game's script.
     */
    public static void CallBackToJS(Class<?> cls, String name, Object value) {
        Log.i(TAG, cls.getSimpleName() + "." + name + " " + value);
    }
}
