/*
 * Builds one Conviva analytics session for a playback item and turns the app's playback states
 * into Conviva reports. On construction, and only with consent, it assembles a metadata map from
 * defaults, mapper output, viewer identity and media host, then reports a playback request.
 * onPlayerState then maps each state to a player-state metric, content info, an end report or an
 * error. The consented flag gates every report and is cleared once the end is reported, so states
 * after that are dropped.
 */
package app.analytics2

import android.net.Uri
import app.dispatch2.FieldFactory
import app.logging4.SubscriberRegistry
import app.playback.session.PlaybackSession
import app.playback.session.VideoTrack
import app.playback4.BufferingEvent
import app.playback4.ErrorState
import app.playback4.PausedEvent
import app.playback4.PlaybackBuffering
import app.playback4.PlaybackReady
import app.playback4.PlaybackState2
import app.playback4.PreparedState
import app.playback4.PreparingState
import app.playback4.StoppedState
import audio.model.AudioTrack
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics
import kotlinx.coroutines.CoroutineDispatcher
import text.concatFour

class ConvivaSession(
    val ioDispatcher: CoroutineDispatcher,
    deviceUUID: String,
    metadataFactory: EventMapper,
    track: PlaybackSession,
    viewerId: String?,
    var consented: Boolean,
    val convivaAgent: ConvivaAgent,
    val session: ConvivaVideoAnalytics
) {
    /**
     * Kept after init so PreparedState can add the duration and resend the whole map as content
     * info.
     */
    val metadata: MutableMap<String, Any> = HashMap()
    var seeking: Boolean = false

    init {
        if (consented) {
            SubscriberRegistry.lock.setTag("ConvivaSession").log("New session [${this.hashCode()}], consented: $consented")
            var cdnProvider = ""
            metadata.clear()

            // Defaults go in first so the mapper's entries below override them. The viewer and CDN
            // keys are then overwritten after the mapper.
            metadata.putAll(
                mapOf(
                    "Conviva.framework" to "AndroidXMedia3",
                    "Conviva.frameworkVersion" to "1.11.1",
                    "econ.customerId" to "",
                    "econ.contentCategory" to "",
                    "econ.collectionId" to "",
                    "econ.playlistId" to "",
                    "econ.cdnProvider" to ""
                )
            )

            metadata.putAll( metadataFactory.mapEvent(track, viewerId, deviceUUID) )

            // Viewer id falls back to the device UUID so a viewer is always identified, while
            // customerId stays empty when viewerId is null. For example, a null viewerId with
            // deviceUUID "abc" gives viewerId "abc" and customerId "".
            metadata["Conviva.viewerId"] = viewerId ?: deviceUUID
            metadata["econ.customerId"] = viewerId ?: ""

            // The CDN provider is the host part of the media URL. A URL without a host, a null
            // video stream URL, or a track of neither type leaves it as "".
            if (track is AudioTrack) {
                val url = Uri.parse(track.audioUrl)
                cdnProvider = url.host ?: ""
            } else if (track is VideoTrack) {
                cdnProvider = track.streamUrl()?.let { Uri.parse(it)?.host } ?: ""
            }
            metadata["econ.cdnProvider"] = cdnProvider
            // A copy is passed, so later changes to metadata, such as the duration, do not alter
            // the map given with the request.
            session.reportPlaybackRequested(HashMap(metadata))
        }
    }

    fun reportCdnIp(cdnIp: String?) {
        SubscriberRegistry.lock.setTag("ConvivaSession").log("CDN-IP=$cdnIp")
        // A null or empty IP is still logged but never reported.
        if (!cdnIp.isNullOrEmpty())
            session.reportPlaybackMetric("Conviva.playback_cdn_ip", cdnIp)
    }

    fun onPlayerState(state: PlaybackState2) {
        // Without consent, and after the end has been reported, every state is ignored.
        if (!consented)
            return

        if (state is PreparingState) {
            SubscriberRegistry.lock.setTag("ConvivaSession").log("on buffering")
            session.reportPlaybackMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.BUFFERING)
        } else if (state is PreparedState) {
            // Duration is added only when the mapper did not mark the content live; a missing
            // Conviva.isLive key counts as not live. The value is the state's duration divided by
            // 1000.
            if (metadata.getOrDefault("Conviva.isLive", false) != true) {
                metadata["Conviva.duration"] = state.duration / 1000
            }
            // Sent on every PreparedState, with the live map itself rather than a copy.
            session.setContentInfo(metadata)
        } else if (state is PlaybackReady) {
            SubscriberRegistry.lock.setTag("ConvivaSession").log("on playing")
            session.reportPlaybackMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.PLAYING)
        } else if (state is BufferingEvent) {
            SubscriberRegistry.lock.setTag("ConvivaSession").log("on buffering")
            session.reportPlaybackMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.BUFFERING)
        } else if (state is PausedEvent) {
            SubscriberRegistry.lock.setTag("ConvivaSession").log("on pause")
            session.reportPlaybackMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.PAUSED)
        } else if (state is PlaybackBuffering) {
            // ignore
        } else if (state is StoppedState) {
            if (consented) {
                SubscriberRegistry.lock.setTag("ConvivaSession").log(FieldFactory.describeHash(this.hashCode(), "on stopped [", "]"))
                // The end is reported once; clearing consented below makes this and every other
                // branch unreachable afterwards.
                session.reportPlaybackEnded()
                // once ended, it cannot be reported
                consented = false
            }
        } else if (state is ErrorState) {
            val error = state.error
            SubscriberRegistry.lock.log("Player analytics - Conviva - on playback error")
            // Every error is reported as FATAL. The text wraps the error's display text in
            // brackets, followed by the cause message or "" if it has none.
            session.reportPlaybackError(
                concatFour(
                    "[",
                    error.toDisplayText(),
                    "] ",
                    error.cause.message ?: ""
                ), ConvivaSdkConstants.ErrorSeverity.FATAL
            )
        }
    }
}
