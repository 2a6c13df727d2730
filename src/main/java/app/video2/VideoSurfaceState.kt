/*
 * Snapshot of what VideoSurface shows: video size, shutter visibility and caption cues.
 */
package app.video2

import android.util.SizeF

data class VideoSurfaceState(
    val videoSize: SizeF?,
    val showShutter: Boolean,
    val hasCaption: Boolean,
    val isCaptionEnabled: Boolean,
    val captionCues: List<Any?>,
)
