/*
 * Maps the content type of the session's current media item to an ordered list of notification
 * command buttons. The type comes from looking up the item's "mediaContentType" extra by name.
 * Live content is handled apart from every other type, and a missing item or an unmatched name
 * also falls outside the live case. getSeekButtons uses the same live check on the replay/forward
 * pair alone, and gives an empty list for live content.
 */
package app.player.session

import android.content.Context
import app.callbacks3.CommandButton
import app.callbacks3.ContinueListeningSection
import app.content2.ContentType
import app.content2.MultiTaskHandler
import kotlinx.collections.immutable.ImmutableList
import app.immutable.ImmutableListBuilder
import app.immutable.ImmutableListFactory
import app.media2.MediaNotificationProvider
import app.player3.ConnectionConfig

/*
 * Builds the notification's playback buttons; live content only gets play/pause.
 */
class CustomLayoutProvider constructor(
    context: Context,
) : MediaNotificationProvider(context) {

    override fun buildCustomLayout(
        session: ContinueListeningSection,
        playerCommands: ConnectionConfig,
        customLayout: ImmutableListFactory,
        isForMediaSession: Boolean
    ): ImmutableList<CommandButton> {
        // Every step of the chain is null-safe, so an item with no metadata or extras passes null
        // to the lookup instead of throwing.
        val mediaContentType = MultiTaskHandler.findPlacementByName(
            session.player.currentMediaItem?.metadataHolder?.extras?.getString("mediaContentType")
        )
        val builder = ImmutableListBuilder<CommandButton>(4)

        // Buttons are added in the order getCommandButtons lists them, so the full set comes out
        // as rewind, play/pause, forward.
        getCommandButtons(mediaContentType).forEach {
            when (it) {
                PlaybackButton.REWIND -> builder.add(getReplayButton())
                PlaybackButton.PLAY_PAUSE -> builder.add(buildPlayPauseButton(context, isForMediaSession))
                PlaybackButton.FORWARD -> builder.add(getForwardButton())
            }
        }

        return builder.build()
    }

    fun getSeekButtons(type: ContentType?): List<CommandButton> {
        return when (type) {
            ContentType.LIVE -> emptyList()
            else -> listOf(getReplayButton(), getForwardButton())
        }
    }

    private fun getCommandButtons(type: ContentType?): List<PlaybackButton> {
        return if (type == ContentType.LIVE) {
            listOf(PlaybackButton.PLAY_PAUSE)
        } else {
            listOf(
                PlaybackButton.REWIND,
                PlaybackButton.PLAY_PAUSE,
                PlaybackButton.FORWARD
            )
        }
    }
}
