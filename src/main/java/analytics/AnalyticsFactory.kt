/*
 * Creates ConvivaTracker instances that all share one coroutine scope built on the injected
 * dispatcher; player configuration is ignored.
 */
package analytics

import config.PlayerConfig
import device.DeviceDataRepository
import metadata.MediaAnalyticMetadataFactory
import pi1.d0_2
import pi1.x_2
import tracking.Tracker
import tracking.TrackerFactory
import app.video.BrightcoveEventTracker

class AnalyticsFactory(
    private val brightcoveRepository: BrightcoveEventTracker,
    private val deviceDataRepository: DeviceDataRepository,
    defaultDispatcher: x_2
) : TrackerFactory {
    private val coroutineScope = d0_2.c(d0_2.e() + defaultDispatcher)

    /**
     * The metadata factory is not used; every call returns a new tracker with its own session
     * state.
     */
    override fun createTracker(mediaAnalyticMetadataFactory: MediaAnalyticMetadataFactory): Tracker = ConvivaTracker(
        brightcoveRepository = brightcoveRepository,
        deviceDataRepository = deviceDataRepository,
        defaultCoroutineScope = coroutineScope
    )

    override fun configurePlayer(playerConfig: PlayerConfig) {
    }
}
