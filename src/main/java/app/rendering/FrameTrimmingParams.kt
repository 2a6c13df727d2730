/*
 * Bundles a session, frozen flag, added count, two limits and callbacks reporting total and
 * dropped frame counts.
 */
package app.rendering

import fe.RunningSession

data class FrameTrimmingParams(
    val session: RunningSession,
    val isFrozen: Boolean,
    val addedCount: Int,
    val requestLimit: Long,
    val storeLimit: Long,
    val onTotalFramesCount: (RunningSession, Long) -> Unit,
    val onDroppedFramesCount: (RunningSession, Long) -> Unit
)
