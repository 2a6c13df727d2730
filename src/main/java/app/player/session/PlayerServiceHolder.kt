/*
 * Nothing is built until lazyService.value is first read, and that one instance is reused
 * afterwards.
 */
package app.player.session

import android.content.Context

/**
 * Lazily creates the [CustomLayoutProvider] for the player service.
 */
class PlayerServiceHolder(val context: Context) {
    val lazyService: Lazy<CustomLayoutProvider> = lazy {
        CustomLayoutProvider(context)
    }
}
