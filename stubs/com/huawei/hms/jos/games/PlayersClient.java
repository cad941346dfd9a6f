// Stand-in for the HMS game services' players client.
package com.huawei.hms.jos.games;

import android.util.Log;

public class PlayersClient {
    /**
     * Returns nothing here, unlike the real call, which returns a task for the player.
     */
    public void getGamePlayer() {
        Log.i("PlayersClient", "getGamePlayer");
    }
}
