package com.priraro.liskov.feature.insider.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.RectF
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import device.isTablet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * What the event activity shows around its detail screen: which event (id, else slug), whether
 * its video plays, the orientation the activity asks for, the player's bounds as the
 * picture-in-picture source hint, and whether the activity is in picture-in-picture.
 * [playing] says that leaving the app should take the video into picture-in-picture.
 */
data class EventActivityState(
    val eventId: String? = null,
    val eventSlug: String? = null,
    val playing: Boolean = false,
    val requestedOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
    val sourceRectHint: RectF? = null,
    val isInPipMode: Boolean = false,
    val isFullscreen: Boolean = false,
) : MavericksState

/** Whether the event activity is in picture-in-picture. */
data class PictureInPictureStatus(val inPictureInPictureMode: Boolean)

/**
 * The event activity's store. Its first state comes from the launching intent's "event_id" and
 * "event_slug" extras, with phones held in portrait and tablets free.
 */
class EventActivityViewModel(initialState: EventActivityState) :
    MavericksViewModel<EventActivityState>(initialState) {

    private val startState = initialState

    val pictureInPicture: PictureInPictureStatus
        get() = withState(this) { PictureInPictureStatus(it.isInPipMode) }

    val isInPictureInPicture: Boolean
        get() = withState(this) { it.isInPipMode }

    /** Each change of whether the event's video fills the screen. */
    val fullscreenEvents: Flow<Boolean> = stateFlow.map { it.isFullscreen }.distinctUntilChanged()

    /** The event's video fills the screen (or leaves it). */
    fun setFullscreen(isFullscreen: Boolean) {
        setState { copy(isFullscreen = isFullscreen) }
    }

    fun setPictureInPictureMode(inPictureInPicture: Boolean) {
        setState { copy(isInPipMode = inPictureInPicture) }
    }

    /**
     * Whether leaving the app takes the playing video into picture-in-picture; never on a device
     * without the picture-in-picture feature.
     */
    fun setPipEnabled(context: Context, enabled: Boolean) {
        val supported = context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        setState { copy(playing = enabled && supported) }
    }

    /** The player's bounds on screen, the window picture-in-picture grows from. */
    fun updatePlayerLayoutRectForPIP(rect: RectF) {
        setState { copy(sourceRectHint = rect) }
    }

    /** Back to the first state, for a new event: no event, nothing playing, the start orientation. */
    fun resetState() {
        setState { EventActivityState(requestedOrientation = startState.requestedOrientation) }
    }

    companion object : MavericksViewModelFactory<EventActivityViewModel, EventActivityState> {
        override fun initialState(viewModelContext: ViewModelContext): EventActivityState {
            val activity = (viewModelContext as? ActivityViewModelContext)?.activity
            val extras = activity?.intent?.extras
            val orientation = if (activity == null || activity.isTablet()) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            return EventActivityState(
                eventId = extras?.getString("event_id"),
                eventSlug = extras?.getString("event_slug"),
                requestedOrientation = orientation,
            )
        }
    }
}
