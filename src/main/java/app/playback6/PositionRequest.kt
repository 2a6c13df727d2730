/*
 * Wraps two persistence use cases: one stores a new duration for a track id, and the other records
 * a listen position as a history item flagged to update consumption.
 */
package app.playback6

import history.HistoryItem
import app.playback.tracking.DurationChangeRequestParam

internal suspend fun AudioPlaybackController.updateTrackDuration(
    id: String,
    metaData: Long
) {
    updateTrackDurationUseCase(
        DurationChangeRequestParam(
            trackId = id,
            newDuration = metaData,
        )
    )
}

internal suspend fun AudioPlaybackController.saveListenPosition(
    id: String,
    metaData: Long
) {
    saveListenPositionUseCase.handleEvent(
        HistoryItem(trackId = id, position = metaData, updateConsume = true)
    )
}
