/*
 * Builds one of two seek buttons when invoked. Index 0 gives the replay-10 button with compact
 * index 0 and slot 2, and any other index gives the forward-10 button with compact index 2 and
 * slot 3, each labeled from owner's context.
 */
package app.media2

import app.callbacks3.MediaCommandButton
import com.priraro.lamarr.R

class SeekButtonFactory(
  val owner: MediaNotificationProvider,
  val index: Int
) : () -> MediaCommandButton {

  override fun invoke(): MediaCommandButton =
    when (index) {
      0 -> MediaNotificationProvider.buildSeekButton(
        iconResId = R.drawable.ic_replay_10_rounded,
        compactIndex = 0,
        slot = 2,
        displayName = owner.context.getString(R.string.icon_replay_10_rounded),
        action = "RW_10"
      )
      else -> MediaNotificationProvider.buildSeekButton(
        iconResId = R.drawable.ic_forward_10_rounded,
        compactIndex = 2,
        slot = 3,
        displayName = owner.context.getString(R.string.icon_forward_10_rounded),
        action = "FF_10"
      )
    }
}
