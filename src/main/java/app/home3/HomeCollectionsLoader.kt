/*
 * Loads a home inline ad, starts playback of a chosen queue track, and wires up a topic's teaser
 * flows. Each suspend method works only with the view model or controller it is given and keeps no
 * state of its own. The ad path builds targeting params, drops blank ones, picks slot sizes from
 * remote config, loads the ad and writes it into view-model state.
 */
package app.home3

import app.adsize.AdSlotSize
import app.ads.AdScreen
import app.content.TopicRef
import app.flow.shareInScope
import app.logging4.Logger2
import app.playback2.AnalyticsTracker
import app.playback2.CapturedTrack
import app.playback2.MediaCommandAction
import app.playback2.PlaybackController
import app.playerstate.PlayerScreenState
import app.videohome.LambdaDispatcher
import app.tasks.PlaybackTask
import app.timer.SleepTimerController
import app.topic2.FlowCollector2
import app.topic2.TopicStateCollector
import app.topic2.TopicViewModel
import app.updates.TopicUpdateAction
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.withContext
import ni1.i_2
import ni1.v_2

class HomeCollectionsLoader {

    suspend fun loadInlineAdView(viewModel: HomeViewModel, variant: String, isLimitedTrial: Boolean) {
        // Only the exact variant "home-collections-inline-ad-view" gets position 1; any other
        // variant string gets 2.
        val pos = if (variant == "home-collections-inline-ad-view") 1 else 2
        val capiIsActive = viewModel.homeUseCases.loginState.checkAccount()
        val userStatus = if (capiIsActive) "logged_in" else "logged_out"
        val params = linkedMapOf<String, Any?>(
            "page_type" to "home",
            "user_status" to userStatus,
            "pos" to pos,
            "appname" to "liskov",
            "pageview_id" to (if (!viewModel.pageViewIdEnabled) "" else viewModel.pageViewIdManager.currentPageViewId())
        )
        val welsaNixValues = viewModel.getWelsaNixValuesUseCase.value.execute("https://www.publisher.example/", 200L)
        // BSC and ABS are added only when non-empty, so a missing value never reaches the ad
        // request as an empty key.
        if (welsaNixValues.bsc.isNotEmpty()) {
            params["BSC"] = welsaNixValues.bsc
        }
        if (welsaNixValues.abs.isNotEmpty()) {
            params["ABS"] = welsaNixValues.abs
        }
        if (isLimitedTrial) {
            params["ltd"] = 1
        }
        // Keep only entries whose value is not blank once trimmed.
        val sanitizedParams = linkedMapOf<String, Any>()
        // Null values and values whose string form trims to blank are dropped, but the untrimmed
        // value is kept. Example: with page-view ids disabled, pageview_id is "" and is removed.
        for ((key, value) in params) {
            if (value != null) {
                val strValue = value.toString().trim()
                if (!strValue.isBlank()) {
                    sanitizedParams[key] = value
                }
            }
        }
        val remoteConfig = viewModel.remoteConfig.value
        val videoEnabled = remoteConfig.getBoolean(RemoteConfigKey.ADS_VIDEO_ENABLED, false)
        val adConfig = remoteConfig.getConfig(RemoteConfigKey.AD_SIZES) as? RemoteConfig.AdSizesConfig
        val adSizes = adConfig?.articleAdSizes?.adSizes
        // Configured sizes are used only when video ads are on and the config is present. An empty
        // configured list gives an empty array, not the medium-rectangle fallback.
        val sizes = if (videoEnabled) {
            adSizes?.sizes?.map { AdSlotSize(it.width, it.height) }?.toTypedArray()
                ?: arrayOf(AdSlotSize.MEDIUM_RECTANGLE)
        } else {
            arrayOf(AdSlotSize.MEDIUM_RECTANGLE)
        }
        val advertisementMlbAd = viewModel.adRepository.loadAd(AdScreen.HOME, sanitizedParams, sizes)
        Logger2.tag("HomeViewModel")
        Logger2.d("Advertisement :-> $advertisementMlbAd")
        // The loaded ad is written into state together with the variant, so the UI can tell which
        // inline slot it belongs to.
        val updateAction = LambdaDispatcher(18, variant, advertisementMlbAd)
        viewModel.setState(updateAction)
    }

    suspend fun attachPlayback(captured: CapturedTrack?, handler: PlaybackController, trackId: String) {
        val queueSource = handler.queueSource
        val analytics: AnalyticsTracker = handler.analytics
        val sleepTimer: SleepTimerController = handler.sleepTimer
        // Analytics for a captured track are registered and reported first, and reporting is
        // switched on before playback is reset.
        if (captured != null) {
            analytics.registerTrack(captured.track)
            val playAction = MediaCommandAction(3, 18, null)
            analytics.reportTrackEvent(captured, "", 1.0, playAction)
            analytics.reportingEnabled = true
        }
        // Whether the sleep timer was running is read before resetPlayback, and that saved value
        // decides the steps that follow.
        val sleepTimerRemaining = sleepTimer.isActive
        handler.resetPlayback(true)
        queueSource.value.selectTrack(trackId)
        val track = queueSource.value.currentTrack()
        // With no current track after selection, the timer is cancelled and an empty player state
        // is set on the playback context before returning.
        if (track == null) {
            if (sleepTimerRemaining) {
                sleepTimer.cancel()
            }
            withContext(handler.playbackContext, PlaybackTask(10, handler, PlayerScreenState.EMPTY, null))
            return
        }
        var autoPlay = true
        // An active sleep timer is cancelled and also stops autoplay, so the track loads paused
        // and no auto-start event is tracked.
        if (sleepTimerRemaining) {
            sleepTimer.cancel()
            autoPlay = false
        }
        handler.loadTrack(track, autoPlay)
        if (autoPlay) {
            analytics.trackPlaybackStart("", "auto")
        }
    }

    suspend fun loadTopic(viewModel: TopicViewModel, source: i_2, topic: TopicRef, isRefresh: Boolean, page: Int) {
        // The teaser flow is shared in the view model scope so that the update chain below
        // collects it from a single upstream.
        val teaserFlow = shareInScope(FlowCollector2(source, isRefresh, viewModel, topic, page), viewModel.scope)
        val topicId = topic.id
        // The shared teasers and a TopicUpdateAction for this topic id are passed to v_2.N. The
        // result is shared again and handed with a TopicStateCollector to v_2.l.
        val updates = shareInScope(v_2.N(teaserFlow, TopicUpdateAction(7, viewModel, topicId, null)), viewModel.scope)
        v_2.l(updates, TopicStateCollector(viewModel, null, 2))
    }
}
