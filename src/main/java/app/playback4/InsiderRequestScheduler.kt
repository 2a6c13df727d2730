/*
 * Collects playback source requests while the insider remote-config flag is on. Each time a
 * request is enqueued, it cancels the held coroutine and launches a new one on the app scope.
 */
package app.playback4

import app.io.ViewModelScope
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import config.RemoteConfigSource
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InsiderRequestScheduler(
    private val appScope: ViewModelScope,
    private val immediateDispatcher: CoroutineDispatcher,
    private val configService: RemoteConfigSource,
) {

    private val requests = CopyOnWriteArrayList<PlaybackSourceRequest>()
    private var insiderJob: Job? = null

    fun enqueueRequest(request: PlaybackSourceRequest) {
        if (!configService.isEnabled(RemoteConfigKey.INSIDER_ENABLED)) return
        // contains compares with equals, which for the plain class PlaybackSourceRequest means
        // instance identity, so only the very same object is skipped as a duplicate.
        if (!requests.contains(request)) {
            requests.add(request)
        }
        insiderJob?.cancel()
        insiderJob = appScope.launch(immediateDispatcher) {

        }
    }
}
