/*
 * Parcelable holder of an optional image URL and a podcast-image flag.
 */
package app.player.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayerTrackImage(
    val url: String?,
    val isPodcastImage: Boolean,
) : Parcelable
