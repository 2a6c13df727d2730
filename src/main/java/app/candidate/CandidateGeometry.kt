/*
 * Laid-out size plus unclipped and clipped bounds that the visibility test reads.
 */
package app.candidate

import androidx.compose.ui.geometry.Rect as Bounds

data class CandidateGeometry(
    val layoutWidth: Float,
    val layoutHeight: Float,
    val unclipped: Bounds,
    val clipped: Bounds
)
