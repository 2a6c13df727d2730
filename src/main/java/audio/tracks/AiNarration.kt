/*
 * Whether a queued track is an article played as its AI narration because its own audio is
 * missing.
 */
package audio.tracks

import tracks.Track

fun Track.isAiNarrationFallback(): Boolean = aiNarrationFallback
