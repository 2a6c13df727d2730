/*
 * Callback that casts its argument to wn.e0_2. When enabled is true, it passes On or Off, chosen
 * by item.isTrackSelected, to wn.b0_2.v and 1 to wn.b0_2.q. When enabled is false it does nothing,
 * and both kind branches take the same steps.
 */
package app.player.ui

class SemanticsLambda(val enabled: Boolean, val item: PlayerTrackQueueItem, val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    val receiver = p1 as wn.e0_2
    when (kind) {
      0 -> {
        if (enabled) {
          wn.b0_2.v(receiver, if (item.isTrackSelected) yn.a_2.On else yn.a_2.Off)
          wn.b0_2.q(receiver, 1)
          return Unit
        }
        else return Unit
      }
      else -> {
        if (enabled) {
          wn.b0_2.v(receiver, if (item.isTrackSelected) yn.a_2.On else yn.a_2.Off)
          wn.b0_2.q(receiver, 1)
          return Unit
        }
        else return Unit
      }
    }
  }
}
