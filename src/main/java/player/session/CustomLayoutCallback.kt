/*
 * Builds the media notification buttons from the content type stored in the current media item's
 * extras under "mediaContentType". For LIVE content only play/pause is shown; for any other type,
 * including a missing item, metadata or extras, it shows rewind, play/pause and forward in that
 * order. buildMediaButtons maps each planned action to a concrete button. playerCommands and
 * customLayout are not consulted. getSeekButtons applies the same LIVE rule but returns only the
 * seek buttons.
 */
package player.session

import android.content.Context
import immutable.ButtonList
import immutable.ButtonListBuilder
import immutable.CustomLayout
import mediasession.MediaButton
import app.runtime.MediaSession2
import app.jobs2.MediaNotificationProvider
import app.dispatch27.PlayerCommands
import app.player.model.ContentType

class CustomLayoutCallback(context: Context) : MediaNotificationProvider(context) {

    override fun buildMediaButtons(
        session: MediaSession2,
        playerCommands: PlayerCommands,
        customLayout: CustomLayout,
        showPauseButton: Boolean,
    ): ButtonList {
        val mediaItem = session.getPlayer().getCurrentMediaItem()
        // Any null along the chain gives null, which is passed to findByName as is.
        val mediaContentType = mediaItem?.metadata?.extras?.getString("mediaContentType")
        val builder = ButtonListBuilder(4)
        for (action in getButtonsForType(ContentType.findByName(mediaContentType))) {
            when (action) {
                AudioPlayerAction.REWIND -> builder.add(getRewindButton())
                AudioPlayerAction.PLAY_PAUSE ->
                    builder.add(MediaNotificationProvider.getPlayPauseButton(context, showPauseButton))
                AudioPlayerAction.FORWARD -> builder.add(getForwardButton())
            }
        }
        return builder.build()
    }

    fun getSeekButtons(type: ContentType?): List<MediaButton> {
        // LIVE gets no seek buttons; every other type, null included, gets rewind then forward.
        return when (type) {
            ContentType.LIVE -> emptyList()
            else -> listOf(getRewindButton(), getForwardButton())
        }
    }

    private fun getButtonsForType(type: ContentType?): List<AudioPlayerAction> {
        return if (type == ContentType.LIVE) {
            listOf(AudioPlayerAction.PLAY_PAUSE)
        } else {
            listOf(AudioPlayerAction.REWIND, AudioPlayerAction.PLAY_PAUSE, AudioPlayerAction.FORWARD)
        }
    }
}
