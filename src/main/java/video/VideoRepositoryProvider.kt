/*
 * Holds a private SharedPrefsHolder and declares no members of its own.
 */
package video

import app.video.SharedPrefsHolder
import kotlinx.coroutines.flow.Flow

class VideoRepositoryProvider(private val repository: SharedPrefsHolder) {
    /** The vertical videos' stored playback speed, and each later change. */
    val speed: Flow<Float> get() = repository.verticalVideoSpeed
}
