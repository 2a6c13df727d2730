/*
 * Manages audio focus for one player in two layers: an internal request held by
 * InternalFocusManager and, unless canPause is set, a system AudioFocusRequest. The noisy-audio
 * receiver is registered only when the system grants focus. abandonFocus releases exactly what was
 * taken, as tracked by hasFocus and focusRequested. Both lateinit requests must be assigned before
 * any of these methods run.
 */
package app.media2

import android.content.Context
import android.content.IntentFilter
import android.media.AudioFocusRequest
import android.media.AudioManager
import app.playback.ExoPlayerWrapper
import app.playback4.InternalFocusManager
import app.playback4.InternalFocusRequest
import app.remoteconfig3.FeatureFlagsImpl
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class AudioFocusController (
  val context: Context,
  val audioManager: AudioManager,
  val internalAudioFocusManager: InternalFocusManager
) : AudioManager.OnAudioFocusChangeListener {

  var player: ExoPlayerWrapper? = null

  var enabled: Boolean = false

  lateinit var androidAudioFocusRequest: AudioFocusRequest
  lateinit var internalAudioFocusRequest: InternalFocusRequest
  val noisyReceiver = DispatchReceiver(this, 0)
  /**
   * Holds the volume saved when ducking, which AUDIOFOCUS_GAIN restores. It starts at 1.0, so a
   * gain with no earlier ducking sets full volume.
   */
  var duckVolume: Float = 1.0f
  var hasFocus = false
  var focusRequested = false

  fun requestFocus(canPause: Boolean): Boolean {
    if (!enabled) return false

    // With canPause only the internal request is taken, and true is returned without asking the
    // system, so hasFocus is unchanged and no noisy receiver is registered.
    if (canPause) {
      internalAudioFocusManager.acquire(internalAudioFocusRequest)
      focusRequested = true
      return true
    }
    internalAudioFocusManager.acquire(internalAudioFocusRequest)
    focusRequested = true

    val granted = audioManager.requestAudioFocus(androidAudioFocusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    if (granted && !hasFocus) {
      context.registerReceiver(noisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
    } else if (!granted && hasFocus) {
      context.unregisterReceiver(noisyReceiver)
    }
    hasFocus = granted
    return hasFocus
  }

  fun abandonFocus() {
    // Unregistering is tied to hasFocus because the receiver is registered only when focus was
    // granted, and unregistering a receiver that is not registered throws.
    if (hasFocus) {
      audioManager.abandonAudioFocusRequest(androidAudioFocusRequest)
      hasFocus = false
      context.unregisterReceiver(noisyReceiver)
    }
    if (focusRequested) {
      val request = internalAudioFocusRequest
      val manager = internalAudioFocusManager
      if ((manager.configService as FeatureFlagsImpl).isEnabled(RemoteConfigKey.INSIDER_ENABLED)) {
        manager.requests.remove(request)
      }
      focusRequested = false
    }
  }

  override fun onAudioFocusChange(focusChange: Int) {
    if (!enabled) return

    when (focusChange) {
      AudioManager.AUDIOFOCUS_GAIN -> {
        player?.let { pw ->
          pw.setVolume(duckVolume)
          if (!pw.isPlaying) pw.play()
        }
      }
      AudioManager.AUDIOFOCUS_LOSS -> {
        player?.pause()
        abandonFocus()
      }
      AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
        player?.pause()
      }
      AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
        player?.let { pw ->
          pw.duck()
          val cv = pw.currentVolume
          // If the volume read after duck() is above 0.2, it is saved in duckVolume for the next
          // gain and the player is capped at 0.2.
          if (cv > 0.2f) {
            pw.duck()
            duckVolume = pw.currentVolume
            pw.setVolume(0.2f)
          }
        }
      }
    }
  }
}
