/*
 * Holds three suspend routines that take all their collaborators as parameters and keep no state
 * of their own. The first builds ad targeting, picks banner sizes from remote config, loads an
 * inline banner and hands it to the home view model's state. The second closes tracking for a
 * finished track and moves the playback queue on, using the sleep timer flag. The third chains a
 * wrapped topic content flow through a teaser transform on the IO dispatcher and collects the
 * latest result.
 */
package app.home2

import ads.placement.AdPlacementType
import app.article.state.FlowCollectorWrapper
import app.article.state.TopicDataCollector
import app.article.state.TopicViewModel
import app.buildqueue.SuspendTask
import ktor.okhttp.engine.DispatchLambda
import app.playback3.CapturedTrack
import app.playback3.PlaybackController
import app.playback3.PlaybackEventType
import app.player.status.QueueState
import app.teasers.TeaserTransform
import app.topic.TopicRef
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class HomeAdsCoroutine {

    /**
     * Builds the targeting map for a home inline ad slot (page_type, user_status, pos, appname,
     * pageview_id, the BSC / ABS audiences and the optional ltd flag), drops blank values,
     * loads the banner and puts the result into the home state.
     */
    suspend fun loadInlineAds(
        viewModel: HomeViewModel,
        itemCaseLabel: String,
        isLtdEnrolled: Boolean
    ) {
        // Only the label "home-collections-inline-ad-view" gets position 1. Every other label,
        // such as a second inline slot, gets 2.
        val pos = if (itemCaseLabel == "home-collections-inline-ad-view") 1 else 2
        val isLoggedIn = viewModel.useCases.isLoggedIn()

        // The filter at the end drops null values and values whose text trims to blank. So a
        // pageview_id of "" when includePageViewId is false never reaches the request, and the key
        // is absent.
        val targetingMap = buildMap<String, Any?> {
            put("page_type", "home")
            put("user_status", if (isLoggedIn) "logged_in" else "logged_out")
            put("pos", pos)
            put("appname", "liskov")
            put("pageview_id", if (viewModel.includePageViewId) viewModel.pageViewTracker.currentPageViewId() else "")

            // Each audience list is added only when it is non-empty, so an empty list leaves its
            // key out instead of sending it.
            val audiences = viewModel.welsaNix.cache.fetchWelsaNix("https://www.publisher.example/", 200L)
            if (audiences.bscAudiences.isNotEmpty()) put("BSC", audiences.bscAudiences)
            if (audiences.absAudiences.isNotEmpty()) put("ABS", audiences.absAudiences)
            // When the user is not enrolled the ltd key is omitted, not sent as 0.
            if (isLtdEnrolled) put("ltd", 1)
        }.filterValues { it != null && it.toString().trim().isNotBlank() }

        val configService = viewModel.remoteConfig.service
        // A missing key reads as false, which leads to the medium-rectangle-only branch.
        val videoAdsEnabled = configService.getBoolean(RemoteConfigKey.ADS_VIDEO_ENABLED, false)
        // The safe cast yields null when the stored config is not an AdSizesConfig. The elvis
        // after the if then supplies the medium rectangle.
        val articleAdSizes = (configService.getConfig(RemoteConfigKey.AD_SIZES) as? RemoteConfig.AdSizesConfig)
            ?.articleAdSizes
            ?.adSizes
        // Without video ads only the medium rectangle is requested; it is also the fallback
        val sizes = if (videoAdsEnabled) {
            // A present but empty sizes list maps to an empty array, not the fallback, because the
            // elvis only catches null.
            articleAdSizes
                ?.sizes
                ?.map { videoAdSize -> AdSize(videoAdSize.width, videoAdSize.height) }
                ?.toTypedArray()
        } else {
            arrayOf(AdSize.MEDIUM_RECTANGLE)
        } ?: arrayOf(AdSize.MEDIUM_RECTANGLE)

        // The same filtered targeting map and size array go to the loader for the INLINE
        // placement.
        val inlineAds = viewModel.adLoader.loadBanner(AdPlacementType.INLINE, targetingMap, sizes)

        ol1.d_2.a.q("HomeViewModel")
        ol1.d_2.a.a("Advertisement :-> $inlineAds")
        // The loaded ad is tagged with the slot label, so each inline slot's result is stored
        // under its own case.
        viewModel.setState(DispatchLambda(6, itemCaseLabel, inlineAds))
    }

    /**
     * Finishes tracking of the captured track and moves the queue on. Without a next item the
     * queue is ended; otherwise the next item is played, with autoplay unless the sleep timer
     * stops playback after the current track.
     */
    suspend fun advanceCapturedTrack(
        track: CapturedTrack?,
        queue: PlaybackController,
        userSessionId: String,
    ) {
        val queueStore = queue.queueStore
        val tracker = queue.eventTracker
        val sleepTimer = queue.sleepTimer

        // Closes the tracked segment of the captured track
        if (track != null) {
            tracker.endSegment(track.id)
            tracker.trackEvent(track, "", 1.0, PlaybackEventType(3, 18, null))
            // The finished flag is set only after the end event is sent, and only when a track was
            // captured.
            tracker.isSegmentFinished = true
        }

        // The flag is read once here and drives both branches below, including the timer reset.
        val shouldPause = sleepTimer.stopAfterCurrentTrack
        queue.stopPlayback(true)

        // The current item is completed for this session before the next one is asked for, so
        // nextItem sees the queue without it.
        queueStore.repository.completeItem(userSessionId)
        val nextToPlay = queueStore.repository.nextItem()

        if (nextToPlay == null) {
            if (shouldPause) {
                sleepTimer.reset()
            }
            // With nothing left, the ENDED queue state is applied on the controller's dispatcher.
            withContext(queue.dispatcher, SuspendTask(queue, QueueState.ENDED, null, 3))
        } else {
            if (shouldPause) {
                sleepTimer.reset()
            }
            // For example, stopAfterCurrentTrack true resets the timer, starts the next item with
            // autoplay false and sends no autoplay event. When it is false, the next item
            // autoplays and the event is tracked.
            val autoplay = if (shouldPause) 0 else 1
            queue.startPlayback(nextToPlay, autoplay != 0)
            if (autoplay != 0) {
                tracker.trackAutoplay("", "auto")
            }
        }
    }

    /**
     * Collects the topic's teasers, transformed for the topic, on the view model's dispatcher.
     */
    suspend fun collectTopicTeasers(
        viewModel: TopicViewModel,
        contentFlow: Flow<*>,
        topicRef: TopicRef,
        useIsNewCollect: Boolean,
        itemType: Int,
    ) {
        // Both the wrapper's upstream and the transform below run on ioDispatcher. Collection runs
        // in the caller's context.
        val teasers = FlowCollectorWrapper(contentFlow, useIsNewCollect, viewModel, topicRef, itemType)
            .flowOn(viewModel.ioDispatcher)
        val topicId = topicRef.id
        val transformedTeasers = si1.u.N(teasers, TeaserTransform(null, viewModel, topicId, 11))
            .flowOn(viewModel.ioDispatcher)
        // collectLatest cancels handling of an older emission as soon as a newer one arrives, so
        // only the latest teaser list finishes collecting.
        transformedTeasers.collectLatest(TopicDataCollector(viewModel, null, 2))
    }
}
