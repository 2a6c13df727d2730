/*
 * Whether a queued track plays video rather than audio.
 */
package media

import tracks.Track

fun isVideo(track: Track): Boolean = track.type == "video"
