/*
 * Preloads the primary player for a URL on the immediate dispatcher. Blank URLs are ignored, and
 * NonCancellable keeps the preload call from being interrupted when the caller is cancelled.
 */
package playback.analytics

import app.playback3.PrimaryPlayerProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class PlayerInitializer(
    val playerProvider: PrimaryPlayerProvider,
    val immediateDispatcher: CoroutineDispatcher,
) {
    suspend fun preloadPlayer(url: String) {
        if (url.isBlank()) return

        val context = NonCancellable + immediateDispatcher
        val block: suspend CoroutineScope.() -> Unit = { playerProvider.preload(url) }

        withContext(context, block)
    }
}
