/*
 * Lets a follow callback taking id, action, position and name be called with a SectionModel to get
 * a one-argument FollowAction handler. Position 3 becomes 4 without a chapter event and 5 with
 * one, and a null name becomes an empty string.
 */
package cymedex

import calendar.ChapterEvent
import calendar.SectionModel
import follow.FollowAction

internal operator fun ((String, FollowAction, Int, String) -> Unit).invoke(
    item: SectionModel,
    section: ChapterEvent?,
    position: Int,
): (FollowAction) -> Unit = {
    invoke(
        item.id,
        it,
        if (section == null) position + 1 else position + 2,
        item.name.orEmpty(),
    )
}
