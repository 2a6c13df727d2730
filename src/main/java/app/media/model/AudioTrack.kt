/*
 * A playable audio track, as the audio controller resolves a media id to it.
 */
package app.media.model

import media.MediaItem

interface AudioTrack : MediaItem
