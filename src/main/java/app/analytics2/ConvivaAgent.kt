/*
 * Owns the process-wide Conviva SDK and the per-playback sessions that report to it.
 * handleSessionEvent is the entry point: PreparingState builds a session through createSession,
 * StoppedState releases the current one, and other states are forwarded. createSession initialises
 * the SDK once under sessionLock. releaseSession removes sessions and can tear the SDK down after
 * the last one. The static reportPlaybackMetric turns player events into Conviva metrics for
 * active sessions, and all sessions share one host-to-alias map through hostAliases.
 */
package app.analytics2

import android.content.Context
import app.audio.player.AudioChangedEvent
import app.audio.player.AverageBitrateChanged
import app.audio.player.BitrateChanged
import app.audio.player.DroppedFrames
import app.audio.player.FrameRateChanged
import app.audio.player.PlaybackHeadTime
import app.audio.player.PlaybackHostEvent
import app.audio.player.PlayerEvent
import app.audio.player.UserSeekChanged
import app.audio.player.VideoResolutionChanged
import app.consent.ConsentRepository
import app.conviva.ConvivaConfig
import app.device.DeviceDataRepository
import app.holder.AccountProvider
import app.logging.Logging
import media.MediaItem
import app.playback4.PlayerState
import app.playback4.PreparingState
import app.playback4.StoppedState
import app.remoteconfig.ConfigRepositoryHolder
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaVideoAnalytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

class ConvivaAgent(
  private val context: Context,
  private val ioDispatcher: CoroutineDispatcher,
  private val getConvivaConfigUseCase: ConfigRepositoryHolder,
  private val deviceDataRepository: DeviceDataRepository,
  private val getAccountUseCase: AccountProvider,
  private val consentRepository: ConsentRepository,
) {

  /**
   * Holds every session created and not yet released; guarded by sessionLock.
   */
  private val sessions: MutableList<ConvivaSession> = ArrayList()
  /**
   * Set once the SDK is initialised and reset only when releaseSession tears the agent down, so
   * init runs at most once per cycle.
   */
  private var agentInitialized = false
  private val sessionLock = Any()

  suspend fun handleSessionEvent(
    event: PlayerState,
    currentSession: ConvivaSession?,
    componentProvider: ComponentProvider,
  ): ConvivaSession? {
    // Returns the new session for PreparingState, the released session for StoppedState, and the
    // current session otherwise; with no current session, non-preparing events return null.
    return when (event) {
      is PreparingState -> createSession(
        event.track,
        componentProvider,
      ).also { session ->
        // A session already released on StoppedState is not released twice.
        currentSession?.takeIf { it.active }?.let { releaseSession(it, releaseAgent = false) }
        session.handleEvent(event)
      }
      is StoppedState -> currentSession?.apply {
        handleEvent(event)
        // releaseAgent is false, so the SDK stays initialised for the next playback.
        releaseSession(this, releaseAgent = false)
      }
      else -> {
        currentSession?.apply {
          handleEvent(event)
        }
      }
    }
  }

  suspend fun createSession(mediaItem: MediaItem, componentProvider: ComponentProvider): ConvivaSession {
    // All suspending lookups happen before the lock, because a synchronized block cannot contain
    // suspension points.
    val accountInfo = getAccountUseCase.getAccount()
    val deviceId = withContext(deviceDataRepository.dispatcher) {
      deviceDataRepository.getID()
    }

    val convivaConsent = consentRepository.hasConsent("61e188da293cdf2bd6799e4f")

    val convivaConfig = getConvivaConfigUseCase.repository.getConvivaConfig()

    synchronized(sessionLock) {
      // With no config the SDK is not initialised, yet the session is still built and tracked.
      if (!agentInitialized && convivaConfig != null) {
        initAgent(convivaConfig)
        agentInitialized = true
      }

      // Each session gets its own video analytics object, which releaseSession releases.
      val analytics: ConvivaVideoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context)

      val convivaSession = ConvivaSession(
        ioDispatcher = ioDispatcher,
        agent = this,
        mediaItem = mediaItem,
        deviceId = deviceId,
        customerId = accountInfo?.accountId,
        analytics = analytics,
        consent = convivaConsent,
        componentProvider = componentProvider,
      )
      Logging.logger.tag("ConvivaAgent")
      Logging.logger.log("Create new session [${convivaSession.hashCode()}]")
      sessions.add(convivaSession)

      return convivaSession
    }
  }

  /**
   * Locks on the agent itself, not on sessionLock; createSession calls it while already holding
   * sessionLock.
   */
  @Synchronized
  fun initAgent(convivaConfig: ConvivaConfig) {
    Logging.logger.tag("ConvivaAgent")
    Logging.logger.log("init agent")
    ConvivaAnalytics.init(context, convivaConfig.apiKey)
  }

  fun releaseSession(convivaSession: ConvivaSession, releaseAgent: Boolean) {
    synchronized(sessionLock) {
      Logging.logger.tag("ConvivaAgent")
      Logging.logger.log("Release session [${convivaSession.hashCode()}]")
      Logging.logger.tag("ConvivaSession")
      Logging.logger.log("Release session")
      convivaSession.analytics.release()
      // Marking the session inactive makes reportPlaybackMetric ignore any later events for it.
      convivaSession.active = false
      sessions.remove(convivaSession)
      // The SDK is released only on request and after the last session is gone, and the alias
      // cache is cleared along with it.
      if (releaseAgent && sessions.isEmpty()) {
        Logging.logger.tag("ConvivaAgent")
        Logging.logger.log("release agent")
        ConvivaAnalytics.release()
        agentInitialized = false
        sessionsByHostAlias.clear()
      }
    }
  }

  fun releaseAllSessions() {
    // Sessions are dropped only when Conviva consent is not held; while consent is held this does
    // nothing.
    val convivaConsent = consentRepository.hasConsent("61e188da293cdf2bd6799e4f")
    if (convivaConsent.not()) {
      // iterate over a copy, releaseSession removes from the list
      synchronized(sessionLock) { sessions.toList() }.forEach {
        releaseSession(it, false)
      }
    }
  }

  private val sessionsByHostAlias = ConcurrentHashMap<String, String>()

  // host to CDN alias map shared with the sessions
  val hostAliases: ConcurrentHashMap<String, String> = sessionsByHostAlias

  companion object {
    suspend fun reportPlaybackMetric(event: PlayerEvent, convivaSession: ConvivaSession?) {
      convivaSession?.apply {
        // Events for a null or released session are ignored.
        if (!active) return
        when (event) {
          is BitrateChanged -> {
            val br = event.bitrate
            Logging.logger.tag("ConvivaSession")
            Logging.logger.log("metric bitrate: $br")
            // The value is divided by 1000, so 2500000 is reported as 2500; the average bitrate
            // and frame rate below are scaled the same way.
            analytics.reportPlaybackMetric("Conviva.playback_bitrate", br / 1000)
          }

          is AverageBitrateChanged -> {
            val br = event.avgBitrate
            Logging.logger.tag("ConvivaSession")
            Logging.logger.log("metric avg bitrate: $br")
            analytics.reportPlaybackMetric("Conviva.playback_avg_bitrate", br / 1000)
          }

          is FrameRateChanged -> {
            val fr = event.frameRate
            Logging.logger.tag("ConvivaSession")
            Logging.logger.log("metric frame rate: $fr")
            analytics.reportPlaybackMetric("Conviva.playback_encoded_frame_rate", fr / 1000)
          }

          is VideoResolutionChanged -> {
            val width = event.width
            val height = event.height
            Logging.logger.tag("ConvivaSession")
            Logging.logger.log("video resolution: $width X $height")
            analytics.reportPlaybackMetric("Conviva.playback_resolution", width, height)
          }

          is DroppedFrames -> {
            val df = event.droppedFrames
            Logging.logger.tag("ConvivaSession")
            Logging.logger.log("metric dropped frames: $df")
            analytics.reportPlaybackMetric("Conviva.playback_dropped_frames_count", df)
          }

          is AudioChangedEvent -> {
            val code = event.audioLang
            Logging.logger.tag("ConvivaSession")
            Logging.logger.log("metric track selection $code")
            analytics.reportPlaybackMetric("Conviva.playback_audio_language", code)
          }

          is UserSeekChanged -> {
            val seeking = event.seeking
            Logging.logger.tag("ConvivaSession")
            Logging.logger.log("Seeking [$seeking]")
            // Only transitions are reported: repeated seeking=true updates send one seek start,
            // and an end is sent only after a start.
            if (!isSeeking && seeking) {
              isSeeking = true
              analytics.reportPlaybackEvent("Conviva.playback_seek_started")
            } else if (isSeeking && !seeking) {
              isSeeking = false
              analytics.reportPlaybackEvent("Conviva.playback_seek_ended")
            }
          }

          is PlaybackHostEvent -> {
            val cdnName = event.host
            Logging.logger.tag("ConvivaSession")
            Logging.logger.log("HOST=$cdnName")

            analytics.setContentInfo(
              mutableMapOf<String, Any>(
                Pair("econ.cdnProvider", cdnName),
              ),
            )

            val aliasCdnName = agent.hostAliases.get(cdnName)
            // A cached alias is applied directly; on a miss, setCdnAlias runs on ioDispatcher with
            // the raw host.
            if (aliasCdnName.isNullOrEmpty()) {
              withContext(ioDispatcher) {
                setCdnAlias(cdnName)
              }
            } else {
              setCdnAlias(aliasCdnName)
            }
          }

          is PlaybackHeadTime -> {
            val pht = event.currentPosition
            val bufferPos = event.bufferedPosition
            Logging.logger.tag("ConvivaSession")
            Logging.logger.log("metric PHT $pht of $bufferPos")
            analytics.reportPlaybackMetric("Conviva.playback_head_time", pht)
            // Buffer length is the buffered position minus the head time, and a negative result is
            // reported as -1: head 5000 and buffer 9000 give 4000, head 5000 and buffer 4000 give
            // -1.
            analytics.reportPlaybackMetric(
              "Conviva.playback_buffer_length",
              if ((bufferPos - pht) < 0L) -1L else (bufferPos - pht),
            )
          }
        }
      }
    }
  }
}
