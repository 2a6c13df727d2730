/*
 * Combines many unrelated one-argument callbacks into one Function1. The captured value is fixed
 * at construction, and kind picks which branch of invoke runs. Each branch casts captured and the
 * argument to the types it expects. Some branches build and return a new value, such as a state
 * copy, a request, a database handle or a list of migrators. Others perform a side effect, such as
 * navigating, starting an activity, cancelling, closing or writing shared state, and return Unit.
 * Nothing is kept between calls except captured, and any kind outside 0 to 28 falls to the final
 * branch.
 */
package app.continuelistening

import analytics.AnalyticsRepository
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.viewpager2.widget.ViewPager2
import client.PluginScope
import com.priraro.lamarr.R
import com.priraro.liskov.feature.insider.onboarding.upgrade.InsiderUpgradeOnboardingFragment
import com.priraro.liskov.feature.paywall.debug.editor.PaywallEditorDebugFragment
import com.priraro.liskov.feature.paywall.upgrade.PaywallUpgradeFragment
import com.priraro.liskov.feature.version.VersionUpdateFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.welredor.android.engine.model.LookalikeData
import composelog.ComposeLogger
import composer.ComposerHost
import app.error.ContentType
import symeza.DatabaseConfig
import symeza.DatabaseInitializer
import androidx.room.RoomDatabase
import app.datastore.DataStoreWrapper
import disposal.DisposeLambda
import app.qna.webstate.EmbedWebViewManager
import engine.Closeable
import errors.ErrorMapper
import app.ads.errors.ErrorEvent
import fontloading.FontLoader
import fontloading.FontRequest
import giftallowance.GiftAllowance
import gifting.GiftCounter
import gifting.GiftState
import gifting.GiftStateReceiver
import gift.GiveGift
import gift.ReadyToGift
import idmap.IdMapConsumer
import idmapping.IdMap
import jobs.CoroutineJob
import androidx.compose.ui.node.LayoutNode
import lazylist.LazyListBuilder
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import lazylist.LazyListMeasure
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import lazylist.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import logging.AppLogger
import app.main.MainActivityViewModel
import app.state2.ExcludeKeysContinuation
import migration.MigrationKeys
import navigation.BackStackDestination
import navutils.AppUtils
import paywalleditor.PaywallEditorEvent
import paywallupgrade.PaywallBack
import app.coroutines3.PaywallStateBase
import placement.PlacementInvalidator
import app.client.plugins.PluginHook
import plugins.PluginRegistry
import prefsmigration.DefaultMigrationKeys
import app.pdfviewer.continuation.SharedPrefsMigrator
import preview.PreviewItem
import preview.PreviewKind
import previewitems.ItemKind
import previewitems.ItemsLambda
import previewitems.ItemsRenderer
import providers.ProviderLambda
import settings.BooleanSetting
import settings.Setting
import video.ShortsDeepLinkResult
import sqlite.SqliteWriteDatabase
import app.multitask.MultiTaskHost
import app.pipeline2.ResumableTask
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import updateprompt.UpdateRequest
import versionupdate.VersionEvent
import versionupdate.VersionLoaded
import verticalvideo.VerticalVideoPagerAdapter
import app.video.ui.VerticalVideoPlayerFragment
import app.video.ui.VerticalVideoPlayerUiState
import webview.GeneralWebViewArgs
import app.coroutine.work.ErrorResult
import workstate.WorkState
import java.util.concurrent.Callable
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

// One of several small callbacks, picked by kind, acting on the captured value.
class StateLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Builds the kind 0 callback; only params is captured, so invoke reads the item list from it.
     */
    constructor(
        viewModel: ContinueListeningViewModel,
        params: CloseIconButtonInversePreviewParams
    ) : this(params, 0)

    /**
     * Builds the kind 11 formatter around the command that failed; invoke compares each command it
     * receives to this one by identity, not equality.
     */
    constructor(failedCommand: EditCommand, processor: EditProcessor) : this(failedCommand, 11)

    /**
     * Dispatches on kind; every branch casts captured and p1 to its own types, so an argument of
     * another type throws ClassCastException, and branches that only act return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            // Picks the new status in order: a non-empty item list wins and is wrapped in
            // AudioClickLambda; otherwise a status that is already BannerAdComponents or
            // ContentFeedState is kept; anything else becomes ArticleCardFlyTitleKt. Example:
            // empty items with a ContentFeedState status returns a copy whose status is unchanged.
            0 -> {
                val collapse = this.captured as CloseIconButtonInversePreviewParams
                val focused = p1 as BookmarkToggleLambda
                val fav = collapse.items
                val focus = focused.status
                val expandCard = if (!fav.isEmpty()) {
                    AudioClickLambda(fav)
                } else if (focus is BannerAdComponents || focus is ContentFeedState) {
                    focus
                } else {
                    ArticleCardFlyTitleKt
                }
                return focused.copy(status = expandCard)
            }

            // Handles version update events: Started reports startup finished to the main view
            // model, OpenUrl opens the URL with a VIEW intent, and any other event type throws
            // NoWhenBranchMatchedException.
            1 -> {
                val collapse = this.captured as VersionUpdateFragment
                val focused = p1 as VersionEvent
                if (focused is VersionEvent.Started) {
                    (collapse.secondaryViewModel.value as MainActivityViewModel).onStartupFinished()
                } else {
                    if (focused !is VersionEvent.OpenUrl) {
                        throw NoWhenBranchMatchedException()
                    }
                    val ctx = collapse.requireContext()
                    val str = focused.url
                    // Uri.parse does not check the string, and startActivity throws
                    // ActivityNotFoundException when no app handles the VIEW intent.
                    ctx.startActivity(Intent("android.intent.action.VIEW").setData(Uri.parse(str)))
                }
                return Unit
            }

            // Ignores the argument and wraps the captured UpdateRequest in a new VersionLoaded on
            // every call.
            2 -> {
                return VersionLoaded((this.captured as UpdateRequest))
            }

            // Stores a pair of the argument and the current result of the host's secondary
            // function in tertiary, so secondary must be a Function0 and runs once per call.
            3 -> {
                val collapse = this.captured as MultiTaskHost
                val focused = p1 as Any
                collapse.tertiary = focused to (collapse.secondary as Function0<Any?>).invoke()
                return Unit
            }

            // Copies the request with container set to null, keeping family, weight, style and
            // variation settings, then fetches that copy and returns the value of the result, so
            // fetch never sees the caller's container.
            4 -> {
                val collapse = this.captured as FontLoader
                val fav = p1 as FontRequest
                val font = fav.fontFamily
                val fontWeight = fav.weight
                val fontStyle = fav.style
                val fontSynthesis = fav.variationSettings
                return collapse.fetch(
                    FontRequest(
                        container = null,
                        fontFamily = font,
                        weight = fontWeight,
                        style = fontStyle,
                        variationSettings = fontSynthesis
                    )
                ).value
            }

            // Only CompleteOnboarding is handled: it logs, pops the back stack, then reports
            // startup finished; any other event throws NoWhenBranchMatchedException.
            5 -> {
                val collapse = this.captured as InsiderUpgradeOnboardingFragment
                val focused = p1 as UpgradeOnboardingEvent
                if (focused == UpgradeOnboardingEvent.CompleteOnboarding) {
                    AppLogger.log("UpgradeOnboardingFragment: CompleteOnboarding")
                    val findNavController = AppUtils.findNavController(collapse)
                    // A BackStackDestination controller is popped through
                    // NavigationController.popBackStack, and any other controller pops itself;
                    // kinds 6 and 17 use the same split.
                    if (findNavController !is BackStackDestination) {
                        findNavController.popBackStack()
                    } else {
                        NavigationController.popBackStack(findNavController)
                    }
                    (collapse.sessionViewModel.value as MainActivityViewModel).onStartupFinished()
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            // Back pops the editor off the back stack; Share sends the event text as plain text
            // through a chooser titled Share Config; any other event throws
            // NoWhenBranchMatchedException.
            6 -> {
                val collapse = this.captured as PaywallEditorDebugFragment
                val editorEvent = p1 as PaywallEditorEvent
                if (editorEvent is PaywallEditorEvent.Back) {
                    val findNavController = AppUtils.findNavController(collapse)
                    if (findNavController !is BackStackDestination) {
                        findNavController.popBackStack()
                    } else {
                        NavigationController.popBackStack(findNavController)
                    }
                } else {
                    if (editorEvent !is PaywallEditorEvent.Share) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Action, TEXT extra and text/plain type are all set on the SEND intent before
                    // it is wrapped in the chooser.
                    val focusTargetModifierKt = Intent()
                    focusTargetModifierKt.setAction("android.intent.action.SEND")
                    focusTargetModifierKt.putExtra("android.intent.extra.TEXT", editorEvent.text)
                    focusTargetModifierKt.setType("text/plain")
                    collapse.startActivity(
                        Intent.createChooser(
                            focusTargetModifierKt,
                            "Share Config"
                        )
                    )
                }
                return Unit
            }

            // Cancels the captured job with no cause; the argument is ignored.
            7 -> {
                (this.captured as CoroutineJob).cancel(null)
                return Unit
            }

            // Forwards the argument, which must be an IdMap, to the captured consumer.
            8 -> {
                (this.captured as IdMapConsumer).accept(p1 as IdMap)
                return Unit
            }

            // Installs a plugin in this order. It gets or creates the scope's bucket map and looks
            // up this hook's config by key. It installs that config to get a key object and lets
            // the hook handle it. Last, it records the key object in the bucket under the hook's
            // key.
            9 -> {
                val collapse = this.captured as PluginHook
                val scope = p1 as PluginScope
                // ProviderLambda(18) creates the bucket only when it is absent; later calls reuse
                // the same bucket.
                val attributes = scope.registry.computeIfAbsent(
                    PluginRegistry.pluginBuckets,
                    ProviderLambda(18)
                )
                // The !! throws NullPointerException when no config is stored under this hook's
                // key, so the config must be registered before this runs.
                val result = scope.store.pluginConfigs[collapse.key]!!
                val key = collapse.install(result as Function1<Any?, Any?>)
                // handle runs before the bucket entry is written, so the new key object is not yet
                // in attributes while handle executes.
                collapse.handle(key, scope)
                attributes.put(collapse.key, key)
                return Unit
            }

            // Closes the captured resource; the argument is ignored.
            10 -> {
                (this.captured as Closeable).close()
                return Unit
            }

            // Formats one edit command as a log line. The failed command gets a " > " prefix and
            // every other command gets three spaces, so the names line up. Text commands report
            // only text length and cursor position, never the text itself. Unknown command types
            // print their class name.
            11 -> {
                val refreshState = this.captured as EditCommand
                val command = p1 as EditCommand
                val stringBuilder = StringBuilder()
                // Marks the command that failed.
                val str2 = if (refreshState === command) " > " else "   "
                // Example: a CommitTextCommand with text "abc" and newCursorPosition 1 becomes
                // "CommitTextCommand(text.length=3, newCursorPosition=1)".
                val edge = if (command is CommitTextCommand) {
                    StringBuilder("CommitTextCommand(text.length=").apply {
                        append(command.annotatedString.text.length)
                        append(", newCursorPosition=")
                        append(command.newCursorPosition)
                    }.append(')').toString()
                } else if (command !is SetComposingTextCommand) {
                    if (command is SetComposingRegionCommand) {
                        command.toString()
                    } else if (command is DeleteSurroundingTextCommand) {
                        command.toString()
                    } else if (command is DeleteSurroundingTextInCodePointsCommand) {
                        command.toString()
                    } else if (command is SetSelectionCommand) {
                        command.toString()
                    } else if (command is FinishComposingTextCommand) {
                        "FinishComposingTextCommand()"
                    } else if (command is DeleteAllCommand) {
                        "DeleteAllCommand()"
                    } else {
                        "Unknown EditCommand: " + (command::class.simpleName ?: "{anonymous EditCommand}")
                    }
                } else {
                    StringBuilder("SetComposingTextCommand(text.length=").apply {
                        append(command.annotatedString.text.length)
                        append(", newCursorPosition=")
                        append(command.newCursorPosition)
                    }.append(')').toString()
                }
                stringBuilder.append(str2 + edge)
                return stringBuilder.toString()
            }

            // Applies a UI state to the pager; an empty playlist changes nothing, and because of
            // the item-count check, later states never replace the first list or move the page.
            12 -> {
                val collapse = this.captured as VerticalVideoPlayerFragment
                val uiState = p1 as VerticalVideoPlayerUiState
                if (uiState.playlist.isNotEmpty()) {
                    // binding!! throws when the view binding is null, so this must only run while
                    // the fragment's view exists.
                    val adapter = (collapse.binding!!.pager as ViewPager2).adapter as VerticalVideoPagerAdapter
                    // Fill the pager only once, on the first non-empty playlist.
                    if (adapter.itemCount == 0) {
                        adapter.asyncDiffer.submitList(uiState.playlist)
                        val viewPager2 = collapse.binding!!.pager as ViewPager2
                        val initPosition = uiState.initialPosition
                        // pendingInitPage is stored before setCurrentItem(initPosition, false),
                        // which jumps straight to the page without smooth scrolling.
                        adapter.pendingInitPage = initPosition
                        viewPager2.setCurrentItem(initPosition, false)
                    }
                }
                return Unit
            }

            // Replaces the playlist with the deep link's videos, starts at index 0 and clears
            // loading and error; every other field of the state is kept.
            13 -> {
                val onPage = this.captured as ShortsDeepLinkResult
                val shorts = p1 as VerticalVideoPlayerUiState
                return shorts.copy(
                    playlist = onPage.videos,
                    initialPosition = 0,
                    isLoading = false,
                    error = null
                )
            }

            // Builds one SharedPreferences migrator for the given context and the store's
            // preferences name. It uses the default keys from DefaultMigrationKeys and takes the
            // keys from MigrationKeys, wrapped in ExcludeKeysContinuation, as its condition. It
            // returns the migrator in a one-element list.
            14 -> {
                val collapse = this.captured as DataStoreWrapper
                val pref = p1 as Context
                val prefsName = collapse.sharedPreferencesName
                val keys = MigrationKeys.keysToMigrate
                val conditions = ExcludeKeysContinuation(keys, null, 0)
                val resumableTask = ResumableTask(3, 5, null)
                val defaultMigrationKeys = DefaultMigrationKeys.keys
                return listOf(SharedPrefsMigrator(pref, prefsName, defaultMigrationKeys, conditions, resumableTask))
            }

            // Copies the ready-to-gift data out of the captured state into a new ReadyToGift with
            // acceptingGift set to true; the captured state must be a GiveGift or the cast throws
            // ClassCastException.
            15 -> {
                val giftState = this.captured as GiftState
                val receiver = p1 as GiftStateReceiver
                val readyToGift = (giftState as GiveGift).readyToGift
                val title = readyToGift.title
                val url = readyToGift.url
                val remainingGifts = readyToGift.remainingGifts
                val contentInfo = readyToGift.contentInfo
                val navigationInfo = readyToGift.navigationInfo
                val contentRecommenderInfo = readyToGift.contentRecommenderInfo
                return ReadyToGift(
                    title = title,
                    url = url,
                    remainingGifts = remainingGifts,
                    acceptingGift = true,
                    contentInfo = contentInfo,
                    navigationInfo = navigationInfo,
                    contentRecommenderInfo = contentRecommenderInfo
                )
            }

            // Returns a new counter holding the allowance's remaining gift count; the argument is
            // ignored.
            16 -> {
                val collapse = this.captured as GiftAllowance
                val exePath = collapse.remainingGifts
                return GiftCounter(remainingGifts = exePath)
            }

            // PaywallBack leaves the paywall. When the fragment came from a shorts deep link, it
            // first clears the stored shorts URI, then pops the back stack, and it reports startup
            // finished only if nothing was popped. Web opens its URL in the general web view, and
            // any other state throws.
            17 -> {
                val collapse = this.captured as PaywallUpgradeFragment
                val mainActivityViewModel = collapse.sharedViewModel
                val focused = p1 as PaywallStateBase
                if (focused == PaywallBack) {
                    // Missing arguments and a missing flag both count as false.
                    val booleanOrNull =
                        collapse.arguments?.getBoolean("PARAM_IS_FROM_SHORTS_DEEPLINK", false)
                            ?: false
                    if (booleanOrNull) {
                        (mainActivityViewModel.value as MainActivityViewModel).shortsUri = null
                    }
                    val findNavController = AppUtils.findNavController(collapse)
                    val popBackStack = if (findNavController is BackStackDestination) {
                        NavigationController.popBackStack(findNavController)
                    } else {
                        findNavController.popBackStack()
                    }
                    // popBackStack returns false when nothing was popped; only that case reports
                    // startup finished.
                    if (!popBackStack) {
                        (mainActivityViewModel.value as MainActivityViewModel).onStartupFinished()
                    }
                } else {
                    if (focused !is PaywallStateBase.Web) {
                        throw NoWhenBranchMatchedException()
                    }
                    val findNavController = AppUtils.findNavController(collapse)
                    // Builds web view arguments from the URL with null as the second value and
                    // navigates to the general web view destination.
                    val web = GeneralWebViewArgs.create(focused.url, null)
                    findNavController.navigate(R.id.navigationGeneralWebview, web, null)
                }
                return Unit
            }

            // Runs the captured Callable and returns its result; any exception from call passes
            // through unchanged.
            18 -> {
                return (this.captured as Callable<Any?>).call()
            }

            // Stores the argument, which must be a SqliteWriteDatabase, as the initializer's
            // database.
            19 -> {
                (this.captured as DatabaseInitializer).database = p1 as SqliteWriteDatabase
                return Unit
            }

            // Opens the captured database with the given config and returns what open returns.
            20 -> {
                return (this.captured as RoomDatabase).open(p1 as DatabaseConfig)
            }

            // Navigates the captured destination using the kind's name as the route string.
            21 -> {
                NavigationController.navigate(
                    this.captured as BackStackDestination, (p1 as PreviewKind).name
                )
                return Unit
            }

            // Adds exactly one item to the lazy list: the captured preview goes in a one-element
            // list, and the count comes from that list's size, so it is always 1. The key is null,
            // and ItemsRenderer and ItemsLambda are built over the same list.
            22 -> {
                val collapse = this.captured as PreviewItem
                val lazyListScope = p1 as LazyListScope
                val listOf = listOf(collapse)
                val content = ItemKind
                val collapsed = listOf.size
                val itemsRenderer = ItemsRenderer(listOf, 2, content)
                val itemsLambda = composableLambdaInstance(-632812321, true, ItemsLambda(listOf))
                (lazyListScope as LazyListBuilder).items(
                    collapsed,
                    null,
                    itemsRenderer,
                    itemsLambda
                )
                return Unit
            }

            // Reports a paging load error to analytics. A refresh error takes precedence over an
            // append error, so at most one event is tracked per call. Nothing is tracked when the
            // content type is null or when neither result is an ErrorResult.
            23 -> {
                val target = this.captured as com.google.firebase.messaging.q_2
                val analyticsRepository = target.b as AnalyticsRepository
                val workState = p1 as WorkState
                // loadStates may be null; then both results are null and nothing is tracked.
                val workState2 = workState.loadStates
                val result = workState2?.refresh
                val result2 = workState2?.append
                if (result is ErrorResult) {
                    val analyticsException = ErrorMapper.toAppError(result.error)
                    val contentType = target.e as ContentType?
                    if (contentType != null) {
                        val event = analyticsException.wrapFeatureError(contentType)
                        (analyticsRepository as AnalyticsTracker).track(ErrorEvent(event))
                    }
                } else if (result2 is ErrorResult) {
                    val analyticsException2 = ErrorMapper.toAppError(result2.error)
                    val contentType2 = target.e as ContentType?
                    if (contentType2 != null) {
                        val event = analyticsException2.wrapFeatureError(contentType2)
                        (analyticsRepository as AnalyticsTracker).track(ErrorEvent(event))
                    }
                }
                return Unit
            }

            // Passes the captured LookalikeData to io.reactivex.y.e and returns the result; the
            // argument is ignored.
            24 -> {
                val conditions = this.captured as LookalikeData
                return io.reactivex.y.e(conditions)
            }

            // Resolves the argument, a nullable Int, against the captured measure's own item list.
            25 -> {
                return (this.captured as LazyListMeasure).resolveItem(
                    p1 as Int?,
                    (this.captured as LazyListMeasure).items
                )
            }

            // Consumes a drag delta and returns the part that was used. The sign is flipped first,
            // and a drag toward an end the list cannot scroll to consumes nothing. Otherwise the
            // delta adds up in pendingScroll, and once that passes half a pixel, the rounded whole
            // pixels are applied. They go either by shifting the current layout or by forcing a
            // remeasure, and prefetch is told the amount applied.
            26 -> {
                val target = this.captured as LazyListState
                val prefetchScope = target.prefetchScope
                val prefetchStrategy = target.prefetchStrategy
                val prefetchEnabled = target.prefetchEnabled
                // Scroll delta arrives with the opposite sign; the consumed part is returned the same way.
                var pref = -(p1 as Float)
                // Example: with the list at its end, p1 = 10 gives pref = -10; canScrollForward is
                // false, so pref becomes 0 and 0 is returned.
                if (pref < 0.0f && !target.canScrollForward() || pref > 0.0f && !target.canScrollBackward()) {
                    pref = 0.0f
                } else {
                    // pendingScroll should already be at most half a pixel from the previous call;
                    // if not, only an error is logged and scrolling goes on.
                    if (!(kotlin.math.abs(target.pendingScroll) <= 0.5f)) {
                        ComposeLogger.error("entered drag with non-zero pending scroll")
                    }
                    target.hasScrolled = true
                    target.pendingScroll += pref
                    if (kotlin.math.abs(target.pendingScroll) > 0.5f) {
                        val k = target.pendingScroll
                        // Math.round keeps whole pixels only, for example 3.7 becomes 4 and -3.5
                        // becomes -3.
                        val monotonousCurve = Math.round(k)
                        // A null copy means the shift could not be applied to the current layout,
                        // which sends control to the remeasure path below.
                        var edge: LazyListLayoutInfo? =
                            (target.layoutInfoState.value as LazyListLayoutInfo).copyWithScrollDelta(
                                monotonousCurve,
                                !target.lookaheadDone
                            )
                        if (edge != null) {
                            val originator = target.approachLayoutInfo
                            // When an approach layout exists, both copies must succeed; if the
                            // approach copy fails, the main copy is dropped too, so the two
                            // layouts never diverge.
                            if (originator != null) {
                                val scrolledApproach = originator.copyWithScrollDelta(monotonousCurve, true)
                                if (scrolledApproach != null) {
                                    target.approachLayoutInfo = scrolledApproach
                                } else {
                                    edge = null
                                }
                            }
                        }
                        if (edge != null) {
                            target.applyMeasureResult(edge, target.lookaheadDone, true)
                            PlacementInvalidator.invalidate(target.placementScopeInvalidator)
                            // k minus the pendingScroll left after applying the layout is the
                            // amount actually applied, and that is what prefetch receives.
                            val u = k - target.pendingScroll
                            if (prefetchEnabled) {
                                prefetchStrategy.onScroll(prefetchScope, u, edge)
                            }
                        } else {
                            val remeasurement = target.remeasurement
                            if (remeasurement != null) {
                                (remeasurement as LayoutNode).forceRemeasure()
                            }
                            val dashCount = k - target.pendingScroll
                            val handleProvider = target.currentLayoutInfo()
                            if (prefetchEnabled) {
                                prefetchStrategy.onScroll(prefetchScope, dashCount, handleProvider)
                            }
                        }
                    }
                    // Anything still pending beyond half a pixel counts as not consumed: it is
                    // taken off the result and cleared, so the caller only sees what really
                    // scrolled.
                    if (!(kotlin.math.abs(target.pendingScroll) <= 0.5f)) {
                        pref -= target.pendingScroll
                        target.pendingScroll = 0.0f
                    }
                }
                // Flips the sign back so the returned amount matches the caller's direction.
                return -pref
            }

            // Restores a list state from a saved list whose first two entries are the first
            // visible index and its scroll offset, with the captured prefetch strategy attached.
            // Example: [3, 120] restores index 3 at offset 120; fewer than two entries throws
            // IndexOutOfBoundsException.
            27 -> {
                val helper2 = this.captured as LazyListPrefetchStrategy
                val second = p1 as List<*>
                return LazyListState(
                    firstVisibleItemIndex = (second[0] as Number).toInt(),
                    firstVisibleItemScrollOffset = (second[1] as Number).toInt(),
                    prefetchStrategy = helper2
                )
            }

            28 -> {
                val collapse = this.captured as ComposerHost
                val setting = p1 as Setting
                // The setting must be a BooleanSetting; its value is passed straight to the host's
                // onChange.
                collapse.onChange.invoke((setting as BooleanSetting).value)
                return Unit
            }

            else -> {
                // Any other kind wraps the captured manager in a kind 5 DisposeLambda and returns
                // it, ignoring the argument.
                return DisposeLambda(this.captured as EmbedWebViewManager, 5)
            }
        }
    }
}
