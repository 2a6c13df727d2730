/*
 * The chapters of the track being played, for the large player's chapter list.
 * No source of chapters is in the build yet (the tracks of the player's queue carry none, and the
 * chapter lookup by media track id, app.ads4.ResponseHolder's catch-all, is not built), so the flow
 * holds an empty list: the screen shows no chapter tab. Replace it by the tree's lookup as it
 * comes in.
 */
package app.player.chapters

import app.event.Chapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ObserveChaptersMarkedByProgressUseCase {
    operator fun invoke(): Flow<List<Chapter>> = flowOf(emptyList())
}
