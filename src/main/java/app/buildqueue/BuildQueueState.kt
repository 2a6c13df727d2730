/*
 * Immutable Mavericks state for the build queue; its defaults give an empty queue, nothing
 * selected and a duration of "0:00".
 */
package app.buildqueue

import com.airbnb.mvrx.MavericksState

data class BuildQueueState(
    val currentEditionId: String = "",
    val buildQueueItems: List<SectionItem> = emptyList(),
    val allSelected: Boolean = false,
    val oneOffAction: OneOffAction = None,
    val totalSelected: Int = 0,
    val totalDuration: String = "0:00",
    val isQueueBuilt: Boolean = false,
) : MavericksState
