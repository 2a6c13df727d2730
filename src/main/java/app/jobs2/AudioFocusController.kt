/*
 * Keeps two kinds of audio focus for one player in step: the system focus request made through
 * AudioManager and an app-level request queued in the scheduler. requestFocus always queues the
 * internal request and, unless internalOnly is set, also asks the system, registering
 * noisyReceiver only while system focus is held. releaseFocus undoes whichever of the two is
 * marked held. The system reports focus changes to onAudioFocusChange, which resumes, pauses or
 * ducks the player. Both lateinit requests must be assigned before either focus method runs, and
 * requestFocus and onAudioFocusChange do nothing while enabled is false.
 */
package app.jobs2

import android.content.Context
import android.content.IntentFilter
import android.media.AudioFocusRequest
import android.media.AudioManager
import app.adapters.ActionReceiver
import app.playback4.InsiderRequestScheduler
import app.playback4.PlaybackSourceRequest
import app.trace.PlayerController

internal class AudioFocusController(
    private val context: Context,
    private val audioManager: AudioManager,
    private val internalAudioFocusManager: InsiderRequestScheduler
) : AudioManager.OnAudioFocusChangeListener {

    /**
     * Holds the value read from the player's f0 just before ducking, and AUDIOFOCUS_GAIN passes it
     * back to T0; it starts at 1f, so a gain with no earlier duck passes 1f.
     */
    private var duckVolume = 1f
    /**
     * Also records whether noisyReceiver is registered, so the receiver is registered and
     * unregistered only on a change of this flag, never twice in a row.
     */
    private var focusGranted: Boolean = false
    private var internalFocusHeld: Boolean = false
    var player: PlayerController? = null
    lateinit var androidAudioFocusRequest: AudioFocusRequest
    lateinit var internalAudioFocusRequest: PlaybackSourceRequest

    private val noisyReceiver = ActionReceiver(this, 21)
    var enabled: Boolean = false

    fun releaseFocus() {
        if (focusGranted) {
            audioManager.abandonAudioFocusRequest(androidAudioFocusRequest)
            focusGranted = false
            context.unregisterReceiver(noisyReceiver)
        }
        // Cleared separately from focusGranted, because an internal-only request holds the
        // internal focus without any system focus.
        if (internalFocusHeld) {
            internalAudioFocusManager.removeRequest(internalAudioFocusRequest)
            internalFocusHeld = false
        }
    }

    fun requestFocus(internalOnly: Boolean): Boolean {
        if (!enabled) return false
        internalAudioFocusManager.enqueueRequest(internalAudioFocusRequest)
        internalFocusHeld = true

        if (!internalOnly) {
            val granted = audioManager.requestAudioFocus(androidAudioFocusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED

            // Registers only on the change from not granted to granted, so repeated successful
            // requests don't register the receiver again.
            if (granted && !focusGranted) {
                val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
                context.registerReceiver(noisyReceiver, intentFilter)
            } else if (!granted && focusGranted) {
                context.unregisterReceiver(noisyReceiver)
            }
            focusGranted = granted
        }

        // An internal-only call reports success without asking the system; otherwise the result is
        // the system's answer.
        return internalOnly || focusGranted
    }

    override fun onAudioFocusChange(focusChange: Int) {
        if (!enabled) return
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Resume
                player?.let {
                    it.T0(duckVolume)

                    if (!it.isPlaying) {
                        player?.c1()
                    }
                }
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                player?.pause()
                // A permanent loss also abandons the system request, unregisters the receiver and
                // removes the internal request.
                releaseFocus()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Lower the volume instead of pausing
                player?.let {
                    it.D1()
                    // Ducks only when f0 is above 0.2f: with f0 at 0.8f, duckVolume becomes 0.8f
                    // and T0 gets 0.2f; at 0.1f nothing is saved or lowered.
                    if (it.f0 > 0.2f) {
                        it.D1()
                        duckVolume = it.f0
                        it.T0(0.2f)
                    }
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> player?.pause()
        }
    }
}
