/*
 * Carries remaining time as ready text plus a numeric progress value.
 */
package app.teaser

data class InProgress(
    val remainingDuration: String,
    val progress: Float,
) : ComponentMarker
