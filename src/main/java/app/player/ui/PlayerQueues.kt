/*
 * Holds history, fixed and custom queue lists; the helper methods work only on the custom list and
 * derive selection count, total selected duration and all-selected status from it.
 */
package app.player.ui

import media.MediaUtils

data class PlayerQueues(
    val history: List<QueueItem> = emptyList(),
    val fixed: List<QueueItem> = emptyList(),
    val custom: List<QueueItem> = emptyList(),
) {
    fun withCustom(list: ArrayList<QueueItem>) = copy(custom = list)

    fun selectedCount() = custom.count { it.isTrackSelected }

    fun selectedDurationLabel() = MediaUtils.formatMillis(custom.filter { it.isTrackSelected }.sumOf { it.trackDuration })

    /**
     * An empty custom list gives false here, though all() alone would give true.
     */
    fun allCustomSelected() = custom.isNotEmpty() && custom.all { it.isTrackSelected }
}
