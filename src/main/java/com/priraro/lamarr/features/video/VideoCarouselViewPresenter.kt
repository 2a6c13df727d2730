/*
 * Loads a video playlist for a carousel and posts the result to an attached view as Loading,
 * Success or Failed states. Callers set credentials with setUserInfo and the playlist with
 * setPlaylistId before calling loadVideoCarousel. The fetch runs on the IO dispatcher, and each
 * state is posted back on Main. The last fetched playlist is cached. detachView cancels the
 * coroutine scope and the next attachView rebuilds it.
 */
package com.priraro.lamarr.features.video

import com.priraro.lamarr.core.models.PlaylistData
import com.priraro.lamarr.core.repositories.VideoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class VideoCarouselViewPresenter(
    private val videoRepository: VideoRepository
) : VideoCarouselViewContract.Presenter {

    /**
     * Last fetched playlist; it is reused while its data id equals playlistId.
     */
    private var playlistData: PlaylistData? = null
    private var view: VideoCarouselViewContract.View? = null
    /**
     * Rebuilt in attachView, because after detachView cancels it this scope starts no new work.
     */
    private var presenterScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Starts empty, so a load before setPlaylistId fetches with an empty id.
     */
    private var playlistId: String? = ""

    private var contactId: String = ""
    private var refreshToken: String = ""
    private var clientId: String = ""

    /**
     * Set the view state.
     */
    private fun setVideoViewState(videoViewState: VideoCarouselViewState) {
        // Switches back to Main because loadVideoCarousel calls this from the IO dispatcher.
        presenterScope.launch(Dispatchers.Main) {
            view?.setUiState(videoViewState)
        }
    }

    /**
     * Sets the user information required for the API call.
     */
    override fun setUserInfo(contactId: String, refreshToken: String, clientId: String) {
        this.contactId = contactId
        this.refreshToken = refreshToken
        this.clientId = clientId
    }

    /**
     * Attach the view to the presenter, recreating the scope if it was cancelled.
     */
    override fun attachView(view: VideoCarouselViewContract.View) {
        this.view = view
        if (!presenterScope.isActive) {
            presenterScope = CoroutineScope(Dispatchers.Main + Job())
        }
    }

    /**
     * Detach the view and cancel any pending work.
     */
    override fun detachView() {
        view = null
        presenterScope.cancel()
    }

    override fun loadVideoCarousel() {
        presenterScope.launch(Dispatchers.IO) {
            try {
                // Example: if the cached playlist has id "A", setPlaylistId("A") shows the cached
                // videos, and setPlaylistId("B") falls through to a new fetch.
                if (playlistData != null && playlistId == playlistData?.data?.id) {
                    setVideoViewState(
                        VideoCarouselViewState.Success(
                            items = playlistData?.data?.videos ?: emptyList()
                        )
                    )
                } else {
                    playlistId?.let {
                        val data = videoRepository.getVideoPlaylist(
                            it,
                            refreshToken,
                            contactId,
                            clientId
                        )
                        // Cached before posting, so a later load with the same id skips the
                        // repository.
                        playlistData = data

                        setVideoViewState(
                            VideoCarouselViewState.Success(
                                items = data.data.videos
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception from the cache check or the fetch becomes Failed.
                setVideoViewState(VideoCarouselViewState.Failed)
            }
        }

    }

    override fun retry() {
        presenterScope.launch {
            // Loading is queued before the reload is launched, so the view shows it until the new
            // Success or Failed arrives.
            setVideoViewState(VideoCarouselViewState.Loading)
            loadVideoCarousel()
        }
    }

    override fun setPlaylistId(id: String) {
        this.playlistId = id
    }

}
