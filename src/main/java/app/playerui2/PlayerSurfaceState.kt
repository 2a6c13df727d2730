/*
 * Tracks the player attached to a Compose surface and derives two Compose states from it: the
 * display aspect ratio and controls visibility. observePlayer attaches a player and suspends while
 * it is observed. Its finally block detaches the player, which resets both states through
 * setPlayer(null). keepVisible decides how a missing player or missing tracks affect those states.
 */
package app.playerui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import callbacks.AppKeywords
import geometry.SizeState
import media.ModuleRegistry
import app.dispatch27.VideoPlayer
import playerutil.AppUtils

class PlayerSurfaceState(
    @JvmField var keepVisible: Boolean,
) {
    @JvmField
    var player: VideoPlayer? = null

    @JvmField
    var lastTracksKey: Any? = null

    @JvmField
    val aspectRatio: MutableState<SizeState?> = mutableStateOf(null)

    @JvmField
    val controlsVisible: MutableState<Boolean> = mutableStateOf(true)

    fun updateControlsVisibility(player: VideoPlayer?) {
        if (player != null) {
            // isPlaying here only means command 30 is available and the current tracks contain at
            // least one group.
            val isPlaying = player.isCommandAvailable(30) && !player.getCurrentTracks().groups.isEmpty()
            if (!keepVisible && !isPlaying) {
                controlsVisible.value = true
            }
            // With tracks present, controls are hidden only when type 3 is selected and type 2 is
            // not. When type 2 is selected, the value is left unchanged.
            if (isPlaying && (!player.isCommandAvailable(30) || !player.getCurrentTracks().isTypeSelected(2))) {
                if (player.isCommandAvailable(30) && player.getCurrentTracks().isTypeSelected(3)) {
                    controlsVisible.value = false
                    return
                }
                controlsVisible.value = true
            }
        } else {
            // With no player, visibility can turn on when keepVisible is false but is never turned
            // off.
            controlsVisible.value = controlsVisible.value || !keepVisible
        }
    }

    fun setPlayer(player: VideoPlayer?) {
        this.player = player
        // When keepVisible is set and the player is cleared, the previous aspect ratio is kept
        // instead of being reset to null.
        if (player != null || !keepVisible) {
            aspectRatio.value = calculateAspectRatio(player)
        }
        updateControlsVisibility(player)
    }

    suspend fun observePlayer(player: VideoPlayer?) {
        try {
            setPlayer(player)
            if (player != null) {
                // Suspends for as long as the player is observed
                AppUtils.launchOnMainThread(player, AppKeywords(12, this, player))
            }
        } finally {
            setPlayer(null)
        }
    }

    companion object {
        init {
            ModuleRegistry.registerModule("media3.ui.compose")
        }

        @JvmStatic
        fun calculateAspectRatio(player: VideoPlayer?): SizeState? {
            if (player == null) {
                return null
            }
            val width = player.getVideoSize().width
            val height = player.getVideoSize().height
            // Width in the high 32 bits, height in the low 32 bits
            var packed = (height.toRawBits().toLong() and 0xffffffffL) or (width.toRawBits().toLong() shl 32)
            val packedWidth = (packed shr 32).toInt()
            // A zero width or height gives no ratio at all.
            if (Float.fromBits(packedWidth) == 0.0f) {
                return null
            }
            val packedHeight = (packed and 0xffffffffL).toInt()
            if (Float.fromBits(packedHeight) == 0.0f) {
                return null
            }
            val pixelRatio = player.getVideoSize().pixelWidthHeightRatio
            // Below 1, the width is scaled by the ratio (1920 at 0.5 gives 960). Above 1, the
            // height is divided by it (1080 at 2.0 gives 540). A ratio of exactly 1 keeps packed
            // as it is.
            if (pixelRatio.toDouble() < 1.0) {
                packed = SizeState.copyPacked(Float.fromBits(packedWidth) * pixelRatio, 0.0f, packed, 2)
            } else if (pixelRatio.toDouble() > 1.0) {
                packed = SizeState.copyPacked(0.0f, Float.fromBits(packedHeight) / pixelRatio, packed, 1)
            }
            return SizeState(packed)
        }
    }
}
