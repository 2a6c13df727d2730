/*
 * Holds what is needed to watch music-stream volume: the audio manager, a listener set safe for
 * concurrent iteration, a main-looper Handler, a lock, and a volatile volume seeded from
 * STREAM_MUSIC at construction.
 */
package app.playback3

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.internal.measurement.b4_2
import java.util.concurrent.CopyOnWriteArraySet

class VolumeObserver(context: Context) {
    val context: Context = context
    val audioManager: AudioManager = this.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val listeners = CopyOnWriteArraySet<VolumeListener>()
    var volumeListener: b4_2? = null
    val handler = Handler(Looper.getMainLooper()) // Use main thread Handler
    val lock = Any()
    @Volatile
    var volume: Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
}
