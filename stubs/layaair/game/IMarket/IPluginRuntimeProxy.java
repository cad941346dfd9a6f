// Stand-in for the LayaAir engine's view of the app that hosts it.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
    /** Where the engine keeps the game's files. */
    String getCacheDir();
}
