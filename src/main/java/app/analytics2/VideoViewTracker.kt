/*
 * Turns player time updates into Brightcove "video_view" tracking calls for the last prepared
 * video or section. onPlayerEvent records the content id on PreparingState. On each
 * PlayerTimeEvent it sends the position with a fresh timestamped session key, and ad events and
 * release are ignored.
 */
package app.analytics2

import app.analytics.core.VideoEventListener
import app.audio.player.PlayerEvent
import app.device.DeviceDataRepository
import app.itemstate.SectionState
import app.video.VideoItemState
import app.media.ContentSource
import app.playback4.PlayerState
import app.playback4.PlayerTimeEvent
import app.playback4.PreparingState
import app.video.BrightcoveEventTracker
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class VideoViewTracker(
  brightcoveRepository: BrightcoveEventTracker,
  private val deviceDataRepository: DeviceDataRepository,
) : VideoEventListener {

  private val brightcoveRepository: BrightcoveEventTracker = brightcoveRepository

  private val sessionKeyPrefix: String = "bced"
  private var currentVideoId: String = ""

  override fun release() {
  }

  override suspend fun onAdEvent(brightcoveEvent: PlayerEvent) {
  }

  override suspend fun onPlayerEvent(event: PlayerState) {
    when (event) {
      is PreparingState -> {
        val track = event.track
        if (track is VideoItemState || track is SectionState) {
          // Other track types keep the previous id, and before any preparation the id is empty.
          currentVideoId = (track as ContentSource).id
        }
      }

      is PlayerTimeEvent -> {
        // Converts milliseconds to whole seconds by integer division, so 65432 becomes 65.
        val position = event.position / 1000
        val timeNow = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_DATE_TIME)
        // Each event gets a new key made of the prefix, an underscore and the current UTC time in
        // ISO format.
        val sessionKeyWithTime = "${sessionKeyPrefix}_${timeNow}"
        brightcoveRepository.sendTrackingEvent(
          "video_view",
          "videocloud",
          position,
          sessionKeyWithTime,
          currentVideoId,
        )
      }

      else -> Unit
    }
  }

}
