/*
 * Where a track should start: its saved position, or 0 for a track that was played to its end or
 * never played.
 */
package app.audio.position

import app.audio.model.PositionRequest

fun interface GetInitialPlaybackPositionUseCase {
    suspend operator fun invoke(request: PositionRequest): Long
}
