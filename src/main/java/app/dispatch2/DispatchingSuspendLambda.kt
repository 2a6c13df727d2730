/*
 * Runs one of thirty short actions, chosen by the integer `kind`, against a single captured object
 * held in `target`, as a two-argument suspend lambda. A caller invokes the lambda. `invoke` builds
 * a fresh copy through `create` and runs `invokeSuspend` on it straight away with a success
 * result. `invokeSuspend` casts `target` to the type its kind expects and does that kind's work.
 * Nothing in the bodies suspends, so each call finishes in one pass and returns `Unit` or the
 * value that kind produces. The `kind` and the `target` type must agree, or the cast throws
 * `ClassCastException`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch2

import android.content.Context
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import androidx.compose.ui.platform.AccessibilityManager
import androidx.lifecycle.viewModelScope
import androidx.paging.RemoteMediator
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequest
import app.ads.AdsDebugEntryPoint
import app.apm.network.AppHelper
import app.apm.network.NetworkTraceRepository
import app.audioplayer.AudioPlayerStateCollector
import app.player.ui2.AudioPlayerViewModel
import app.frequency.TaggedHolder
import app.collections.CollectionType
import app.contents.ContentsScreen
import app.contentsview.ContentsBinding
import app.di.SingletonComponentImpl
import app.dialog.AppDialog
import app.coroutine4.CoroutineBlock
import app.event.EventDetailReducer
import app.event.EventDetailUiState
import app.event.FetchPolicy
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import app.pipeline2.MidaVexViewModel
import app.gifting.GiftingViewModel
import app.article.ui3.ShouldShowGiftingTooltip
import app.home.collection.CollectionArticleItem
import cymedex.CymeDexCallbacks
import cymedex.CymeDexViewModel
import app.lifecycle.ViewModelFlows
import app.list.ListStateHolder
import app.loader.DeferredLoader
import app.logging.AppLog
import app.main.MainActivityViewModel
import app.main.StartupContinuation
import app.network.NetworkMonitor
import app.ntp.NtpTimeProvider
import app.pager.ScreenRefresher
import app.playback.PlaybackRepository
import app.qna.QnaState
import app.reducer.StateReducer
import app.remoteconfig.RemoteConfigImpl
import app.schedule.FeatureFlags
import app.coroutines.FetchMenuAction
import app.coroutines.ScheduleController
import app.events.dispatch.ScreenStateHolder
import app.article.StoriesRemoteMediator
import app.textclassifier.TextClassifierController
import app.textclassifier.TextWidgetType
import app.videodebug.VideoDebugViewModel
import app.videodebug.VideoLiveCoroutine
import app.audio.player.AudioPlaybackController
import app.videosession.PresentationMode
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.TwibCollection
import com.priraro.liskov.feature.insider.activity.EventActivity
import com.priraro.liskov.feature.player.unified.PlayerActivity
import com.priraro.liskov.player.video.service.VideoSessionService
import com.priraro.liskov.sync.worker.ArticleCacheCleanupWorker
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Several suspend lambda bodies in one class: `kind` selects the body, `target` is its captured receiver.
class DispatchingSuspendLambda(@JvmField val target: Any?, completion: Continuation<Any?>?, @JvmField val kind: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  /**
   * Ignores `value` and builds a new instance with the same target and kind, checking the target's
   * type up front. Any kind outside 0..28 becomes 29, which expects a `MainActivityViewModel`.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val next = completion as Continuation<Any?>
    return when (kind) {
      0 -> DispatchingSuspendLambda((target as BookinfoBodyItemContent), next, 0)
      1 -> DispatchingSuspendLambda((target as ScheduleController), next, 1)
      2 -> DispatchingSuspendLambda((target as ScreenStateHolder), next, 2)
      3 -> DispatchingSuspendLambda((target as DeferredLoader), next, 3)
      4 -> DispatchingSuspendLambda((target as NtpTimeProvider), next, 4)
      5 -> DispatchingSuspendLambda((target as TextClassifierController), next, 5)
      6 -> DispatchingSuspendLambda((target as AudioPlaybackController), next, 6)
      7 -> DispatchingSuspendLambda((target as TaggedHolder), next, 7)
      8 -> DispatchingSuspendLambda((target as AppHelper), next, 8)
      9 -> DispatchingSuspendLambda((target as NetworkTraceRepository), next, 9)
      10 -> DispatchingSuspendLambda((target as AccessibilityManager), next, 10)
      11 -> DispatchingSuspendLambda((target as MidaVexViewModel), next, 11)
      12 -> DispatchingSuspendLambda((target as AppDialog), next, 12)
      13 -> DispatchingSuspendLambda((target as ScreenRefresher), next, 13)
      14 -> DispatchingSuspendLambda((target as VideoSessionService), next, 14)
      15 -> DispatchingSuspendLambda((target as Callable<*>), next, 15)
      16 -> DispatchingSuspendLambda((target as ListStateHolder), next, 16)
      17 -> DispatchingSuspendLambda((target as GiftingViewModel), next, 17)
      18 -> DispatchingSuspendLambda((target as CymeDexViewModel), next, 18)
      19 -> DispatchingSuspendLambda((target as VideoDebugViewModel), next, 19)
      20 -> DispatchingSuspendLambda((target as Context), next, 20)
      21 -> DispatchingSuspendLambda((target as StoriesRemoteMediator), next, 21)
      22 -> DispatchingSuspendLambda((target as QnaState), next, 22)
      23 -> DispatchingSuspendLambda((target as AudioPlayerViewModel), next, 23)
      24 -> DispatchingSuspendLambda((target as ContentsScreen), next, 24)
      25 -> DispatchingSuspendLambda((target as TwibCollection?), next, 25)
      26 -> DispatchingSuspendLambda((target as PlayerActivity), next, 26)
      27 -> DispatchingSuspendLambda((target as EventDetailUiState), next, 27)
      28 -> DispatchingSuspendLambda((target as EventActivity), next, 28)
      else -> DispatchingSuspendLambda((target as MainActivityViewModel), next, 29)
    }
  }
  /**
   * Every kind takes the same path: the receiver argument is passed on but unused, and the body
   * runs synchronously in the caller's thread on a fresh instance.
   */
  override fun invoke(receiver: Any?, completion: Any?): Any? = when (kind) {
      2 -> (create(receiver, completion as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(Result.success(Unit))
      12 -> (create(receiver, completion as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(Result.success(Unit))
      26, 28 -> (create(receiver, completion as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(Result.success(Unit))
      else -> (create(receiver, completion as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(Result.success(Unit))
    }
  /**
   * `result` is never read; each branch either falls through to the final `Unit` or returns its
   * own value.
   */
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    when (kind) {
      0 -> (target as BookinfoBodyItemContent).state.reset()
      1 -> (target as ScheduleController).entries.removeAll(FeatureFlags.REMOVAL_FILTER)
      2 -> {
        val holder = (target as ScreenStateHolder)
        val job = holder.job
        // Starts a new fetch only when none was launched or the last one has finished. Storing the
        // job back in the holder stops overlapping fetches when this runs repeatedly.
        if (job == null || !job.isActive) {
            holder.job = holder.scope.launch(block = FetchMenuAction(holder, null, 0) as suspend CoroutineScope.() -> Unit)
        }
      }
      3 -> {
        val loader = (target as DeferredLoader)
        // Loads at most once: after `isLoaded` turns true, further calls do nothing.
        if (!loader.isLoaded) {
            loader.load(loader.request)
        }
      }
      4 -> {
        val provider = (target as NtpTimeProvider)
        try {
            // Local send and receive times bracket the server round trip and are paired with the
            // server's own timestamps from the packet.
            val requestTime = System.currentTimeMillis()
            val packet = provider.queryServer()
            val responseTime = System.currentTimeMillis()
            // Example: sent at 1000, server received at 1100, server sent at 1110, reply at 1020,
            // giving offset (1110 − 1020 + 1100 − 1000) / 2 = 95 ms.
            val receiveTime = provider.readTimestamp(packet, 32)
            // Clock offset from the server's receive (32) and transmit (40) timestamps
            val offset = (provider.readTimestamp(packet, 40) - responseTime + (receiveTime - requestTime)) / 2
            val log = AppLog.root
            log.tag("NtpTimeProvider")
            val formatter = DateTimeFormatter.ISO_INSTANT
            val deviceTime = formatter.format(Instant.ofEpochMilli(responseTime))
            val adjustedTime = formatter.format(Instant.ofEpochMilli(responseTime + offset))
            // `trimIndent` strips the shared leading spaces, so the log shows three plain lines.
            log.debug(("\n                    Device time: " + deviceTime +
                "\n                    Offset: " + offset +
                "\n                    Adjusted device time: " + adjustedTime + " \n                ").trimIndent())
            // The offset is stored only after a full successful exchange, so a failure keeps the
            // previous value.
            provider.offsetMillis = offset
        } catch (e: Exception) {
            // Any failure, from the query or from reading the packet, is logged and swallowed, so
            // this kind never throws.
            val log = AppLog.root
            log.tag("NtpTimeProvider")
            log.logException(e)
        }
      }
      5 -> {
        val controller = (target as TextClassifierController)
        val context = controller.context
        val widgetType = controller.widgetType
        val manager = context.getSystemService(TextClassificationManager::class.java)!!
        // The widget string depends only on `widgetType`; the `when` covers both enum values, so
        // no else branch is needed.
        val widget = when (widgetType) {
            TextWidgetType.EDIT_TEXT -> "edittext"
            TextWidgetType.TEXT_VIEW -> "textview"
          }
        // The new session replaces the controller's field and is also returned to the caller.
        controller.session = manager.createTextClassificationSession(TextClassificationContext.Builder(context.packageName, widget).build())
        return controller.session
      }
      6 -> {
        // No player means nothing happens.
        val player = (target as AudioPlaybackController).player
        if (player != null) {
            (player as cs.f0_2).m0(true)
        }
      }
      7 -> {
        val cleanup = (target as TaggedHolder)
        val workManager = (cleanup.workManager as ww.n0_2)
        try {
            // The flag defaults to false, so an unset remote value takes the cancel path.
            if ((cleanup.flagUseCase as GetFlagUseCase).isEnabled(FlagParam(RemoteConfigKey.ENG_ARTICLE_CACHE_CLEANUP_ENABLED, false, 6))) {
                val unit = TimeUnit.HOURS
                // Repeats every 24 hours and waits 6 hours before the first run.
                val builder = PeriodicWorkRequest.Builder(ArticleCacheCleanupWorker::class.java, 24L, unit).setInitialDelay(6L, unit)
                val constraints = Constraints.Builder().setRequiresBatteryNotLow(true).build()
                // The enabled and disabled paths use the same unique name, which ties this request
                // to the later call in the else branch.
                workManager.d("article-cache-cleanup-worker", builder.setConstraints(constraints).build())
            } else {
                workManager.b("article-cache-cleanup-worker")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it still spreads through the coroutine, while any other
            // failure is only logged.
            throw e
        } catch (e: Exception) {
            AppLog.root.logError(e, "Failed to schedule article cache cleanup")
        }
      }
      // Returns the flag value itself rather than acting on it.
      8 -> return ((target as AppHelper).remoteConfig as RemoteConfigImpl).getFlag(RemoteConfigKey.ERROR_CODE_UI)
      // Falls back to true when the key has no value.
      9 -> return ((target as NetworkTraceRepository).remoteConfig as RemoteConfigImpl).getFlagOrDefault(RemoteConfigKey.ADS_GAM_INIT_ENABLED, true)
      10 -> return Unit
      11 -> {
        val viewModel = (target as MidaVexViewModel)
        // The new state is applied before the fetch starts, so it is in place before the coroutine
        // runs.
        viewModel.setState(StateReducer(28))
        viewModel.viewModelScope.launch(block = FetchMenuAction(viewModel, null, 20) as suspend CoroutineScope.() -> Unit)
      }
      12 -> (target as AppDialog).dismiss()
      13 -> (target as ScreenRefresher).refresh()
      // Returns whatever `setPresentationMode` returns.
      14 -> return (target as VideoSessionService).sessionController().setPresentationMode(PresentationMode.FULL)
      // Runs the callable synchronously; any exception it throws reaches the caller.
      15 -> return (target as Callable<*>).call()
      // Clears the list by publishing an empty list.
      16 -> (target as ListStateHolder).items.update(emptyList())
      17 -> {
        val viewModel = (target as GiftingViewModel)
        val manager = viewModel.tooltipManager
        val prefs = manager.prefs
        val tooltipRepository = manager.tooltipRepository
        var shouldShow = false
        // All three gates must pass: not dismissed before, not already shown this session, and
        // fewer than three displays in total.
        if (!tooltipRepository.store.dismissedTooltips().contains("GiftTooltip") && !manager.shownThisSession && prefs.getInt("tooltip_shown_count", 0) < 3) {
            // Only on every third session
            if ((prefs.getInt("tooltip_session_no", 0) - 1).mod(3) == 0) {
                val hasGifted = prefs.getBoolean("has_gifted_an_article", false)
                if (!hasGifted) {
                    // Marking the session and raising the count before the event makes sure later
                    // calls in this session, and the cap of three, see this display.
                    manager.shownThisSession = true
                    val count = prefs.getInt("tooltip_shown_count", 0) + 1
                    prefs.setInt(count, "tooltip_shown_count")
                    AppLog.root.info("Gifting tooltip displayed. Display count: " + count)
                }
                // Users who have gifted are never shown the tooltip, even in a qualifying session.
                shouldShow = !hasGifted
            }
        }
        // The event is always sent, carrying false whenever any gate failed.
        viewModel.onEvent(ShouldShowGiftingTooltip(shouldShow))
      }
      18 -> {
        val viewModel = (target as CymeDexViewModel)
        viewModel.updateState(CymeDexCallbacks(viewModel, 2))
      }
      19 -> {
        val viewModel = (target as VideoDebugViewModel)
        // Two coroutines are started on the same scope and run independently; neither waits for
        // the other.
        viewModel.scope.launch(block = VideoLiveCoroutine(viewModel, null, 1) as suspend CoroutineScope.() -> Unit)
        viewModel.scope.launch(block = VideoLiveCoroutine(viewModel, null, 0) as suspend CoroutineScope.() -> Unit)
      }
      20 -> {
        val applicationContext = (target as Context).applicationContext
        // The entry point is obtained from the application context rather than the given context.
        val entryPoint = jf.a_2.o(applicationContext, AdsDebugEntryPoint::class.java) as AdsDebugEntryPoint
        val remoteConfig = (entryPoint as SingletonComponentImpl).remoteConfigProvider.get() as RemoteConfigImpl
        // Returns the flag value to the caller.
        return remoteConfig.getFlag(RemoteConfigKey.ADS_KVP_DEBUG_DIALOG_ENABLED)
      }
      21 -> {
        val mediator = (target as StoriesRemoteMediator)
        // Refreshes on start only when the network monitor reports a connection and skips it when
        // offline.
        return if ((mediator.networkMonitor as NetworkMonitor).isConnected()) {
            RemoteMediator.InitializeAction.LAUNCH_INITIAL_REFRESH
        } else {
            RemoteMediator.InitializeAction.SKIP_INITIAL_REFRESH
        }
      }
      22 -> (target as QnaState).webViewState.webView.stopLoading()
      23 -> {
        val viewModel = (target as AudioPlayerViewModel)
        // Passes the playback state flow and a collector to `ViewModelFlows.observe`, which
        // connects them for this view model.
        ViewModelFlows.observe(viewModel, (viewModel.repository as PlaybackRepository).playbackState(), AudioPlayerStateCollector(viewModel, 2))
      }
      24 -> {
        // A null binding leaves the screen untouched.
        val binding = (target as ContentsScreen).binding as ContentsBinding?
        if (binding != null) {
            val contentsView = binding.host.contentsView
            val adapter = contentsView.adapter
            val entries = contentsView.state.entries
            val items = adapter.items as ArrayList<Any?>
            // The lists are compared by equality. Copying and notifying happen only when the
            // contents differ, which avoids needless redraws.
            if (items != entries) {
                items.clear()
                items.addAll(entries)
                adapter.observable.notifyChanged()
            }
        }
      }
      25 -> {
        // Returns null when the collection is null or has no inner collection; otherwise it
        // returns a copy typed as the TWIB collection.
        val twib = (target as TwibCollection?)
        var collection: HomeCollection? = null
        if (twib != null) {
            val home = twib.collection
            // A missing title becomes empty, which turns off the first-item rewrite below.
            val title = home?.title ?: ""
            val homeItems = home?.items
            val list = if (home != null && homeItems != null) {
                // Only article items are kept, minus any tagged as fact of the day or word of the
                // week. Example: [A tagged FactOfTheDay, B, C] with title "T" gives [B with fly
                // title "T", C].
                homeItems.filterIsInstance<CollectionArticleItem>()
                    .filter { !it.content.teaser().tags.contains("FactOfTheDay") && !it.content.teaser().tags.contains("WordOfTheWeek") }
                    .mapIndexed { index, item ->
                        if (index == 0 && title.length > 0) {
                            val content = item.content
                            // Only the first surviving item takes the collection's title as its
                            // fly title and the TWIB subtitle.
                            item.copy(content = content.withTeaser(content.teaser().copy(flyTitle = title, subtitle = twib.subtitle)))
                        } else {
                            item
                        }
                    }
            } else {
                // A collection with no items yields null here, which becomes an empty list in the
                // copy.
                null
            }
            val current = twib.collection
            if (current != null) {
                // The item filtering is kept only for the copy; `twib.collection` is read again
                // here and not modified.
                collection = current.copy(type = CollectionType.TWIB_COLLECTION, items = list ?: emptyList())
            }
        }
        return collection
      }
      // Kinds 26 and 28 only close their screens.
      26 -> (target as PlayerActivity).closePlayer()
      27 -> {
        val viewModel = (target as EventDetailUiState)
        // State is updated before the network-only reload is launched, the same order as kind 11.
        viewModel.setState(EventDetailReducer(0))
        viewModel.viewModelScope.launch(block = CoroutineBlock(viewModel, FetchPolicy.NETWORK_ONLY, null, 2) as suspend CoroutineScope.() -> Unit)
      }
      28 -> (target as EventActivity).closeEvent()
      else -> {
        val viewModel = (target as MainActivityViewModel)
        // The else branch holds kind 29 and any other value, since `create` maps unknown kinds to
        // 29.
        viewModel.viewModelScope.launch(block = StartupContinuation(viewModel, null, 2) as suspend CoroutineScope.() -> Unit)
      }
    }
    // Kinds that do not return early yield `Unit`.
    return Unit
  }
}
