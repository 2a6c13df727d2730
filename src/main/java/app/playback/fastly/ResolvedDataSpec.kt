/*
 * Pairs a possibly rewritten DataSpec with whether it reads locally.
 */
package app.playback.fastly

import androidx.media3.datasource.DataSpec

data class ResolvedDataSpec(
    val dataSpec: DataSpec,
    val offlineMode: Boolean,
)
