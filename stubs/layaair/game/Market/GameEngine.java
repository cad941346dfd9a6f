// Stand-in for the LayaAir engine: the engine is not rebuilt. Its view is one solid colour; it
// keeps its options, logs init and lifecycle, and fetches nothing.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static final String TAG = "GameEngine";
    private final View view;
    private final Map<String, String> options = new HashMap<>();
    private IPluginRuntimeProxy proxy;

    public GameEngine(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(30, 40, 60));
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    /**
     * Starts nothing, unlike the LayaAir engine, whose init launches the game runtime; here the
     * proxy must already be set, since its cache dir is read.
     */
    @Override
    public void game_plugin_init(int threadMode) {
        Log.i(TAG, "init " + threadMode + " " + options + " cache " + proxy.getCacheDir());
    }

    @Override
    public View game_plugin_get_view() {
        return view;
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "onPause");
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "onResume");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(TAG, "onDestory");
    }
}
