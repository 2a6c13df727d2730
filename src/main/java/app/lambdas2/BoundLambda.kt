/*
 * Implements one Function1 whose integer kind picks a branch. Each branch reads the two captured
 * values and the call argument, and casts them to the types that branch needs, so a mismatched
 * pairing throws ClassCastException at call time. Some branches only cause side effects and return
 * Unit: drawing, lifecycle observers, navigation, analytics and coroutine launches. Others return
 * a new value, such as a copied UI state, an ObserverDisposer or a result object. Kind 11 builds a
 * kind-10 instance, so instances can nest. Kinds 0 to 28 have their own branches, and any other
 * kind falls to the content-description branch.
 */
package app.lambdas2

import analytics.info.NavigationInfo
import android.os.Build
import android.view.SurfaceView
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.ExcludeInsets
import androidx.compose.foundation.layout.ObserverDisposer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import app.accessibility.AccessibilityApi
import app.accessibility.AccessibilityState
import app.accessibility.LayoutStateHolder
import app.accessibility.TalkBackListener
import sdk.error.SdkBaseException as ApiErrorException
import app.cache2.CollectionsState
import app.compose.TaggedRunner
import app.content.feed.ArticleTeaser
import app.coroutines10.DispatchingSuspendLambda
import app.crashes.DispatchTask
import app.density.Dp
import kotlinx.coroutines.CoroutineScope
import app.dispatch.DispatcherHolder
import app.dispatch.launch
import app.dispatch9.DispatchFunction0
import app.edition.EditionInfo
import app.entitlement.ui.LiskovResult
import app.entitlement.ui.Success
import app.event2.AudioSleepTimerSetEvent
import app.events5.PipelineState
import app.events5.SessionManager2
import app.events5.UserIdAndSessionId
import app.focus.FocusTarget
import app.focus.FocusUtils
import app.functional.ViewEvent
import app.handler.HandlerHolder
import app.home.tabs.HomeTabViewModel
import app.home4.CoroutineTask
import app.init.UserStateRepository
import app.insider.calendar.InsiderCalendarViewModel
import app.insider.ui.EventUiModel
import app.lambda.MultiActionLambda
import app.media.util.MediaUtils
import app.nav.NavController
import app.network.NetworkErrors
import app.player.holder.PlayerStateHolder
import app.player.state.MediaPlayerViewModel
import app.player.state.PlayerUiState
import app.player.ui.PlayerBaseState
import app.player2.LifecycleDispatcher
import app.player3.MediaInfo
import app.player3.PlaybackStatus
import app.prefs4.KeyValueStore
import app.solvetia.ErrorState
import app.viewmodel.SolviRenAccessUiState
import app.solvetia.SolvetiaViewModel
import app.solvetia.SuccessState
import app.scrollstate.ScrollStateEvent
import app.session4.DeferredAction
import app.shared.SharedUtils
import app.snackbar.SnackBarAction
import app.snackbar.SnackBarState
import app.spec.StrokeSpec
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.transform.ResultPairTransform
import app.weekly.EditionLoadMode
import app.weekly.NoError
import app.weekly.SdkFieldSelector
import app.weekly.WeeklyCallback
import app.weekly.WeeklyUiState
import app.weekly.WeeklyViewModel
import billing.BillingException
import com.priraro.lamarr.R
import com.priraro.liskov.feature.home.tabs.HomeTabFragment
import com.priraro.liskov.feature.weekly.WeeklyFragment
import com.google.android.gms.internal.measurement.BundleFactory
import com.sourcepoint.mobile_core.storage.SettingsExtKt
import graphics.DrawScope
import graphics.EmptyHolder
import graphics.StrokeStyle
import graphics.draw.DrawContext
import graphics.style.Color2
import graphics.style.ComposeShape
import graphics.style.DrawStyle
import graphics.style.GraphicsLayerScope
import kotlin.jvm.internal.Ref
import marker.ContentType
import paywall.ErrorCode
import paywall.ErrorKind
import permissions.Blocked
import permissions.Denied
import permissions.Granted
import permissions.PermissionOutcome
import reflect.KFunction
import semantics.SemanticsHelper
import semantics.SemanticsScope

/**
 * The kind fixes how first, second and the argument are interpreted, so every construction site
 * must pass values of exactly the types its branch casts to.
 */
internal class BoundLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * The when expression is the result. Side-effect branches end in Unit, while transform
     * branches return the value they build, and callers must expect that per kind.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val owner = first as Delayer
            val progress = second as PlayerStateHolder
            val scope = input as GraphicsLayerScope
            // The sheet offset is read from live state on every layer update, so the scale, offset
            // and alpha follow the drag without recomposition.
            val anchorOffset = owner.draggableState.offsetState.floatValue
            val anchorHeight = scope.size.height
            // Nothing is applied when the offset or height is NaN, or when the height is zero,
            // because the alpha ratio below divides by the height.
            if (!anchorOffset.isNaN() && !anchorHeight.isNaN() && anchorHeight != 0f) {
                // The progress value must be a Number. For example, an Int 1 becomes 1f before the
                // scale and offset helpers use it.
                val fraction = (progress.value as Number).toFloat()
                val scale = ModalBottomSheetKt.scaleForPercent(scope, fraction)
                scope.setScale(scale)
                scope.setOffsetY(ModalBottomSheetKt.offsetForPercent(scope, fraction))
                // For example, offset -200 and height 800 give (−200 + 800) / 800 = 0.75 as the
                // ratio passed with 0.5f.
                scope.setAlpha(CollectionsState.interpolate(0.5f, (anchorOffset + anchorHeight) / anchorHeight))
            }
            Unit
        }
        1 -> {
            val dotColor = first as State<*>
            val adjacentPadding = second as State<*>
            val scope = input as DrawScope
            val rawDotSize = scope.toPx(DimenSpec.dotSize)
            val strokeSize = rawDotSize
            val strokeColor = dotColor.value as Color2
            val fullStrokeWidth = StrokeSpec.width
            val ratio = 2f
            // This centres the dot stroke on half the full stroke width. For example, a width of
            // 8px and a dot of 6px give 8 / 2 − 6 / 2 = 1px.
            val startOffset = scope.toPx(fullStrokeWidth / ratio) - strokeSize / ratio
            scope.drawLine(strokeColor.getPackedValue(), startOffset, style = StrokeStyle(strokeSize))
            // The second line is drawn only for a strictly positive padding. With padding of 0 dp,
            // only the first line is drawn.
            if ((adjacentPadding.value as Dp) > Dp(0f)) {
                scope.drawLine(
                    (dotColor.value as Color2).getPackedValue(),
                    scope.toPx(adjacentPadding.value as Dp) - strokeSize / ratio,
                    style = EmptyHolder
                )
            }
            Unit
        }
        2 -> {
            val previousState = first as LayoutStateHolder
            val oldLayout = second as WindowInsets
            val newLayout = input as WindowInsets
            // The insets are built from the captured old insets and the incoming new insets, and
            // the result is stored in the holder's state so that readers of it update.
            val updatedLayout = ExcludeInsets(oldLayout, newLayout)
            previousState.insets.value = updatedLayout
            Unit
        }
        3 -> {
            val holder = first as FocusHolder
            val orientationRef = second as Ref.FloatRef
            val focusOffset = FocusUtils.measureOffset(input as FocusTarget, false)
            // horizontal position is packed into the high 32 bits
            val position = Float.fromBits((focusOffset shr 32).toInt())
            // The ref is read at call time, so any value written into it after this lambda was
            // created is used.
            val offsetX = orientationRef.element
            // When the holder's flip flag is true, the measured position is negated. For example,
            // 12f becomes −12f before being passed with the ref's value.
            val direction = if (holder.flip.value as Boolean) -position else position
            holder.setOffset(offsetX, direction)
            Unit
        }
        4 -> {
            val fragment = first as HomeTabFragment
            val event = second as EventUiModel
            val permission = input as PermissionOutcome
            // Only a granted permission tracks the featured event through the fragment's calendar
            // view model. A denied or blocked outcome does nothing.
            when (permission) {
                Granted -> {
                    InsiderCalendarViewModel.trackFeaturedEvent(fragment.calendarViewModel(), event)
                }
                Denied, Blocked -> Unit
            }
            Unit
        }
        5 -> {
            val lifecycle = first as LifecycleOwner
            val holder = second as HomeTabViewModel
            // The observer wraps the view model with tag 2 and is added to the owner's lifecycle
            // before the disposer is built.
            val observer = LifecycleDispatcher(holder, 2)
            lifecycle.lifecycle.addObserver(observer)
            // The disposer, built from the same owner and observer, is the branch's return value,
            // so the caller must keep it.
            ObserverDisposer(12, lifecycle, observer)
        }
        6 -> {
            val source = first as CharSequence
            val block = second as SequenceTransform
            val offset = input as Int
            val start = offset
            // The window is at most 4000 characters long, starting at the given offset.
            val endExclusive = offset + 4000
            // The end is clamped to the source length. A negative end catches Int overflow when
            // the offset is near Int.MAX_VALUE. For example, offset 8000 on length 9500 gives an
            // end of 12000, clamped to 9500, so the chunk is 1500 characters. The offset itself
            // must already lie within 0 to length.
            val safeEnd = if (endExclusive < 0 || endExclusive > source.length) source.length else endExclusive
            block(source.subSequence(start, safeEnd))
        }
        7 -> {
            val handlerHolder = first as HandlerHolder
            val task = second as DispatchTask
            val error = input as Throwable
            // When this error callback runs, the pending task is removed from the handler so it
            // does not run later.
            handlerHolder.handler.removeCallbacks(task)
            Unit
        }
        8 -> {
            val source = first as AccessibilityState
            val manager = second as AccessibilityManager
            val event = input as Lifecycle.Event
            // Only ON_RESUME does any work, and every other lifecycle event is ignored.
            if (event == Lifecycle.Event.ON_RESUME) {
                // The state is seeded from the manager before the listener is added, so it holds
                // the current value even before the first change callback.
                source.enabledState.value = manager.isEnabled
                manager.addAccessibilityStateChangeListener(source)
                val touchListener = source.touchListener
                // Touch exploration is tracked only when the state carries a touch listener.
                if (touchListener != null) {
                    touchListener.touchState.value = manager.isTouchExplorationEnabled
                    manager.addTouchExplorationStateChangeListener(touchListener)
                }
                // Screen reader and braille tracking is registered only on API 33 and above, and
                // only when a TalkBack state object exists.
                if (Build.VERSION.SDK_INT >= 33) {
                    val talkBackListener = source.talkBackState
                    if (talkBackListener != null) {
                        talkBackListener.screenReaderState.value = AccessibilityState.isScreenReaderEnabled(manager)
                        talkBackListener.brailleState.value = AccessibilityState.isBrailleEnabled(manager)
                        AccessibilityApi.registerCallback(manager, TalkBackListener.createFor(talkBackListener))
                    }
                }
            }
            Unit
        }
        9 -> {
            val scope = first as CoroutineScope
            val tracker = second as BottomSheetState
            val event = input as ViewEvent
            // The launch returns at once. The CoroutineTask with tag 5 receives the event and
            // tracker and runs in the captured scope.
            scope.launch(block = CoroutineTask(5, event, tracker, null))
            Unit
        }
        10 -> {
            val style = first as DrawStyle
            val boundsState = second as ValueHolder
            val scope = input as DrawScope
            // The bounds are read through current() at draw time, so each frame uses the latest
            // value.
            SharedUtils.drawPrimitive(scope, style, boundsState.current())
            Unit
        }
        11 -> {
            val shape = first as ComposeShape
            val boundsState = second as ValueHolder
            val drawContext = input as DrawContext
            val size = drawContext.canvasScope.size
            val layoutDirection = drawContext.canvasScope.layoutDirection
            // The outline is recreated on each draw from the current canvas size and layout
            // direction, so resizes and RTL changes are reflected.
            val outline = shape.createOutline(size, layoutDirection, drawContext)
            // The outline is captured as first of a kind-10 lambda, which casts first to
            // DrawStyle. The value returned by drawWith is this branch's result.
            drawContext.drawWith(MultiActionLambda(BoundLambda(10, outline, boundsState), 25))
        }
        12 -> {
            val callback = first as Function1<Any?, Any?>
            val contentType = second as ContentType
            val error = input as Throwable
            // On failure, the content type is forwarded to the callback as a ScrollStateEvent, and
            // the callback's return value is discarded.
            callback.invoke(ScrollStateEvent(contentType))
            Unit
        }
        13 -> {
            val navController = first as NavController
            val isSignInState = second as MutableState<Boolean>
            val createAccount = input as Boolean
            // The sign-in flag is cleared before navigating. The Boolean argument is passed to the
            // auth web view screen under the key "create_account".
            isSignInState.value = false
            navController.navigate(R.id.navigationAuthWebViewScreen, BundleFactory.bundleOf("create_account" to createAccount), null)
            Unit
        }
        14 -> {
            val lifecycle = first as LifecycleOwner
            val observerCallback = second as KFunction<*>
            // This works like kind 5, but the observer wraps a function reference with tag 4 and
            // the disposer uses tag 13.
            val observer = LifecycleDispatcher(observerCallback, 4)
            lifecycle.lifecycle.addObserver(observer)
            ObserverDisposer(13, lifecycle, observer)
        }
        15 -> {
            val viewModel = first as MediaPlayerViewModel
            val screenManager = viewModel.screenManager
            val reportingId = second as String
            val playerState = input as PlayerUiState
            // The queue type is mapped to an analytics label. Podcast sources map to "podcasts",
            // "downloads" maps to "for_you", and unknown types map to "". For "related_article",
            // the previous page decides the label, so "podcast_show_page" yields "podcasts".
            val queueLabel = when (playerState.queueType) {
                null -> null
                "podcast_feed_quick_links",
                "podcast_show",
                "podcast_feed_featured_series",
                "twib_podcast_feed",
                "podcast_feed_carousel",
                "continue_listen_podcast" -> "podcasts"
                "related_article" -> when (screenManager.getPreviousPage()) {
                    "home" -> "home"
                    "weekly" -> "weekly"
                    "podcast", "podcast_show_page" -> "podcasts"
                    "saved" -> "saved"
                    "menu" -> "menu"
                    else -> ""
                }
                "weekly" -> "weekly"
                "twib_podcast_home" -> "home"
                "for_you" -> "for_you"
                "home" -> "home"
                "topic" -> "topic"
                "downloads" -> "for_you"
                "quick_links_home" -> "home"
                else -> ""
            }
            // A null queue type becomes "" here. The previous page is queried again to fill the
            // second field.
            val analyticsInfo = NavigationInfo(queueLabel ?: "", screenManager.getPreviousPage())
            // The sleep-timer event carries the navigation info and the captured reporting id.
            viewModel.analyticsRepository.trackEvent(AudioSleepTimerSetEvent(analyticsInfo, reportingId), null)
            Unit
        }
        16 -> {
            val mediaInfo = first as MediaInfo?
            val viewModel = second as MediaPlayerViewModel
            val playerState = input as PlayerUiState
            val previousControls = playerState.mediaControlState
            // When the media info is null, the previous mute and caption values are kept.
            // Picture-in-picture availability is queried again on every call. A copied state is
            // returned.
            playerState.copy(
                mediaControlState = previousControls.copy(
                    isMuted = mediaInfo?.isMuted ?: previousControls.isMuted,
                    areCaptionsEnabled = mediaInfo?.isCaptionEnabled ?: previousControls.areCaptionsEnabled,
                    hasCaptions = mediaInfo?.hasCaptions ?: previousControls.hasCaptions,
                    isPictureInPictureAvailable = viewModel.isPipSupportedUseCase.isPictureInPictureAvailable()
                )
            )
        }
        17 -> {
            val basePlayerState = first as PlayerBaseState
            val playbackState = second as PlaybackStatus
            val playerState = input as PlayerUiState
            // The base state is replaced, and the terminal flag is derived from the captured
            // playback status. The other fields are taken from the incoming state.
            playerState.copy(
                playerBaseState = basePlayerState,
                isTerminal = MediaUtils.isTerminalState(playbackState)
            )
        }
        18 -> {
            val entitlement = first as LiskovResult<*>
            val current = second as SolviRenAccessUiState
            // The entitlement must be a Success holding a Boolean, otherwise the casts throw. The
            // call argument is not read.
            SuccessState((entitlement as Success<*>).value as Boolean, current)
        }
        19 -> {
            val viewModel = first as SolvetiaViewModel
            val result = second as LiskovResult<*>
            val error = result.exceptionOrNull()
            // Only a billing exception with a network error, service timeout or service disconnect
            // counts as a connection issue. No exception, or any other exception, gives GENERIC.
            val isConnectionIssue = error is BillingException && (error.errorType == ErrorCode.NETWORK_ERROR || error.errorType == ErrorCode.SERVICE_TIMEOUT || error.errorType == ErrorCode.SERVICE_DISCONNECTED)
            // The error state carries a DeferredAction with tag 4 bound to the view model.
            ErrorState(if (isConnectionIssue) ErrorKind.CONNECTION else ErrorKind.GENERIC, DeferredAction(viewModel, 4))
        }
        20 -> {
            val stateHandle = first as SavedStateHandle
            val fragment = second as WeeklyFragment
            val edition = input as String?
            if (!edition.isNullOrEmpty()) {
                // The saved "downloaded_edition_id" entry is removed before fetching with DEFAULT
                // mode.
                stateHandle.remove<Any>("downloaded_edition_id")
                fragment.weeklyViewModel().fetchEdition(edition, EditionLoadMode.DEFAULT)
            }
            Unit
        }
        21 -> {
            val viewModel = first as WeeklyViewModel
            val edition = second as EditionInfo
            val currentState = input as WeeklyUiState
            // The new-edition snackbar uses an indefinite duration. Its action dispatches tag 20
            // with the view model and edition, and a WeeklyCallback with tag 7 is attached.
            val snackbarMessage = viewModel.stringResourceProvider.getStringResource(R.string.weekly_snackbar_new_edition_available_message)
            val snackbarDuration = SnackbarDuration.Indefinite
            val action = SnackBarAction(viewModel.stringResourceProvider.getStringResource(R.string.weekly_snackbar_new_edition_available_action), null, DispatchFunction0(20, viewModel, edition))
            currentState.copy(snackBState = SnackBarState(snackbarMessage, snackbarDuration, true, action, WeeklyCallback(viewModel, 7), 2))
        }
        22 -> {
            val viewModel = first as WeeklyViewModel
            val error = second as ApiErrorException
            val currentState = input as WeeklyUiState
            val snackbarMessage = viewModel.stringResourceProvider.getStringResource(
                if (NetworkErrors.isNetworkFailure(error)) {
                    R.string.snackbar_network_offline
                } else {
                    R.string.snackbar_generic_error
                }
            )
            val snackbarDuration = SnackbarDuration.Short
            val snackbarButtonText = viewModel.stringResourceProvider.getStringResource(R.string.str_retry)
            // The retry label is passed both as the button text and as the second SnackBarAction
            // argument, and the retry runs WeeklyCallback tag 8.
            val action = SnackBarAction(snackbarButtonText, viewModel.stringResourceProvider.getStringResource(R.string.str_retry), WeeklyCallback(viewModel, 8))
            // Besides the snackbar, the copy also shows the FAB tab button again and resets the
            // error state to NoError.
            currentState.copy(
                hideFabTabButton = false,
                errorState = NoError,
                snackBState = SnackBarState(snackbarMessage, snackbarDuration, true, action, WeeklyCallback(viewModel, 9), 2)
            )
        }
        23 -> {
            val viewModel = first as WeeklyViewModel
            val article = second as ArticleTeaser
            val currentState = input as WeeklyUiState
            val snackbarMessage = viewModel.stringResourceProvider.getStringResource(R.string.generic_error)
            val snackbarDuration = SnackbarDuration.Short
            val snackbarButtonText = viewModel.stringResourceProvider.getStringResource(R.string.str_retry)
            val action = SnackBarAction(
                snackbarButtonText,
                viewModel.stringResourceProvider.getStringResource(R.string.str_retry),
                DispatchFunction0(21, viewModel, article)
            )
            // The retry action is bound to the failed article through DispatchFunction0 tag 21,
            // and WeeklyCallback tag 14 is attached.
            currentState.copy(
                snackBState = SnackBarState(
                    snackbarMessage,
                    snackbarDuration,
                    true,
                    action,
                    WeeklyCallback(viewModel, 14),
                    2
                )
            )
        }
        24 -> {
            val scope = first as CoroutineScope
            val tester = second as MutableState<*>
            val surfaceView = input as SurfaceView
            // The launch happens only on API level 34 and when the build fingerprint does not
            // contain "robolectric" in any letter case. Otherwise nothing happens.
            if (Build.VERSION.SDK_INT == 34 && !Build.FINGERPRINT.contains("robolectric", true)) {
                // The surface view and state are handed to the suspend lambda with tag 19 on the
                // main dispatcher.
                scope.launch(DispatcherHolder.getMainDispatcher(), block = DispatchingSuspendLambda(19, surfaceView, tester, null))
            }
            Unit
        }
        25 -> {
            val allArticles = first as List<*>
            val userSession = second as UserIdAndSessionId
            val topicArticlesPair = input as Pair<*, *>
            val articlesByTopic = topicArticlesPair.second as List<*>
            // The four-field result holds all articles, the user id, the session id and the
            // topic's article list taken from the pair's second value.
            ResultPairTransform(
                first = allArticles,
                second = userSession.userId,
                third = userSession.sessionId,
                fourth = articlesByTopic
            )
        }
        26 -> {
            val pipeline = first as PipelineState
            val userId = second as UserStateRepository
            val transform = input as ResultPairTransform
            // This reads the fields in the layout built by kind 25: first is the article list and
            // third is the session id.
            val articles = transform.first as List<*>
            val userSession = transform.third as String
            pipeline.metricTracker.track(TaggedRunner(userId, articles, pipeline, userSession, 8), SdkFieldSelector(18))
            // The tracker is flushed right after tracking, so the event is sent at this point.
            pipeline.metricTracker.flush()
            Unit
        }
        27 -> {
            val userId = first as String
            val session = second as SessionManager2
            // The session id is fetched from the session manager at call time, not when the lambda
            // was created.
            UserIdAndSessionId(userId, session.getSessionId())
        }
        28 -> {
            // The captured map and key are stored into the store passed as the argument, and
            // storeMap's return value is this branch's result.
            SettingsExtKt.storeMap(first as Map<*, *>, second as String, input as KeyValueStore)
        }
        else -> {
            val annotatedText = first as AnnotatedText
            val roleDescription = second as String
            val semantics = input as SemanticsScope
            // The description joins the text and the role with ". ". For example, "Play" and
            // "Button" give "Play. Button".
            SemanticsHelper.setContentDescription(semantics, annotatedText.getText() + ". " + roleDescription)
            Unit
        }
    }
}
