/*
 * What the audio player keeps in a media item's extras: its content type and whether it plays
 * from a download; null when the item carries none.
 */
package app.media.ext

import androidx.media3.common.MediaItem

fun MediaItem.audioContentType(): Int? =
    mediaMetadata.extras?.takeIf { it.containsKey("contentType") }?.getInt("contentType")

fun MediaItem.isDownloaded(): Boolean? =
    mediaMetadata.extras?.takeIf { it.containsKey("isDownloaded") }?.getBoolean("isDownloaded")
