/*
 * Drives a vertically paged video feed. It reads the playlist, start position and request
 * parameters from saved state. On lifecycle creation it warms up players and, when the first
 * video's URL is missing, empty or reported expired, replaces the playlist from the repository
 * before publishing the main state or an error state. Page callbacks from the view reserve,
 * prepare, start and pause pooled players through the player factory, while one collector job
 * folds the selected player's playback state into the UI state. The current player, the mute flag
 * and the page position are shared by page callbacks, user actions and the progress ticker, so
 * actions only take effect after onPageSelected has set a player.
 */
package com.priraro.lamarr.features.video.viewmodel

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.priraro.lamarr.core.commons.base.BaseMviViewModel
import com.priraro.lamarr.core.di.viewmodel.ViewModelAssistedFactory
import com.priraro.lamarr.core.error.TegError
import com.priraro.lamarr.core.models.Video
import com.priraro.lamarr.core.repositories.VideoRepository
import com.priraro.lamarr.features.video.helper.ProgressTicker
import com.priraro.lamarr.features.video.player.FastlyTokenUtil
import com.priraro.lamarr.features.video.player.PlaybackState
import com.priraro.lamarr.features.video.player.PlayerFactory
import com.priraro.lamarr.features.video.player.PlayerHolder
import com.priraro.lamarr.features.video.player.PlayerRenderer
import com.priraro.lamarr.features.video.state.VerticalVideoUiAction
import com.priraro.lamarr.features.video.state.VerticalVideoUiEvent
import com.priraro.lamarr.features.video.state.VerticalVideoUiState
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Acts both as an MVI view model for VerticalVideoUiAction and as a lifecycle observer. onCreate,
 * onPause and onDestroy only run once an owner registers it.
 */
class VerticalVideoViewModel(
    private val playerFactory: PlayerFactory,
    private val videoRepository: VideoRepository,
    savedStateHandle: SavedStateHandle
) : BaseMviViewModel<VerticalVideoUiAction, VerticalVideoUiState, VerticalVideoUiEvent>(),DefaultLifecycleObserver {

    /**
     * At most one collector is kept: onPageSelected cancels it before starting another, so the
     * previous page's player cannot overwrite the UI state.
     */
    private var currentPlaybackStateCollectorJob: Job? = null
    private var currentPlayer: Player? = null
    /**
     * Mute choice remembered across pages and re-applied to every newly selected player.
     */
    private var isVolumeOff: Boolean = false
    /**
     * Index of the selected page, which playNextVideoOrClose uses to choose between scrolling on
     * and closing.
     */
    private var currentPagePosition: Int = 0

    /**
     * Starts empty when nothing was passed, so renewed videos are still kept for the main state.
     */
    private val playlist: ArrayList<Video>? =
        savedStateHandle.get<ArrayList<Video>>("video_playlist") ?: arrayListOf()
    private val initPosition: Int = savedStateHandle.get("init_position") ?: 0
    /**
     * An empty id makes renewPlaylistData return an empty list without calling the repository.
     */
    private val playlistId: String = savedStateHandle.get("playlist_id") ?: ""
    private val refreshToken: String = savedStateHandle.get("refresh_token") ?: ""
    private val contactId: String = savedStateHandle.get("contact_id") ?: ""
    private val clientId: String = savedStateHandle.get("client_id") ?: ""

    private val progressTicker = ProgressTicker()

    /**
     * Position updates come from whichever player was last passed to
     * progressTicker.setCurrentPlayer.
     */
    val progressState: StateFlow<ProgressTicker.Progress> get() = progressTicker.progressState

    override fun createInitialState(): VerticalVideoUiState {
        return VerticalVideoUiState.LoadingData
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Players are generated before any page callback can ask to reserve one.
        playerFactory.preGeneratePlayers()
        // Runs on the IO dispatcher because the playlist may be fetched over the network, and
        // setState is called from there.
        viewModelScope.launch(Dispatchers.IO) {
            try {

                val videoUrl = playlist?.firstOrNull()?.url
                // For example, a first URL of "" forces a reload, as does a parsable manifest URL
                // the helper reports as expired; otherwise the passed playlist is used unchanged.
                val shouldLoadVideoFromServer =
                    videoUrl == null || videoUrl.isEmpty() || FastlyTokenUtil.isManifestExpired(
                        Uri.parse(videoUrl)
                    )

                if (shouldLoadVideoFromServer) {
                    val playlistVideos =
                        renewPlaylistData(playlistId, refreshToken, contactId)
                    // Clears and refills the same list instance rather than replacing it, because
                    // setMainState also reads this list.
                    playlist?.clear()
                    playlist?.addAll(playlistVideos)
                }


                VerticalVideoUiState.MainState(
                    mediaContent = playlist ?: emptyList(),
                    initPosition = initPosition
                ).also { newState ->
                    setState { newState }
                }
            } catch (tegError: TegError) {
                tegError.toString()
                // Load failures are non-fatal; the offline flag is derived from the error's direct
                // cause.
                VerticalVideoUiState.Error(
                    isFatal = false,
                    isOfflineError = TegError.isNetworkError(tegError.cause),
                    error = tegError
                ).also { newState ->
                    setState { newState }
                }
            } catch (e: Exception) {
                e.toString()
                // Any other exception is wrapped so the error state always carries a TegError.
                TegError("Load Failed", e).let { tegError ->
                    VerticalVideoUiState.Error(
                        isFatal = false,
                        isOfflineError = TegError.isNetworkError(tegError.cause),
                        error = tegError
                    ).also { newState ->
                        setState { newState }
                    }
                }
            }
        }

    }



    /**
     * Both actions act on currentPlayer and do nothing before a page has been selected.
     */
    override fun handleActions(action: VerticalVideoUiAction) {
        when (action) {
            is VerticalVideoUiAction.PlayOrPausePlayback -> {
                currentPlayer?.let {
                    if (it.isPlaying) it.pause() else it.play()
                }
            }
            is VerticalVideoUiAction.MuteOrUnMute -> {
                currentPlayer?.apply {
                    // Toggles between 0 and 1, so any other volume such as 0.5 becomes 0.
                    volume = if (volume == 0F) 1F else 0F
                }
                // Stored so the next selected page starts with the same mute state.
                isVolumeOff = currentPlayer?.volume == 0F

                emitCurrentPlaybackState()
            }
        }
    }

    /**
     * Every failure, including a repository failure, is rethrown as a TegError, which reaches
     * onCreate's first catch branch.
     */
    private suspend fun renewPlaylistData(playlistId: String, refreshToken: String,contactId: String): ArrayList<Video> {
        try {
            if (playlistId.isEmpty()) {
                return arrayListOf()
            }
            val response=videoRepository.getVideoPlaylist(playlistId,refreshToken,contactId,clientId)
            // Copies the response videos into a new ArrayList that the caller merges into the
            // playlist.
            return (ArrayList(response.data.videos))

        }catch (e: Exception){
            throw TegError("Playlist load failed",e)
        }
    }

    private fun emitCurrentPlaybackState() {
        currentPlayer?.apply {
            // Counts as paused only when the player is ready or buffering with playWhenReady off.
            // An idle or ended player is therefore reported as playing here.
            val isPaused = (playbackState == Player.STATE_READY
                    || playbackState == Player.STATE_BUFFERING) && !playWhenReady
            val isMuted = volume == 0F
            // If the current state is not MainState, setMainState builds one first, so this also
            // replaces a loading or error state.
            setMainState {
                it.copy(
                    isMuted = isMuted,
                    isPlaying = !isPaused
                )
            }
        }
    }



    private fun collectPlaybackState(playerHolder: PlayerHolder) {
        // Runs on viewModelScope until the next page selection cancels it or the scope is cleared.
        currentPlaybackStateCollectorJob = viewModelScope.launch {
            playerHolder.playbackState.collect { playbackState ->
                playbackState.toString()
                when (playbackState) {
                    is PlaybackState.Playing -> {
                        // Here only the ended state counts as not playing, and it also sets
                        // isEnded.
                        val isPaused = playbackState.playerState == Player.STATE_ENDED
                        val isMuted = playerHolder.player.volume == 0F
                        setMainState {
                            it.copy(
                                isMuted = isMuted,
                                isPlaying = !isPaused,
                                isEnded = playbackState.playerState == Player.STATE_ENDED
                            )
                        }
                        when (playbackState.playerState) {
                            Player.STATE_READY -> {
                                // READY can be emitted repeatedly, and the guard keeps the ticker
                                // from being restarted each time.
                                if (!progressTicker.isActive())
                                    progressTicker.start(viewModelScope)
                            }

                            Player.STATE_ENDED -> {
                                // The ticker stops at the end of the video, so progress no longer
                                // updates.
                                progressTicker.stop()
                            }
                            5 ->{
                                playNextVideoOrClose()
                            }
                        }

                    }
                    is PlaybackState.Error -> {
                        // Playback errors replace the whole UI state with a fatal error.
                        emitErrorState(playbackState.e)
                    }
                }
            }
        }
    }

    /**
     * Unlike load errors, this error is fatal, and the offline check looks two causes deep into
     * the exception.
     */
    internal fun emitErrorState(e: Exception) {
        e.toString()
        VerticalVideoUiState.Error(
            isFatal = true,
            isOfflineError = TegError.isNetworkError(e.cause?.cause),
            error = TegError("Playback error", e)
        ).let { newState -> setState { newState } }
    }

    /**
     * Reserves a player early so it can be prepared before the page is selected. The second
     * argument comes from the factory's own setting.
     */
    fun onPageAttached(renderer: PlayerRenderer) {
        renderer.rendererId.toString()
        //pre init player on view attach
        playerFactory.reservePlayer(
            renderer,
            playerFactory.isKickReserverAllowedOnViewAttach
        )?.apply {
            val currentRendererData = playerRenderer?.videoData
            val newRendererData = renderer.videoData
            val currentPlaybackState = playbackState.value
            // If the reserved holder is already bound to a renderer with data, that renderer's
            // media is prepared again when playback is stopped or when its data differs from the
            // attaching renderer's.
            val isNewPlayerData = currentRendererData != newRendererData
            if (currentRendererData != null
                && (currentPlaybackState == PlaybackState.Stopped || isNewPlayerData)
            ) {
                playerFactory.prepareNewMediaSource(this, currentRendererData)
            }
            currentRendererData.toString()
        }
    }


    fun onPageDetached(renderer: PlayerRenderer) {
        // Returns this renderer's reservation to the factory when the page leaves the view.
        playerFactory.releaseReserver(renderer)
    }

    fun onPageSelected(pagePosition: Int, renderer: PlayerRenderer) {
        // Reuses the renderer's holder, or otherwise reserves one, passing true where
        // onPageAttached passes the factory's setting.
        val playerHolder =
            playerFactory.getPlayerHolder(renderer) ?: playerFactory.reservePlayer(renderer, true)
        renderer.rendererId.toString()
        playerHolder.toString()
        // The old collector is cancelled before currentPlayer changes, so the two players never
        // report at the same time.
        currentPlaybackStateCollectorJob?.cancel()
        currentPlayer = playerHolder?.player
        currentPagePosition = pagePosition
        if (playerHolder != null) {
            playerHolder.attachPlayerToRenderer()
            playerHolder.syncPlaybackState()

            // A stopped or failed holder gets a fresh media source and starts once ready. A holder
            // with no renderer data is left as it is.
            if (playerHolder.playbackState.value is PlaybackState.Stopped || playerHolder.playbackState.value is PlaybackState.Error) {
                val currentPlayerData = playerHolder.playerRenderer?.videoData
                currentPlayerData?.let {
                    playerFactory.prepareNewMediaSource(playerHolder, it)
                    playerHolder.player.playWhenReady = true
                }
            } else {
                playerHolder.player.apply {
                    // A holder that is already live restarts from the beginning each time its page
                    // is selected.
                    seekTo(0L)
                    play()
                }
            }
            // Points the ticker at the new player, or at null when no holder could be obtained.
            progressTicker.setCurrentPlayer(currentPlayer)
            currentPlayer?.apply {
                // Re-applies the remembered mute choice, because pooled players may carry another
                // page's volume.
                volume = if (isVolumeOff) 0F else 1F
            }
            // Publishes the state at once, before the collector's first emission arrives.
            emitCurrentPlaybackState()
            collectPlaybackState(playerHolder)
        } else {
            // With no holder there is no collector, and currentPlayer is null, so actions do
            // nothing.
            progressTicker.setCurrentPlayer(null)
        }

    }

    /**
     * Pauses the player and shows the poster, but keeps the reservation, which is released only in
     * onPageDetached.
     */
    fun onPageUnselected(renderer: PlayerRenderer) {
        playerFactory.getPlayerHolder(renderer)?.apply {
            player.pause()
            playerRenderer?.showPoster(true)
        }
    }

    /**
     * With 5 videos and currentPagePosition 3, newPosition is 4 and the page scrolls to 4. At
     * position 4, newPosition is 5, which is not less than 5, so the screen closes.
     */
    internal fun playNextVideoOrClose() {
        playlist?.let {
            val playlistSize = it.size
            val newPosition = currentPagePosition + 1
            if (newPosition < playlistSize) {
                VerticalVideoUiEvent.ScrollToNextPage(newPosition)
            } else {
                VerticalVideoUiEvent.Close
            }.let {
                emitEvent(it)
            }
        }
    }

    /**
     * Applies a transform to MainState. Any other state is first rebuilt from the playlist and
     * initPosition, so a playback update can clear an error.
     */
    internal fun setMainState(newMainState: (VerticalVideoUiState.MainState) -> VerticalVideoUiState.MainState) {
        setState { state ->
            if (state is VerticalVideoUiState.MainState) {
                newMainState.invoke(state)
            } else {
                VerticalVideoUiState.MainState(
                    mediaContent = playlist ?: emptyList(),
                    initPosition = initPosition
                ).let {
                    newMainState.invoke(it)
                }
            }
        }
    }

    /**
     * Only pauses; the player stays prepared for when the screen resumes.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        currentPlayer?.apply {
            if (isPlaying) pause()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Frees every pooled player when the lifecycle owner is destroyed.
        playerFactory.releaseAllPlayer()
    }

    /**
     * Reads the current player and gives false when no page has a player.
     */
    val isPlayWhenReady get() = currentPlayer?.playWhenReady ?: false

    val isPlayerMuted get() = currentPlayer?.volume == 0F



    companion object {
        /**
         * Supplies the SavedStateHandle that carries the playlist and parameters read above.
         */
        class Factory(
            private val playerFactory: PlayerFactory,
            private val videoRepository: VideoRepository
        ) : ViewModelAssistedFactory<VerticalVideoViewModel> {
            override fun create(handle: SavedStateHandle): VerticalVideoViewModel {
                return VerticalVideoViewModel(playerFactory, videoRepository, handle)
            }
        }
    }


}
