/*
 * Waits on delayTarget through AppHelpers, then writes 0.0f to playerState.state, first via c and
 * then via b.
 */
package app.feed.compose

import app.helpers2.AppHelpers
import hl.w0
import app.compose.ik_2

class ResetPlayerStateCoroutine(
  private val delayTarget: w0,
  private val playerState: ik_2,
  val kind: Int,
) {

  suspend fun run() {
    AppHelpers.delayAndReturnUnit(delayTarget)
    playerState.state.c(0.0f)
    playerState.state.b(0.0f)
  }
}
