/*
 * Pairs a data spec with whether it is read locally rather than from upstream.
 */
package app.player.datasource

import androidx.media3.datasource.DataSpec

data class ResolvedDataSpec(
    val dataSpec: DataSpec,
    val offlineMode: Boolean
)
