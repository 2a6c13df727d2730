/*
 * Watches for playback that stops unexpectedly and, when the app is in the background and the
 * system is restricting it, reports a "level 2" snapshot of device and app state to analytics. A
 * detection round begins with setDetectionState(DETECTION_STATE_VERIFYING), which stores a start
 * timestamp in shared preferences and opens the gates of the other methods. While a round is open,
 * onPlayerStateChanged persists the player's state. Then either detectUnexpectedStop builds and
 * reports a snapshot, or stopDetection closes the round. shouldReport decides separately whether a
 * snapshot matches the criteria map from the player config.
 */
package app.playback4

import analytics4.AnalyticsRepository
import android.app.usage.UsageStatsManager
import android.os.Build
import app.continuation3.DefaultFlagParam
import app.continuation3.DefaultFlagResolver
import app.crash.CrashReporter
import app.device.AppStateRepository
import app.device.NetworkMonitor
import app.dispatch2.TaskDispatcher2
import app.error.ErrorType
import sdk.error.SdkBaseException as ApiErrorException
import app.flow.collect.SharedPrefsHelper
import app.logging4.SubscriberRegistry
import app.misc.ActionHandler
import app.player.state.RequestModel
import app.playerconfig.PlayerConfig
import java.util.Locale
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.CoroutineDispatcher

internal class AudioAnomalyDetector(
    private val ioDispatcher: CoroutineDispatcher,
    private val appStateRepository: AppStateRepository,
    private val firebaseCrashlytics: CrashReporter,
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val deviceStateRepository: NetworkMonitor,
    private val featureFlagUseCase: DefaultFlagResolver,
    private val trackUnexpectedPlaybackStopUseCase: TaskDispatcher2,
    private val getPlayerConfigUseCase: ActionHandler,
    private val analyticsRepository: AnalyticsRepository,
) {

    /**
     * Holds the value last passed to setDetectionState. Because DETECTION_STATE_VERIFYING and
     * PLAYER_STATE_READY are both 1, the checks against PLAYER_STATE_READY pass only while a round
     * is open.
     */
    private var playerStateCode = PLAYER_STATE_UNKNOWN
    private var config: PlayerConfig? = null

    private var stopPending = false

    /**
     * Resolved once per instance on first use, so later changes to the flag are not seen. A null
     * result counts as disabled.
     */
    private val isFeatureEnabled: Boolean by lazy {
        featureFlagUseCase.resolveWithDefault(DefaultFlagParam(RemoteConfigKey.UNEXPECTED_AUDIO_STOP_DETECTOR_ENABLED)) == true
    }

    private var decoderName: String? = null

    /**
     * Build.VERSION_CODES.R is API level 30. Both detectUnexpectedStop and stopDetection do
     * nothing below it.
     */
    private fun isAndroid11OrNewer() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    fun isEnabled(): Boolean {
        return isFeatureEnabled
    }

    /**
     * Reads the live background, network, battery, standby and idle state at call time, not at the
     * time stored in initAt. Level 2 snapshots carry no exit information, so exitReason is -1 and
     * exitDesc is null.
     */
    private fun buildSnapshot(
        errorLevel: Int,
        playerState: Int,
        initAt: Long
    ): UnexpectedStopEvent {
        return UnexpectedStopEvent(
            timestampMs = initAt,
            level = errorLevel,
            isAppOnBackground = appStateRepository.isAppOnBackground,
            isNetworkConnected = deviceStateRepository.isNetworkConnected,
            isBatteryOptimizeEnabled = deviceStateRepository.isBatteryOptimizationEnabled,
            isBackgroundRestricted = appStateRepository.isBackgroundRestricted(),
            standbyBucket = appStateRepository.getStandbyBucket(),
            isDeviceIdleMode = deviceStateRepository.isDeviceIdleMode(),
            isDeviceLightIdleMode = deviceStateRepository.isDeviceLightIdleMode(),
            isNetworkBlocked = deviceStateRepository.isNetworkBlocked,
            decoderName = decoderName,
            exitReason = -1,
            exitDesc = null,
            playerState = playerState
        )
    }

    /**
     * Returns a reported snapshot only when a round is open and the restriction check below holds.
     * Otherwise it closes the round through stopDetection and returns null. Like stopDetection, it
     * returns null early and leaves state alone when the feature is off, the API level is below 30
     * or no round is open.
     */
    fun detectUnexpectedStop(
        liskovException: ApiErrorException,
    ): UnexpectedStopEvent? {
        if (!isEnabled()) return null
        if (!isAndroid11OrNewer()) return null
        if (playerStateCode != PLAYER_STATE_READY) {
            return null
        }

        // A level 2 stop is only reported for this error type while the app is in the background
        // and the system restricts it in at least one way.
        if (liskovException.errorType is ErrorType &&
            appStateRepository.isAppOnBackground &&
            (deviceStateRepository.isNetworkBlocked ||
                appStateRepository.isBackgroundRestricted() ||
                appStateRepository.getStandbyBucket() > UsageStatsManager.STANDBY_BUCKET_FREQUENT ||
                deviceStateRepository.isDeviceIdleMode() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && deviceStateRepository.isDeviceLightIdleMode()))
        ) {
            // Both values default to -1 when no round ever stored them.
            val detectionInitTime =
                sharedPrefsHelper.getLong(LAST_AUDIO_STOP_DETECTION_INIT_AT, -1L)

            val playerState =
                sharedPrefsHelper.getInt(LAST_AUDIO_STOP_DETECTION_PLAYER_STATE, -1)

            // Must run after the two reads above, since it overwrites the stored timestamp with -1
            // and closes the round so that a second call does not report again.
            setDetectionState(DETECTION_STATE_IDLE)

            val snapshot = buildSnapshot(
                errorLevel = ERROR_LEVEL_2, initAt = detectionInitTime,
                playerState = playerState
            )
            reportDetection(snapshot)
            return snapshot
        } else {
            stopDetection()
        }
        return null
    }


    fun stopDetection() {
        if (!isEnabled()) return
        if (!isAndroid11OrNewer()) return
        if (playerStateCode != PLAYER_STATE_READY) return

        setDetectionState(DETECTION_STATE_IDLE)
        SubscriberRegistry.logger.info("Audio anomaly detector stopped gracefully.")
    }

    /**
     * The player state is mapped to a code only while a round is open. Preparing, prepared,
     * buffering and ready states store 1, a busy state stores 2, and anything else stores 0. The
     * stored value is what the next level 2 snapshot carries as playerState.
     */
    fun onPlayerStateChanged(playerState: PlaybackState2) {
        if (!isEnabled()) return

        // Write only if we have any pending verification.
        if (playerStateCode == PLAYER_STATE_READY) {
            val stateCode = when (playerState) {
                is PreparingState, is PreparedState, is BufferingEvent, is PlaybackReady -> {
                    PLAYER_STATE_READY
                }

                is PlayerBusyState -> {
                    PLAYER_STATE_BUSY
                }

                else -> {
                    PLAYER_STATE_UNKNOWN
                }
            }

            // The helper takes the value first and the key second.
            sharedPrefsHelper.putInt(
                stateCode,
                LAST_AUDIO_STOP_DETECTION_PLAYER_STATE
            )
        }
    }

    private fun reportDetection(snapshot: UnexpectedStopEvent) {
        SubscriberRegistry.logger.debug(snapshot.toString())
        val analyticsTracker = trackUnexpectedPlaybackStopUseCase.getTarget() as AnalyticsRepository
        analyticsTracker.trackEvent(RequestModel(snapshot), null)
    }

    /**
     * Synchronized on the instance so that the preference write and the field update happen
     * together. A state other than idle or verifying leaves the stored timestamp untouched but is
     * still copied into playerStateCode.
     */
    @Synchronized
    fun setDetectionState(state: Int) {
        when (state) {
            DETECTION_STATE_IDLE -> {
                sharedPrefsHelper.putLong(
                    -1L,
                    LAST_AUDIO_STOP_DETECTION_INIT_AT
                )
            }

            DETECTION_STATE_VERIFYING -> {
                sharedPrefsHelper.putLong(
                    System.currentTimeMillis(),
                    LAST_AUDIO_STOP_DETECTION_INIT_AT
                )
            }
        }
        playerStateCode = state
    }

    /**
     * Checks the snapshot against the configured criteria to decide whether it should be reported.
     * */
    fun shouldReport(
        snapshot: UnexpectedStopEvent?
    ): Boolean {
        // Only snapshots whose recorded player state was 1 can qualify, so a snapshot built with a
        // missing stored state (-1) is never reported.
        if (snapshot == null ||
            snapshot.playerState != PLAYER_STATE_READY
        ) return false

        return when (snapshot.level) {
            // Level 1 matches either when the exit reason's decimal text is listed under
            // "l1_exit_reason", or when the exit description contains, ignoring case, any listed
            // fragment. For example, exitReason 5 matches a list holding "5", and "Decoder Init
            // Failed" matches "init failed". A missing config or key gives false.
            ERROR_LEVEL_1 -> {
                val criteria = config?.audio?.criteria

                val isExitReasonAllowed =
                    criteria?.get(CRITERIA_LEVEL_1_EXIT_REASON)?.contains(
                        snapshot.exitReason.toString()
                    ) == true

                val isExitDescAllowed =
                    criteria?.get(
                        CRITERIA_LEVEL_1_EXIT_DESC
                    )?.any { excludeFaultDesc ->
                        snapshot.exitDesc?.lowercase(Locale.ROOT)?.contains(
                            excludeFaultDesc.lowercase(Locale.ROOT)
                        ) == true
                    } == true
                isExitReasonAllowed || isExitDescAllowed
            }

            // Level 2 requires the config's criteria and an "l2_criteria" entry. A condition
            // counts only if the snapshot flag is set and its name is listed. For example, a
            // snapshot in doze mode with the list ["doze"] returns true, but with ["light-doze"]
            // alone it returns false.
            ERROR_LEVEL_2 -> {
                val criteria = config?.audio?.criteria ?: return false
                criteria[CRITERIA_LEVEL_2_CRITERIA]?.let { allowedCriteriaSet ->
                    (snapshot.isNetworkBlocked && allowedCriteriaSet.contains(
                        NWM_NETWORK_BLOCKED
                    )) ||
                            (snapshot.isBackgroundRestricted && allowedCriteriaSet.contains(
                                (NWM_BACKGROUND_RESTRICTED)
                            )) ||
                            (snapshot.isDeviceLightIdleMode && allowedCriteriaSet.contains(
                                NWM_LIGHT_IDLE_MODE
                            )) ||
                            (snapshot.isDeviceIdleMode && allowedCriteriaSet.contains(
                                NWM_DEVICE_IDLE_MODE
                            )) ||
                            (snapshot.standbyBucket > UsageStatsManager.STANDBY_BUCKET_FREQUENT && allowedCriteriaSet.contains(
                                NWM_STANDBY_BUCKET
                            ))
                } ?: false
            }

            else -> false
        }
    }

    private companion object {
        /**
         * It represents the last detection timestamp which is stored in ms using System.currentTimeMillis().
         * */
        const val LAST_AUDIO_STOP_DETECTION_INIT_AT =
            "last_audio_stop_detection_initiated_at"

        /**
         * It represents the player state recorded while a detection is pending.
         * */
        const val LAST_AUDIO_STOP_DETECTION_PLAYER_STATE =
            "last_audio_stop_detection_player_state"

        const val PLAYER_STATE_BUSY = 2

        const val PLAYER_STATE_READY = 1

        const val PLAYER_STATE_UNKNOWN = 0

        const val DETECTION_STATE_IDLE = 0

        const val DETECTION_STATE_VERIFYING = 1

        const val ERROR_LEVEL_1 = 1

        const val ERROR_LEVEL_2 = 2

        const val NWM_BACKGROUND_RESTRICTED = "background-restricted"

        const val NWM_STANDBY_BUCKET = "bucket-level"
        const val NWM_LIGHT_IDLE_MODE = "light-doze"
        const val NWM_DEVICE_IDLE_MODE = "doze"

        const val NWM_NETWORK_BLOCKED = "network-blocked"

        /**
         * Player Exception Criteria for Level 1 Error Detection.
         * */
        const val CRITERIA_LEVEL_1_EXIT_REASON = "l1_exit_reason"

        /**
         * Player Exception Description Criteria for Level 1 Error Detection.
         * */
        const val CRITERIA_LEVEL_1_EXIT_DESC = "l1_exit_desc"

        /**
         * Network Monitor Criteria for Level 2 Error Detection.
         * */
        const val CRITERIA_LEVEL_2_CRITERIA = "l2_criteria"
    }
}
