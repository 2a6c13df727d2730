/*
 * Holds a private SharedPrefsHolder and declares no members of its own.
 */
package video

import app.video.SharedPrefsHolder

class VideoRepositoryProvider(private val repository: SharedPrefsHolder)
