/*
 * Query result pairing a tag with the AnalyticsEvent row sharing its id, or null when none exists.
 */
package app.tags2

import analytics3.AnalyticsEvent
import androidx.compose.runtime.Immutable
import androidx.room.Embedded
import androidx.room.Relation

@Immutable
data class TagFollowingInfo(
    @Embedded val tagEntity: TagEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        entity = AnalyticsEvent::class
    )
    val follow: AnalyticsEvent?
)
