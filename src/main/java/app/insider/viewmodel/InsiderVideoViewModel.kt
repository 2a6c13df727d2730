/*
 * Holds a background video URL read from remote config and an optional ExoPlayer exposed read-only
 * through playerFlow. The view model starts in a fixed state, and handleAction does nothing with
 * the actions it receives. When the view model is cleared, any player present has its listener
 * removed and is released, and then the flow is set back to null.
 */
package app.insider.viewmodel

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import app.config5.RemoteConfigSource
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import app.remote.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class InsiderVideoViewModel(
    private val context: Context,
    remoteConfigService: RemoteConfigSource,
    private val remoteConfig: RemoteConfig,
) : BaseMviViewModel<UiState, ViewAction>() {

    /**
     * Read once when the view model is built, so this instance keeps the value it got at that
     * moment.
     */
    private val bgVideoUrl = remoteConfigService.getString(RemoteConfigKey.INSIDER_VIDEO_BG_URL)
    private val stateFlow = MutableStateFlow<ExoPlayer?>(null)
    val playerFlow = stateFlow.asStateFlow()

    private val playerListener = PlayerListener(this)

    override fun createInitialState(): UiState = InsiderVideoState

    override fun handleAction(action: ViewAction) {
    }

    fun getBgVideoUrl(): String {
        return bgVideoUrl
    }

    override fun onCleared() {
        playerFlow.value?.removeListener(playerListener)
        playerFlow.value?.release()
        stateFlow.value = null
    }
}
