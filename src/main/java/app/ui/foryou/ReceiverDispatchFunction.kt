/*
 * Routes a single-argument call to one of several behaviours chosen by dispatchIndex, each casting
 * the stored receiver and the input to the types that branch needs. The behaviours cover fragment
 * navigation, web view load and error states kept in a state flow, pull-to-refresh drag handling,
 * text editor key handling, metric creation and JSON parsing, plus many one-line forwards to a
 * view model or API method. Branches keep no state of their own; each reads and writes only the
 * receiver it casts. A receiver or input of the wrong type for the index fails with a
 * ClassCastException at the cast. Any index not listed falls to the EventDetailFragment navigation
 * branch.
 */
package app.ui.foryou

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import feature.player.composables.MultiActionLambda
import app.articledetail.ArticleDetailItemViewModel
import app.buildqueue.QueueEventSink
import app.compose.annotated.DurationValue
import app.compose.state.TextEditor
import app.compose.state.TextKeyEvents
import app.compose.text.TextInsertion
import app.content.feed.ArticleTeaser
import app.continuation.ContinuationTask
import app.coroutines.CloseMenuEvent
import app.coroutines.CoroutineLauncher
import app.core.AppCompatDelegateBase
import app.coroutines11.DispatchSuspendLambda
import app.embed.webview.EmbedWebViewManager
import app.embed.webview.GenericError
import app.embed.webview.LoadingState
import app.embed.webview.ManagedWebView
import app.embed.webview.NetworkError
import app.embed.webview.SuccessState
import app.error.DisplayError
import app.error.ErrorType
import app.flow7.SourceResult
import app.foryou.downloads.ForYouDownloadsViewModel
import app.home.TextPreparedSelection
import app.immersive.ImmersiveMode
import app.lambdas.OptionsBuilderLambda
import app.logging4.SubscriberRegistry
import app.mapping.ResultMapper
import app.math.UrlUtils
import app.metrics.Metric
import app.navigation.BackStackDestination
import app.navoptions.NavigationOptions
import app.player.state.PlayerState
import app.player.state.PlayerStateUpdater
import app.player.state.PlayerUpdate
import app.qna.QnaState
import app.qna.QnaWebViewState
import app.solvetia.SolvetiaAction
import app.solvetia.SolvetiaViewModel
import app.result.ResultFailure
import app.result.ResultUtils
import app.salesforce.webview.SalesforceWebViewViewModel
import app.scrollstate.ScrollSource
import app.suspendlambdas.SuspendBlock
import app.weekly.WeeklyViewModel
import app.webview4.WebViewUriParameters
import app.window.SystemWindowHelper

import com.priraro.lamarr.R
import com.priraro.liskov.feature.browse_editions.BrowseEditionsFragment
import com.priraro.liskov.feature.for_you.ForYouFragment
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import com.priraro.liskov.feature.player.unified.PlayerActivity
import com.priraro.liskov.feature.player.unified.PlayerFragment
import com.google.android.gms.internal.measurement.h5_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.welredor.android.engine.api.ScriptApi
import com.uber.rxdogtag.p

import compose.keyinput.KeyEventWrapper
import compose.keyinput.KeyInputHelpers

import io.ktor.utils.io.m

import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.t0_2
import kotlin.jvm.internal.x_2
import kotlin.math.abs
import kotlin.math.pow
import kotlin.reflect.KClass

import solvetia.lambdas.OnboardingAction
import solvetia.lambdas.SolvetiaOnboardingViewModel

import ui.pullrefresh.PullRefreshState

/**
 * The descriptive arguments go to the superclass constructor in a different order, with flags
 * ahead of owner; dispatchIndex is fixed for the object's life, so one instance always runs the
 * same branch.
 */
class ReceiverDispatchFunction(
    arity: Int, receiver: Any?, owner: Class<*>, name: String,
    signature: String,
    flags: Int,
    val dispatchIndex: Int
) : x_2(arity, flags, owner, receiver, name, signature), (Any?) -> Any? {

    /**
     * Each branch returns its own kind of result, such as Unit, a Boolean, a Float or whatever the
     * forwarded call returns, so callers must know which index they built.
     */
    override fun invoke(input: Any?): Any? = when (dispatchIndex) {
        // Navigates to the auth web view screen with the input passed as the create_account
        // argument; the receiver must be a ForYouFragment.
        0 -> {
            val createAccount = input as Boolean
            val r = receiver as ForYouFragment
            val nc = p.p(r)
            nc.navigate(
                R.id.navigationAuthWebViewScreen, h5_2.c("create_account" to createAccount), null
            )
            Unit
        }


        // Reacts to a web view error: the running job is cancelled, a ContinuationTask for the
        // current flow value is launched on mainScope, and the stored state's webViewState is
        // replaced by an error state.
        1 -> {
            val error = input as DisplayError
            val r = receiver as QnaWebViewState
            with(r) {
                val flow = webViewFlow
                val currentJob = job
                if (currentJob != null) {
                    currentJob.cancel(null)
                }
                // The task is launched only when the flow holds a state, and it is handed that
                // state.
                webViewFlow.value?.let {
                    CoroutineLauncher.launch(
                        mainScope, null, null,
                        ContinuationTask(it, null, 15), 3
                    )
                }
                // With no state in the flow there is nothing to replace, so the error changes
                // nothing further.
                val existingState = flow.value
                if (existingState != null) {
                    val webviewState = existingState.webViewState
                    val errorCode = error.cause.type.code
                    val errorType = ErrorType.HTTP_ERROR
                    // A cause code equal to NWKNNA selects NetworkError; any other code yields
                    // GenericError carrying the formatted error code.
                    val newState =
                        if (errorCode == "NWKNNA") NetworkError(webviewState.webView)
                        else GenericError(webviewState.webView, error.formatCode())

                    // compareAndSet is retried, each time expecting the value just read, until the
                    // swap succeeds; the written value is always built from existingState read
                    // above.
                    var expected: Any?
                    do {
                        val value: Any? = flow.value
                        expected = value
                        val current = value as QnaState?
                    } while (!flow.compareAndSet(expected, existingState.copy(webViewState = newState)))
                }
            }
        }

        // Drives the load state from a Boolean signal; nothing happens while the flow holds no
        // state.
        2 -> {
            val booleanValue = input as Boolean
            val r = receiver as QnaWebViewState
            with(r) {
                val webViewFlow = webViewFlow
                val existingState = webViewFlow.value
                if (existingState != null) {
                    val webviewState = existingState.webViewState
                    with(webviewState) {
                        val webView = this.webView
                        // A true signal on a view that is not a ManagedWebView moves to
                        // LoadingState and restarts the loading job, cancelling the old job first
                        // so only one runs.
                        if (booleanValue && webviewState !is ManagedWebView) {
                            var expected: Any?
                            do {
                                val value: Any? = webViewFlow.value
                                expected = value
                                val current = value as QnaState?
                            } while (!webViewFlow.compareAndSet(
                                    expected,
                                    existingState.copy(webViewState = LoadingState(webView))
                                )
                            )
                            val currentJob = job
                            if (currentJob != null) {
                                currentJob.cancel(null)
                            }
                            // The new job is stored in job so a later error, completion or restart
                            // can cancel it.
                            job = CoroutineLauncher.launch(
                                defaultScope, null, null,
                                DispatchSuspendLambda(r, null, 5), 3
                            )
                        } else if (webviewState is LoadingState) {
                            var expected: Any?
                            do {
                                val value: Any? = webViewFlow.value
                                expected = value
                                val current = value as QnaState?
                            } while (!webViewFlow.compareAndSet(
                                    expected,
                                    existingState.copy(
                                        webViewState = SuccessState(webView)
                                    )
                                )
                            )
                            val runningJob = job
                            if (runningJob != null) {
                                runningJob.cancel(null)
                            }
                        }
                    }
                }
            }
        }

        // Branches 3 and 4 pass the string to the ScriptApi receiver and return the JSON it
        // produces.
        3 -> (receiver as ScriptApi).getCoreJson(input as String)
        4 -> (receiver as ScriptApi).getNativeStateSyncJson(input as String)

        // Branches 5 and 6 build a seconds metric from the numeric input divided by 1000.0, so
        // 2500 gives 2.5; the receiver is not read.
        5 -> {
            val longValue = (input as Number).toLong()
            Metric("sdk_external_state_querylanguage_seconds", longValue / 1000.0)
        }

        6 -> {
            val longValue2 = (input as Number).toLong()
            Metric("sdk_calculate_delta_querylanguage_seconds", longValue2 / 1000.0)
        }

        // The input is the drag delta and the result is how much of it was consumed; while
        // refreshing, 0 is returned and no offset changes.
        7 -> {
            val floatValue = (input as Number).toFloat()
            val r = receiver as PullRefreshState
            with(r) {
                val pendingOffset = pendingOffset
                val refreshThreshold = refreshThreshold
                val progress = progress
                if (!isRefreshing) {
                    // The pending offset never goes below zero, so a delta of -15 on a pending
                    // offset of 10 clamps it to 0 and consumes only -10.
                    val coerceToTop =
                        (pendingOffset.floatValue + floatValue).coerceAtLeast(0.0f)
                    val consumed = coerceToTop - pendingOffset.floatValue
                    pendingOffset.floatValue = coerceToTop
                    // Up to the threshold the visible offset follows progress directly; past it, a
                    // resistance curve applies.
                    this.offset.floatValue =
                        if (progress.value.toFloat() <= refreshThreshold.floatValue) {
                            progress.value.toFloat()
                        } else {
                            // adjusted is progress/threshold minus 1, clamped to 0..2, and the
                            // offset becomes threshold times (1 + adjusted - adjusted²/4); with
                            // threshold 100, progress 200 gives adjusted 1 and offset 175, and
                            // progress 300 or more gives adjusted 2, capping the offset at 200.
                            val adjustedDistanceToTrigger =
                                abs(progress.value.toFloat() / refreshThreshold.floatValue)
                                    .minus(1.0f)
                                    .coerceAtLeast(0.0f)
                                    .coerceAtMost(2.0f)
                            val boundedDragPercent =
                                adjustedDistanceToTrigger - (adjustedDistanceToTrigger.toDouble()
                                    .pow(2.0).toFloat() / 4.0f)
                            refreshThreshold.floatValue + (boundedDragPercent * refreshThreshold.floatValue)
                        }
                    consumed
                } else {
                    0.0f
                }
            }
        }

        // Branches 8 to 11 pass the cast input straight to a single receiver call and return that
        // call's result.
        8 -> (receiver as m).d(input as Continuation<*>)
        9 -> (receiver as QueueEventSink).setExpanded(input as Boolean)
        10 -> (receiver as EmbedWebViewManager).retry(input as String)
        11 -> (receiver as ArticleDetailItemViewModel).articleDetailItemUseCases.webViewUriUseCase.execute(
            WebViewUriParameters(
                input as String
            )
        )

        // Like branch 11, builds WebViewUriParameters from the URL and executes the receiver's
        // webViewUriUseCase, but logs the URL at debug level first.
        12 -> {
            val sourceUrl = input as String
            val r = receiver as SalesforceWebViewViewModel
            with(r) {
                SubscriberRegistry.logger.debug("constructWebViewUrl: $sourceUrl")
                webViewUriUseCase.execute(WebViewUriParameters(sourceUrl))
            }
        }

        // Completes the CloseMenuEvent receiver exceptionally with the given Throwable.
        13 -> (receiver as CloseMenuEvent).completeExceptionally(input as Throwable)
        // Opens a downloaded edition in Weekly: with a Weekly entry on the back stack, the edition
        // goes straight to the Weekly view model and this screen is popped; without one, a new
        // Weekly destination is created.
        14 -> {
            val editionId = input as String
            val r = receiver as BrowseEditionsFragment
            with(r) {
                val nc = p.p(r)
                // The lookup serves only as a presence test, with IllegalArgumentException meaning
                // no Weekly entry exists.
                try {
                    p.p(this)
                        .impl.getBackStackEntry(R.id.navigationWeekly)
                } catch (e: IllegalArgumentException) {
                    SubscriberRegistry.logger.warn(e, "Weekly not on back stack")
                    // Clears back to and including the browse editions graph before navigating to
                    // Weekly.
                    nc.popBackStackTo(R.id.browse_editions_graph, true)
                    // Any throw from navigate is turned into a result by wrapFailure, so a failed
                    // navigation is logged below instead of propagating.
                    val navigation = try {
                        nc.navigate(R.id.navigationWeekly, null, NavigationOptions.build(OptionsBuilderLambda(3)))
                    } catch (failure: Throwable) {
                        AppCompatDelegateBase.wrapFailure(failure)
                    }
                    // The edition id reaches the Weekly entry only through its SavedStateHandle
                    // under downloaded_edition_id, and only when navigation did not fail.
                    if (navigation !is ResultFailure) {
                        (nc.impl.getBackStackEntry(R.id.navigationWeekly).savedStateHandleLazy.value as SavedStateHandle).set(
                            "downloaded_edition_id",
                            editionId
                        )
                    }
                    val failure = ResultUtils.exceptionOrNull(navigation)
                    failure?.let {
                        SubscriberRegistry.logger.error(failure, "Failed to navigate to Weekly from BrowseEditions")
                    }
                    return@with Unit
                }

                (weeklyViewModelLazy.value as WeeklyViewModel).openEdition(editionId, app.weekly.CloseMenuEvent.DEFAULT)
                // BackStackDestination controllers are popped through
                // NavigationController.popBackStack; any other is popped through its own
                // popBackStack.
                if (nc is BackStackDestination) {
                    NavigationController.popBackStack(nc as BackStackDestination)
                } else {
                    nc.popBackStack()
                }
                Unit
            }
        }

        // Branches 15 to 17 and 19 to 25 forward the input to the receiver's event, action or URL
        // handler, except 23, which decodes the string with UrlUtils and ignores the receiver.
        15 -> (receiver as ForYouDownloadsViewModel).onEvent(input as ScrollSource)
        16 -> (receiver as ForYouDownloadsViewModel).onEvent(input as ScrollSource)
        17 -> (receiver as PlayerState).handleAction(input as PlayerUpdate)
        // Toggles the player's full-screen mode; if the fragment's activity is not a
        // PlayerActivity, nothing happens.
        18 -> {
            val enabled = input as Boolean
            val r = receiver as PlayerFragment
            val activity = r.activity as? PlayerActivity
            if (activity != null) {
                // Entering draws content behind the system windows and starts immersive mode, and
                // on screens ResultMapper does not report as large it also sets a fixed requested
                // orientation.
                if (enabled) {
                    SystemWindowHelper.setDecorFitsSystemWindows(activity.window, false)
                    ImmersiveMode.enter(activity)
                    if (!ResultMapper.isLargeScreen(activity)) {
                        activity.requestedOrientation = 6
                    }
                } else if (activity.isOrientationLocked()) {
                    val owner = r.viewLifecycleOwner
                    CoroutineLauncher.launch(
                        owner.lifecycleScope, null, null,
                        SuspendBlock(7, activity, r, null), 3
                    )
                } else {
                    r.getPlayerViewModel().updateState(PlayerStateUpdater(3))
                }
            }
            Unit
        }

        19 -> (receiver as PlayerFragment).openUrl(input as String)
        20 -> (receiver as SolvetiaViewModel).onAction(input as SolvetiaAction)
        21 -> (receiver as SolvetiaViewModel).onAction(input as SolvetiaAction)
        22 -> (receiver as SolvetiaViewModel).onAction(input as SolvetiaAction)
        23 -> UrlUtils.decodeUrl(input as String)
        24 -> (receiver as SolvetiaOnboardingViewModel).onAction(input as OnboardingAction)
        25 -> (receiver as SolvetiaOnboardingViewModel).onAction(input as OnboardingAction)
        // Launches article handling on the view model's scope and returns Unit at once, without
        // waiting for the coroutine.
        26 -> {
            val article = input as ArticleTeaser
            val r = receiver as WeeklyViewModel
            CoroutineLauncher.launch(
                r.viewModelScope, null, null,
                SuspendBlock(19, r, article, null), 3
            )
            Unit
        }

        // Handles a hardware key event for the TextEditor receiver and returns whether the event
        // was handled.
        27 -> {
            val keyEvent = (input as KeyEventWrapper).nativeKeyEvent
            with(receiver as TextEditor) {
                val state = selectionState
                val flag = editable
                // Only typed events are looked up as code points, and a found code point becomes a
                // one-code-point insertion.
                val codePoint =
                    if (TextKeyEvents.isTypedEvent(keyEvent)) typedCodePoints.codePointOf(keyEvent) else null
                val textInsertion = codePoint?.let {
                    TextInsertion(buildString { appendCodePoint(it) }, 1)
                }
                if (textInsertion != null) {
                    // A non-editable editor rejects typed text and reports false; an accepted
                    // insertion also clears cachedOffset.
                    if (flag) {
                        applyCommands(listOf(textInsertion))
                        state.cachedOffset = null
                        true
                    } else {
                        false
                    }
                } else if (KeyInputHelpers.getType(keyEvent) == 2) {
                    val command = keyMapping.map(keyEvent)
                    if (command != null && (!command.editsText || flag)) {
                        // success starts true and is shared with the bound action, and its final
                        // value is what this branch returns.
                        val success = t0_2(0)
                        success.a = true
                        val boundAction = MultiActionLambda(29, command, this, success)
                        val current = currentValue
                        val content = current.selection
                        val selectionStartOffset = offsetMapping
                        val lineOffsets = layoutState.layoutResult()
                        // The command runs against a TextPreparedSelection built from the current
                        // value, offset mapping, layout result and selection state, so its edits
                        // collect there before anything is published.
                        val restrictedEditingScope =
                            TextPreparedSelection(
                                current, selectionStartOffset, lineOffsets, state
                            )
                        boundAction(restrictedEditingScope)
                        val ss = restrictedEditingScope.selection
                        val sc = restrictedEditingScope.text
                        // onValueChange fires only when the command changed the selection or the
                        // text, so unchanged commands publish nothing.
                        if (!DurationValue.areEqual(ss, content) || sc != current.text) {
                            val playerEvent = current.copy(sc, ss)
                            onValueChange(playerEvent)
                        }
                        // After any executed command, the undo stack, when present, is told to
                        // force its next snapshot.
                        val accessibilitySearchResult = undoStack
                        if (accessibilitySearchResult != null) {
                            accessibilitySearchResult.forceNextSnapshot = true
                        }
                        success.a
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        }

        // Parses a JsonValue object into a SourceResult, throwing JsonException when the is_match
        // field is missing.
        28 -> {
            val json = input as JsonValue
            val map = json.requireMap()
            val isMatchValue = map.get("is_match")
                ?: throw JsonException("Missing required field: 'is_match'", 0)
            // Reads the field according to the requested type
            val type: KClass<*> = Boolean::class
            // type is fixed to Boolean::class, so the Boolean branch is the one taken, reading the
            // value with getBoolean and a false default.
            val isMatch: Boolean = when (type) {
                String::class -> isMatchValue.getString() as Boolean
                CharSequence::class -> isMatchValue.getString() as Boolean
                Boolean::class -> isMatchValue.getBoolean(false)
                Long::class -> isMatchValue.getLong(0L) as Boolean
                ULong::class -> isMatchValue.getLong(0L).toULong() as Boolean
                Double::class -> isMatchValue.getDouble(0.0) as Boolean
                Float::class -> isMatchValue.getFloat(0.0f) as Boolean
                Int::class -> isMatchValue.getInt(0) as Boolean
                UInt::class -> isMatchValue.getInt(0).toUInt() as Boolean
                JsonList::class -> isMatchValue.getJsonList() as Boolean
                JsonMap::class -> isMatchValue.getJsonMap() as Boolean
                JsonValue::class -> isMatchValue as Boolean
                else -> throw JsonException("Invalid type 'Boolean' for field 'is_match'", 0)
            }
            // reporting_metadata is optional: when absent the result carries null, otherwise the
            // list obtained through optList.
            val metadata = map.get("reporting_metadata")
            SourceResult(isMatch, metadata?.let { it.optList().getList() })
        }

        else -> {
            // Any index not matched above, such as a negative one or one beyond 28, performs
            // branch 0's create-account navigation from an EventDetailFragment receiver.
            val createAccount = input as Boolean
            val r = receiver as EventDetailFragment
            with(r) {
                val nc = p.p(r)
                nc.navigate(
                    R.id.navigationAuthWebViewScreen,
                    h5_2.c("create_account" to createAccount),
                    null
                )
            }
            Unit
        }
    }
}
