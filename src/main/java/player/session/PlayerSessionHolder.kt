package player.session

import android.content.Context

/**
 * Creates one CustomLayoutCallback for the context lazily, on first read of lazyDelegate, and
 * reuses it after that.
 */
class PlayerSessionHolder(val context: Context) {
    val lazyDelegate: Lazy<CustomLayoutCallback> = lazy { CustomLayoutCallback(context) }
}
