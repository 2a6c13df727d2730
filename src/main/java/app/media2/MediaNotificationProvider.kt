/*
 * Supplies the custom notification buttons: replay, play/pause and forward below API 33
 * (TIRAMISU), and an empty list from API 33 on. The two seek buttons come from SeekButtonFactory
 * through LazyFactory and are read via value. The play/pause button is rebuilt on every call
 * because its icon and label follow enabled.
 */
package app.media2

import android.content.Context
import android.os.Build
import android.os.Bundle
import app.callbacks3.CommandButtonProvider
import app.callbacks3.ContinueListeningSection
import app.callbacks3.MediaCommandButton
import app.callbacks3.MediaCommandButtonBuilder
import app.callbacks3.SessionCommand
import kotlinx.collections.immutable.ImmutableList
import app.collect.ImmutableListBuilder
import app.collect.ImmutableListFactory
import app.lazyinit.LazyFactory
import app.player3.ConnectionConfig
import app.sizing.SizeRule
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.k4_2

open class MediaNotificationProvider(
  val context: Context
) : CommandButtonProvider(context) {

  val replayButton = LazyFactory.create(SeekButtonFactory(owner = this, index = 0))
  val forwardButton = LazyFactory.create(SeekButtonFactory(owner = this, index = 1))

  override fun getCustomLayoutCommands(
    session: ContinueListeningSection,
    playerCommands: ConnectionConfig,
    customLayout: ImmutableListFactory,
    enabled: Boolean
  ): ImmutableList<MediaCommandButton> {

    val builder = ImmutableListBuilder<MediaCommandButton>(4)

    // The compact view indices 0, 1 and 2 set on replay, play/pause and forward match the order in
    // which the buttons are added here.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      builder.add(getReplayButton())
      builder.add(buildPlayPauseButton(context, enabled))
      builder.add(getForwardButton())
    }

    return builder.build()
  }

  fun getForwardButton(): MediaCommandButton = forwardButton.value

  fun getReplayButton(): MediaCommandButton = replayButton.value

  companion object {

    /**
     * The call sites use named arguments, so parameter order does not matter. The compact index is
     * stored in the extras under the media3 COMPACT_VIEW_INDEX key, and the action string, for
     * example RW_10, becomes a SessionCommand with empty extras.
     */
    fun buildSeekButton(
      compactIndex: Int,
      iconResId: Int,
      slot: Int,
      displayName: String,
      action: String
    ): MediaCommandButton {

      val button = MediaCommandButtonBuilder(0)
      button.displayName = displayName
      button.setExtras(
        k4_2.g(
          "androidx.media3.session.command.COMPACT_VIEW_INDEX" to compactIndex
        )
      )
      button.enabled = true
      button.setSessionCommand(
        SessionCommand(
          action,
          Bundle.EMPTY
        )
      )
      button.iconResId = iconResId

      // slot is wrapped in a one-element array, so the SizeRule carries exactly one value, for
      // example [2] for replay.
      val sizeRule = intArrayOf(slot)
      val rule = SizeRule(sizeRule, sizeRule.size)
      button.sizeRule = rule

      return button.build()
    }

    fun buildPlayPauseButton(context: Context, enabled: Boolean): MediaCommandButton {
      val button = MediaCommandButtonBuilder(0)
      button.setType(1)
      // enabled selects the pause icon and otherwise the play icon. The label below is chosen from
      // the same flag, so icon and label always agree.
      button.iconResId =
        if (enabled) R.drawable.media_notification_pause
        else R.drawable.media_notification_play
      button.setExtras(
        k4_2.g(
          "androidx.media3.session.command.COMPACT_VIEW_INDEX" to 1
        )
      )
      button.displayName =
        if (enabled) context.getString(com.priraro.lamarr.R.string.icon_pause_filled)
        else context.getString(com.priraro.lamarr.R.string.icon_play_filled)
      return button.build()
    }
  }
}
