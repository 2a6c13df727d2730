/*
 * Keeps a private SharedPrefsHolder reference and declares nothing else.
 */
package video

import app.video.SharedPrefsHolder

class VideoRepositoryHolder(
    private val repository: SharedPrefsHolder
) {
    /** Stores the vertical videos' playback speed. */
    suspend fun setSpeed(speed: Float) = repository.setVerticalVideoSpeed(speed)
}
