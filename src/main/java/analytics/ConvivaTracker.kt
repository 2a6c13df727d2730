/*
 * Records one playback session's content id and duration in startSession. On reportStart it sends
 * them, with a UTC start time and the device date, to the event tracker in a background coroutine.
 * Calls must come in that order: reportStart does nothing until startSession has turned reporting
 * on, and reset turns it off again. Error, warning and event reports and release are ignored.
 */
package analytics

import device.DeviceDataRepository
import pi1.d0_2
import player.VideoPlayer
import tracking.Tracker
import app.video.BrightcoveEventTracker
import yd1.a_2
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class ConvivaTracker(
    private val brightcoveRepository: BrightcoveEventTracker,
    private val deviceDataRepository: DeviceDataRepository,
    private val defaultCoroutineScope: a_2
) : Tracker {

    private var shouldReport: Boolean = false

    private var sessionId: String? = null
    private var contentId = ""
    private var durationMs = 0L

    override fun reportStart() {
        if (!shouldReport) return

        // Fields are copied to locals before launching, so a reset or a new startSession that runs
        // before the coroutine cannot change the values it sends.
        val contentId = contentId
        val sessionStartTimeIso = OffsetDateTime.now(ZoneOffset.UTC)
            .format(DateTimeFormatter.ISO_DATE_TIME)
        val durationMs = durationMs

        d0_2.C(defaultCoroutineScope, null, null, {
            brightcoveRepository.updateData(
                droidDateTime = deviceDataRepository.getDate(),
                sessionStartTime = sessionStartTimeIso,
                durationMs = durationMs,
                econId = contentId
            )
        }, 3)
    }

    override fun startSession(flag: Boolean, playerObj: VideoPlayer, analyticMetadata: Map<String, Any?>) {
        // Audio content and content without an id are not reported.
        val isAudio = analyticMetadata["c3.cm.categoryType"] as String? == "Audio"
        // A missing or non-String id becomes empty, which turns reporting off.
        val econId = analyticMetadata["econ.id"] as? String ?: ""
        this.shouldReport = !isAudio && econId.isNotBlank()
        this.contentId = econId
        // A missing duration is stored as 0.
        this.durationMs = analyticMetadata["Conviva.duration"] as Long? ?: 0L
    }

    override fun reset() {
        shouldReport = false
        contentId = ""
        durationMs = 0L
    }

    override fun reportError(message: String) { }

    override fun reportWarning(message: String) { }

    override fun reportEvent(name: String, attributes: Map<String, Any?>) { }

    override fun release() { }
}
