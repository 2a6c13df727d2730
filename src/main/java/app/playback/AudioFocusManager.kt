/*
 * Keeps the players' claims on the audio focus: the last request holds it; a player removes its
 * request when it stops. remoteConfig reads the flags that decide whether players share the focus.
 */
package app.playback

import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class AudioFocusManager(val remoteConfig: Flags) {
    val requests: MutableList<AudioFocusRequest> = java.util.concurrent.CopyOnWriteArrayList()

    /** The request that holds the focus now. */
    val current: AudioFocusRequest? get() = requests.lastOrNull()

    fun request(request: AudioFocusRequest) {
        requests.remove(request)
        requests.add(request)
    }

    class Flags(private val flags: GetFlagUseCase) {
        fun isEnabled(key: RemoteConfigKey): Boolean = flags.getFlag(FlagParam(key)) == true
    }
}
