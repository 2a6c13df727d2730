/*
 * Holds the shared audio service, a main-thread handler, a lock object, a listener set and an
 * optional event callback, and reads the music stream volume once at construction as the starting
 * lastVolume.
 */
package app.playback2

import analytics.PlayerEventCallback
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArraySet

class AudioVolumeMonitor(context: Context) {
    val context = context
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * A copy-on-write set lets listeners be added or removed while another thread iterates it.
     */
    val listeners = CopyOnWriteArraySet<AudioVolumeListener>()
    val mainHandler = Handler(Looper.getMainLooper())
    val lock = Object()

    @Volatile
    var lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    var callback: PlayerEventCallback? = null
}
