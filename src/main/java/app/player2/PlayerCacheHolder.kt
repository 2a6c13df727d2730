/*
 * Holds one shared PlaybackCache slot, volatile for cross-thread reads, next to a shared lock
 * object.
 */
package app.player2

import android.content.Context
import app.overlay.PlaybackCache

internal class PlayerCacheHolder(context: Context) {

    companion object {
        @Volatile
        @JvmField
        var INSTANCE: PlaybackCache? = null

        @JvmField
        val LOCK = Any()
    }

}
