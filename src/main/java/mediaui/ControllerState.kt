/*
 * Holds Compose state for a media controller: a nullable size and a visibility flag, which callers
 * read through `size` and `isVisible`. `attachPlayer` stores the player and computes both values
 * once, then hands `e_2.B` a callback that recomputes them. Its `finally` block calls
 * `setPlayer(null)`, so the player is detached whether that call returns or throws. Visibility
 * depends on `alwaysVisible` and on the player's track info from `i(30)` and `r0()`. The
 * companion's `init` runs `m0_2.a` once, when the companion is first loaded.
 */
package mediaui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import app.player3.b1_2
import app.player3.m0_2
import app.util10.e_2
import xm.i_2

class ControllerState(alwaysVisible: Boolean) {

  internal var player: b1_2? = null
  private val sizeState: MutableState<i_2?> = mutableStateOf(null)
  /**
   * Starts visible, so the controller shows before any player is attached.
   */
  private val visibleState = mutableStateOf(true)
  var tag: Any? = null
  var alwaysVisible: Boolean = alwaysVisible

  // State
  val size: i_2? by sizeState
  val isVisible: Boolean by visibleState

  // 30 is the command for reading tracks; 2 and 3 are the video and text track types
  private fun updateVisibility(player: b1_2?) {
    if (player != null) {
      val hasTracks =
        player.i(30) &&
           player.r0().a.isNotEmpty()

      if (!alwaysVisible && !hasTracks) {
        visibleState.value = true
      }
      if (hasTracks && (!player.i(30) ||
              !player.r0().b(2))) {
        if (player.i(30) && player.r0().b(3)) {
          visibleState.value = false
          return
        }
        visibleState.value = true
      }
    } else {
      // A null player forces visibility on when `alwaysVisible` is false, and otherwise keeps the
      // previous value.
      visibleState.value = visibleState.value || (!alwaysVisible)
    }
  }

  internal companion object {
    init {
      m0_2.a("media3.ui.compose")
    }

    // Packs width and height into the raw value of a size
    private fun packSize(width: Float, height: Float): Long =
      (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)

    /**
     * Packs the width `a` and height `b`, adjusted by `c`. For a=1920, b=1080: c=0.5 gives (960,
     * 1080), c=2 gives (1920, 540), and c=1 keeps (1920, 1080).
     */
    fun computeSize(
      player: b1_2?): i_2? {
      if (player != null) {
        val videoSize = player.N0()
        if (videoSize.a != 0f &&
          videoSize.b != 0f) {

          // Use the scale factor, if provided, to scale the size
          val scale = videoSize.c
          if (scale < 1.0) {
            return i_2(packSize(videoSize.a * scale, videoSize.b))
          } else if (scale > 1.0) {
            return i_2(packSize(videoSize.a, videoSize.b / scale))
          }

          // A scale of exactly 1 keeps the pixel size
          return i_2(packSize(videoSize.a, videoSize.b))
        }
      }

      // No size when the player is missing or reports a zero dimension
      return null
    }
  }

  private fun setPlayer(player: b1_2?) {
    this.player = player

    // A null player with `alwaysVisible` true skips this, so the last computed size stays.
    if (player != null || !alwaysVisible) {
      sizeState.value = computeSize(player)
    }
    updateVisibility(player)
  }

  internal suspend fun attachPlayer(player: b1_2?) {
    try {
      setPlayer(player)
      if (player != null) {
        e_2.B(player) {
          sizeState.value = computeSize(player)
          updateVisibility(player)
        }
      }
    } finally {
      // This runs on normal return, exception or cancellation, leaving the player null afterwards.
      setPlayer(null)
    }
  }
}
