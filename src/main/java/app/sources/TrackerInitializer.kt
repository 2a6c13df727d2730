/*
 * Starts tracking a new view. It stamps the supplied event properties with the local time, builds
 * a VideoViewTracker under a fresh random ViewId, and swaps that tracker in as the holder's media
 * session. It then logs the view and refreshes SDK state. The previous session is stopped inside
 * the same lock that installs the replacement.
 */
package app.sources

import access.WelredorAccessorKt
import actions.NoOpAction
import checks.Checks
import com.welredor.android.EventProperties
import datetime.DateTimeValue
import datetime.TimeZoneId
import ids.UuidStrings
import logging.LogHelpers
import sdkstate.SdkStateUpdater
import app.tracking.model.PageProperties
import app.tracking.model.VideoViewTracker
import app.tracking.model.ViewId

internal class TrackerInitializer(
    private val eventProperties: EventProperties?,
    private val trackerHolder: MediaSource,
    private val reporter: PageProperties,
    private val startTime: Long
) : () -> Any? {
    override fun invoke(): Any? {
        // A null eventProperties starts from an empty builder; otherwise the existing properties
        // are copied into a builder, so local_time is added alongside them.
        val builder = eventProperties?.toBuilder() ?: EventProperties.Builder()
        val now = DateTimeValue.now(TimeZoneId.systemDefault())
        val formatter = EventProperties.LOCAL_TIME_DATE_FORMATTER
        Checks.requireNonNull(formatter, "formatter")
        val properties = builder.with("local_time", formatter.format(now)).build()
        val result = DaoHolder()
        val event = ViewId(UuidStrings.randomUuid("toString(...)"))

        WelredorAccessorKt.requireInitialized(trackerHolder)
        val afterSegmentsStateJob = trackerHolder.activationSource
        val eventFlowMarker = trackerHolder.pageTracker
        val updateBookmarkPullToRefreshHost = trackerHolder.activationSpecialContentFactory
        val clmCohortSegmentsFlow = AliasProvider2(updateBookmarkPullToRefreshHost)

        val activationFlow = trackerHolder.cohortStore

        val newTracker = VideoViewTracker(
            event,
            afterSegmentsStateJob,
            eventFlowMarker,
            reporter,
            clmCohortSegmentsFlow,
            activationFlow,
            properties,
            startTime
        )

        // Locking on trackerHolder makes stop-and-replace one step for every caller that locks it,
        // so two concurrent starts cannot both leave a session running. The debug log fires only
        // when a previous session existed.
        synchronized(trackerHolder) {
            trackerHolder.mediaSession?.stopTracking()

            if (trackerHolder.mediaSession != null)
                LogHelpers.debug(trackerHolder.dispatcher, NoOpAction(8))

            trackerHolder.mediaSession = newTracker
        }

        val mergedProperties = EventProperties.e(arrayOf(null, eventProperties))
        LogHelpers.info(
            trackerHolder.dispatcher,
            ArticleTeaserToolbarReadTeaser(event, mergedProperties, 1)
        )
        SdkStateUpdater.refresh(trackerHolder)

        // The DaoHolder is constructed before the tracker and is never passed to it.
        return result
    }
}
