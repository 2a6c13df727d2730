/*
 * Applies a playback speed picked in the vertical video player. With caseId 0 it only writes the
 * speed value to preferences. Any other caseId updates UI state and the player, may run itself
 * again with caseId 0 on the IO dispatcher to save the speed, and then tracks an analytics event
 * with playback progress.
 */
package app.video

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import playback.PlayerSpeed

class VerticalSpeedChangeLambda(
    private val viewModel: VerticalVideoViewModel,
    private val speed: PlayerSpeed,
    private val caseId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (caseId == 0) {
            viewModel.playerSettings.preferenceStore.storage.putFloat(speed.value, "key_vertical_video_speed")
            return
        }
        
        val currentState = viewModel.currentState()
        
        // Picking the speed already in state does nothing: no state change, no saving and no
        // analytics event.
        if (speed == currentState.currentSpeed) {
            return
        }
        
        val newState = SpeedStateUpdate(speed, 1)
        viewModel.updateState(newState)
        viewModel.player?.setSpeed(speed.value)
        
        // Persist the chosen speed off the main thread when the state asks for it
        if (currentState.rememberSpeed) {
            // Running again with caseId 0 reuses the first branch to write under
            // key_vertical_video_speed, and withContext suspends until that write returns;
            // rememberSpeed is read from the state captured before the update.
            withContext(viewModel.ioDispatcher, VerticalSpeedChangeLambda(viewModel, speed, 0))
        }
        
        // Without a current video, the speed is still applied and saved, but no event is tracked.
        val activeVideo = viewModel.currentVideo ?: return
        val duration = viewModel.player?.getDuration() ?: 0L
        val currentPosition = viewModel.player?.getCurrentPosition() ?: 0L
        
        // Progress is the fraction already played; position 30000 of duration 120000 gives 0.25,
        // and a missing player or zero duration gives 0, which avoids dividing by zero.
        val progress = if (duration > 0L) {
            currentPosition.toFloat() / duration.toFloat()
        } else {
            0.0f
        }
        
        val pageToken = viewModel.pageToken ?: ""
        val screenName = viewModel.screenName ?: ""
        val sourceScreen = viewModel.sourceScreen
        val showId = viewModel.showId
        val newSpeed = speed.value
        
        val eventModel = video.analytics.params.VideoAnalyticsEvent(
            "video_speed_change",
            activeVideo,
            "vertical",
            progress,
            pageToken,
            screenName,
            sourceScreen,
            showId,
            playbackSpeed = newSpeed
        )
        
        viewModel.analytics.track(eventModel)
    }
}
