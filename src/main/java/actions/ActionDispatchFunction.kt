/*
 * Implements many small callbacks as one function object: the integer kind chosen at construction
 * selects a branch of invoke, and payload holds whatever that branch captured. Some branches only
 * act, such as closing a response body, cancelling a channel, dispatching to a view model or
 * popping navigation, and return Unit. Others take the current UI state as input and return a
 * copied, updated state. A few build something new: an Rx stream, a font lookup result, a debug
 * line describing an edit command, or a ContextLambda. Each branch casts payload and input to its
 * own expected types, so a mismatched pairing throws ClassCastException.
 */
package actions

import account.model.AppVariant
import app.article2.ArticleDetail
import app.articledetail.ArticleDetailUIState
import app.articledetail.ArticleDetailViewModel
import articledetail.ArticleErrorState
import app.articledetail.ArticleTopicFollowState
import app.articledetail.DataLoaded
import articledetail.UiState
import app.articledetail.UpdateActionBar
import articledetail.ViewAction
import app.articledetail.ZingerArticleDataLoaded
import symeza.SymeZaFailure
import symeza.SymeZaResult
import channels.ChannelState
import com.priraro.lamarr.R
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import com.priraro.liskov.feature.settings.debug.subscriptiontype.SubscriptionTypeDebugFragment
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import app.core3.ComponentHolder
import app.callbacks5.ErrorHandler
import app.callbacks5.NetworkStateMonitor
import video.player.compose.ControlDispatchFunction
import app.home.ContextLambda
import app.embed.webview.EmbedWebViewManager
import app.dispatch7.CoreEngine
import engine.RxFunctionAdapter
import app.cache2.CollectionsState
import app.functional.ClickableEvent
import focus.ConsumerE
import fonts.ArticleEvent
import font.FontRepository
import app.feed.list.CollectionsSuccess
import app.feed.list.HomeUiState
import identity.EmptyIdentity
import identity.IdentityResult
import identity.LookupHit
import app.insider2.InsiderContentCollectionInfo
import app.insider2.CymeDexUiState
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.flowable.d0_2
import io.reactivex.internal.operators.flowable.d_2
import io.reactivex.internal.operators.flowable.r_2
import live.LiveEventTracker
import app.dispatch2.BelmetorSdkLauncher
import media.MediaToLiveEvent
import metrics.AggregateMetrics
import navigation.HostNavController
import okhttp3.ResponseBody
import playback.PlaybackState2
import playback.PlaybackStopped
import app.player2.FullscreenState
import player.FullscreenTrigger
import app.player2.PlayerUiState
import app.player2.StatusHolder
import player.StoppedState
import app.player2.VideoPlayerUiState
import bravovel.TorlaLiaViewModel
import bravovel.PreferenceUiAction
import quicklinks.mergeLinkTeasers
import quicklinks.toCollectionLinks
import app.renderable.RenderableArticle
import app.result.IllegalInitException
import app.navigation.state.ScreenManager
import app.search2.SearchStateHandler
import semantics.SemanticsHelper
import semantics.SemanticsScope
import ui.model.ShowListUiModel
import app.snackbar.SnackBarAction
import app.subscription.ChangeSubscriptionType
import app.collection.teaser.AdsCollectionTeaser
import app.collection.teaser.QuickLinksCollectionTeaser
import app.collection.teaser.ShowListCollectionTeaser
import teaserupdates.updateWith
import textinput.CommitCompletionCommand
import textinput.DeleteAllCommand
import textinput.DeleteSurroundingCommand
import textinput.EditCommand
import textinput.FinishComposingTextCommand
import textinput.MoveCursorCommand
import textinput.SetComposingTextCommand
import textinput.SetSelectionCommand
import textinput.TextInsertion
import tracks.VideoTrack
import util.CursorUtil
import app.player.model.Video2

/**
 * A single (Any?) -> Any? callable whose behaviour is fixed by kind; payload is the captured value
 * for that branch and never changes, while input is whatever the caller passes on each invocation.
 */
class ActionDispatchFunction(
    val payload: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds the kind 16 edit-command formatter, with command stored as payload so that it is the
     * one marked as selected when lines are built.
     */
    constructor(command: EditCommand, holder: ComponentHolder) : this(command, 16)

    /**
     * Branches on kind; numbers 0 to 28 have explicit cases and every other value, including
     * negatives, falls through to the network-status stream at the end.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The nullable cast plus the safe call lets a null payload pass without error;
                // input is ignored.
                val body = payload as ResponseBody?
                body?.close()
                return Unit
            }
            1 -> {
                val handler = payload as SearchStateHandler
                // The input is cast twice, first to ConsumerE and then to ClickableEvent, so any
                // other ConsumerE implementation fails at the second cast.
                val event = input as ConsumerE
                handler.onSearchFocusChanged((event as ClickableEvent).isFocused)
                return Unit
            }
            2 -> {
                val repository = payload as FontRepository
                val request = input as ArticleEvent
                // Asks the repository for a font using a fresh ArticleEvent whose first field is
                // null and whose weight, style, synthesis and cache key are copied from the
                // request, and returns the value of the load result.
                return repository.loadFont(
                    ArticleEvent(null, request.fontWeight, request.fontStyle, request.fontSynthesis, request.cacheKey)
                ).value
            }
            3 -> {
                val manager = payload as EmbedWebViewManager
                // Ignores input and wraps the manager in a ContextLambda of kind 2.
                return ContextLambda(manager, 2)
            }
            4 -> {
                val channel = payload as ChannelState
                // Cancels with a null cause; input is ignored.
                channel.cancel(null)
                return Unit
            }
            5 -> {
                val fragment = payload as SubscriptionTypeDebugFragment
                val subscriptionType = input as AppVariant
                // Reads the fragment's viewModel each time it runs instead of capturing it at
                // construction.
                val viewModel = fragment.viewModel
                viewModel.dispatch(ChangeSubscriptionType(subscriptionType))
                return Unit
            }
            6 -> {
                val collectionInfo = payload as InsiderContentCollectionInfo
                val state = input as CymeDexUiState
                // Only the insider collection info is replaced; every other field of the state is
                // kept.
                return state.copy(insiderContentCollectionInfo = collectionInfo)
            }
            7 -> {
                val engine = payload as CoreEngine
                val userIdValue = input as IdentityResult
                // EmptyIdentity yields a stream that completes with no items, a LookupHit yields
                // the storage chain below, and any other IdentityResult throws
                // IllegalInitException.
                return if (userIdValue is EmptyIdentity) {
                    LogInstrumentation.d("CoreEngine", "userIdSubject is empty")
                    Observable.empty<Any?>()
                } else {
                    if (userIdValue !is LookupHit) throw IllegalInitException(0)
                    // The hit's value must be a String, otherwise the cast throws before anything
                    // is logged.
                    val userIdNonNull = userIdValue.value as String
                    LogInstrumentation.d("CoreEngine", "userIdSubject has userId: $userIdNonNull")
                    // For each engine state, javacar runs on the engine and then on its storage,
                    // the storage channel is set for this user, and any scanned store changes are
                    // pushed to listeners before the state is emitted.
                    engine.engineStatesSubject
                        .doOnNext { engineIsolate ->
                            engineIsolate.javacar()
                            engineIsolate.storage.javacar()
                        }
                        .map { engineIsolate ->
                            engineIsolate.setStorageChannel(userIdNonNull)
                        }
                        .doOnNext { storageState ->
                            val changes = storageState.store.scanChangesAndUpdateState()
                            // The storage update and listener notification are skipped when the
                            // scan finds nothing, so listeners hear only real changes.
                            if (changes.isNotEmpty()) {
                                storageState.error.updateStorageAndNotifyListener(changes)
                            }
                        }
                        .distinctUntilChanged()
                }
            }
            8 -> {
                val action = payload as SnackBarAction
                val properties = input as SemanticsScope
                // Sets the accessibility content description of the node being built from the
                // snackbar action's description.
                SemanticsHelper.setContentDescription(properties, action.actionContentDescription)
                return Unit
            }
            9 -> {
                val fragment = payload as ArticleDetailFragment
                // The tracker is cast to ScreenManager, which throws if it is some other type, and
                // the previous tab title is reset before navigating back.
                val sharedViewModel = fragment.viewModel.tabsScreenTracker
                val screenManager = sharedViewModel as ScreenManager
                screenManager.previousTabTitle = ""
                val navController = com.uber.rxdogtag.p.p(fragment)
                // Pops with NavigationController.popBackStack when the object is a
                // HostNavController and with its own popBackStack otherwise; both return whether
                // anything was popped.
                val popped = if (navController !is HostNavController) {
                    navController.popBackStack()
                } else {
                    NavigationController.popBackStack(navController)
                }
                if (popped) {
                    val entry = navController.backStackState.currentEntry()
                    // Only a successful pop that lands on the home destination can log a user
                    // event, and only when the reporter's kind is not 0.
                    if (entry != null && entry.destination.id == R.id.navigationHome) {
                        val reporter = fragment.diagnosticsReporter
                        when (reporter.kind) {
                            0 -> {}
                            else -> CursorUtil.execute("Belmetor.logUserEvent", BelmetorSdkLauncher(5))
                        }
                    }
                }
                return Unit
            }

            10 -> {
                val article = payload as RenderableArticle
                val currentState = input as UiState
                // Only the two loaded states are updated, each with bookmarking cleared, the new
                // article and the current wall-clock time; any other UiState is returned
                // unchanged.
                return when (currentState) {
                    is DataLoaded -> currentState.copy(isBookmarked = false, article = article, updateTimestamp = System.currentTimeMillis())
                    is ZingerArticleDataLoaded -> currentState.copy(isBookmarked = false, article = article, updateTimestamp = System.currentTimeMillis())
                    else -> currentState
                }
            }
            11 -> {
                val result = payload as SymeZaResult
                // The payload must be a failure result, so a success here throws
                // ClassCastException; input is ignored.
                return ArticleErrorState(errorWithDebugInfo = (result as SymeZaFailure).error)
            }
            12 -> {
                val viewModel = payload as ArticleDetailViewModel
                val state = input as ArticleDetailUIState
                // The page index is read from the view model when this runs, not when the function
                // was created.
                return state.copy(selectedPage = viewModel.currentArticleIndex)
            }
            13 -> {
                val action = payload as ViewAction
                val state = input as ArticleDetailUIState

                val actionBarState = state.actionBarState
                // The action must be UpdateActionBar; the copy below passes its five values by
                // position, so they land in the first five parameters of the action bar state's
                // copy in declared order, and reordering those parameters would assign the wrong
                // flags.
                val update = action as UpdateActionBar
                return state.copy(
                    actionBarState = actionBarState.copy(
                        update.showShareMenu,
                        update.showGiftingArticleMenu,
                        update.showTextScaleMenu,
                        update.isBookmarked,
                        update.showAiSummary,
                    )
                )
            }
            14 -> {
                val article = payload as ArticleDetail
                val state = input as ArticleTopicFollowState
                return state.copy(article = article)
            }
            15 -> {
                val following = payload as LinkedHashMap<Any?, Any?>
                val state = input as ArticleTopicFollowState
                // Replaces the whole following map instead of merging it with the previous one.
                return state.copy(isFollowing = following)
            }
            16 -> {
                val selected = payload as EditCommand?
                val command = input as EditCommand
                return StringBuilder().apply {
                    // Uses reference identity, so only the very command instance stored as payload
                    // gets the " > " marker; an equal but separate command gets three spaces.
                    append(if (selected === command) " > " else "   ")

                    append(
                        when (command) {
                            is TextInsertion -> "CommitTextCommand(text.length=${command.annotatedString.text.length}, newCursorPosition=${command.newCursorPosition})"
                            is SetComposingTextCommand -> "SetComposingTextCommand(text.length=${command.annotatedString.text.length}, newCursorPosition=${command.newCursorPosition})"
                            is SetSelectionCommand -> command.toString()
                            is DeleteSurroundingCommand -> command.toString()
                            is CommitCompletionCommand -> command.toString()
                            is MoveCursorCommand -> command.toString()
                            is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                            is DeleteAllCommand -> "DeleteAllCommand()"
                            else -> {
                                // Anonymous classes have no simple name, so the null case falls
                                // back to a fixed placeholder.
                                val name = command::class.simpleName
                                "Unknown EditCommand: ${name ?: "{anonymous EditCommand}"}"
                            }
                        }
                    )
                }.toString()
            }
            17 -> {
                val model = payload as ShowListUiModel
                val state = input as HomeUiState
                val current = state.collectionsState
                if (current is CollectionsSuccess) {
                    // Only show-list teasers are updated with the model; every other collection is
                    // passed through as is.
                    val updated = current.collections.map { collection ->
                        when (collection) {
                            is ShowListCollectionTeaser -> collection.updateWith(model)
                            else -> collection
                        }
                    }
                    // When no collection changed, the same state instance is returned, so
                    // observers comparing states see no update.
                    if (updated != current.collections) {
                        return state.copy(collectionsState = CollectionsSuccess(updated))
                    }
                }
                return state
            }
            18 -> {
                val collectionsState = payload as CollectionsState
                val state = input as HomeUiState
                return state.copy(collectionsState = collectionsState)
            }
            19 -> {
                val metrics = payload as AggregateMetrics?
                val state = input as HomeUiState
                val currentState = state.collectionsState
                if (currentState is CollectionsSuccess) {
                    val updatedCollections = currentState.collections.map { collection ->
                        when (collection) {
                            is QuickLinksCollectionTeaser -> {
                                // With null metrics the quick-links teaser's links are emptied
                                // before merging, so the merge runs against an empty link list.
                                val linksFromDataProvider = if (metrics != null) {
                                    collection.toCollectionLinks(metrics)
                                } else {
                                    collection.copy(links = emptyList())
                                }
                                mergeLinkTeasers(linksFromDataProvider, collection)
                            }
                            else -> collection
                        }
                    }
                    // As with the show-list update, the state is rebuilt only when at least one
                    // collection differs.
                    if (updatedCollections != currentState.collections) {
                        return state.copy(collectionsState = CollectionsSuccess(updatedCollections))
                    }
                }
                return state
            }
            20 -> {
                val teaser = payload as AdsCollectionTeaser
                val state = input as HomeUiState
                val current = state.collectionsState
                if (current is CollectionsSuccess) {
                    val collections = current.collections
                    // Finds the first collection whose id matches the ad's default teaser id; for
                    // ids [a, b, c] and default id b the index is 1, and that slot is replaced by
                    // the ad teaser.
                    val adIndex = collections.indexOfFirst { it.id == teaser.defaultTeaser.id }

                    // With no match, indexOfFirst returns -1 and the state is returned unchanged,
                    // so the ad is never appended.
                    if (adIndex != -1) {
                        val updatedCollections = collections.toMutableList()
                        // A mutable copy is edited, so the existing collection list is left
                        // untouched.
                        updatedCollections[adIndex] = teaser
                        return state.copy(collectionsState = CollectionsSuccess(updatedCollections))
                    }
                }
                return state
            }
            21 -> {
                val uiState = payload as PlayerUiState
                val event = input as ConsumerE
                val focusEvent = event as ClickableEvent
                with(uiState.playerAction) {
                    setFullscreen(focusEvent.isFocused)
                    // Fullscreen follows isFocused on every event, while the player is reset only
                    // when hasFocus is true.
                    if (focusEvent.hasFocus) resetPlayer()
                }
                return Unit
            }
            22 -> {
                val previous = payload as VideoPlayerUiState
                val state = input as VideoPlayerUiState
                // Toggles relative to the captured previous state, not the input; if
                // previous.isMuted is true the result has isMuted false, whatever the input held.
                return state.copy(isMuted = !previous.isMuted)
            }
            23 -> {
                val video = payload as Video2
                val state = input as VideoPlayerUiState
                return state.copy(activeVideoTrack = video)
            }
            24 -> {
                val track = payload as VideoTrack
                val state = input as VideoPlayerUiState
                return state.copy(
                    activeVideoTrack = track,
                    playerStatus = StatusHolder,
                    isCompleted = false,
                    showReplay = false,
                )
            }
            25 -> {
                val playbackState = payload as PlaybackState2
                val state = input as VideoPlayerUiState
                // The playback state must be PlaybackStopped, otherwise the cast throws.
                val error = (playbackState as PlaybackStopped).error
                return state.copy(
                    playerStatus = StoppedState(error = error),
                    fullscreenState = if (error == null) FullscreenState(false, FullscreenTrigger.NONE) else state.fullscreenState,
                    isCompleted = false,
                    showReplay = false,
                )
            }

            26 -> {
                val viewModel = payload as TorlaLiaViewModel
                val action = input as PreferenceUiAction
                // Forwards the input action unchanged to the view model.
                viewModel.sendAction(action)
                return Unit
            }
            27 -> {
                val liveEvent = payload as MediaToLiveEvent?
                val tracker = liveEvent as LiveEventTracker?
                tracker?.start()
                return ContextLambda(tracker, 3)
            }
            28 -> {
                val monitor = payload as NetworkStateMonitor
                val error = input as Throwable
                // Logs the error through the monitor's logger and does not rethrow, so the failure
                // ends here.
                monitor.logger.log("Error emitting connectivity status", error)
                return Unit
            }
            else -> {
                val handler = payload as ErrorHandler
                val networkStatusFlow = handler
                    .connectivity
                    .networkState
                    .toFlowable(BackpressureStrategy.ERROR)
                val firstStage = r_2(networkStatusFlow, RxFunctionAdapter(ControlDispatchFunction(11), 17), 0)
                val secondStage = d_2(firstStage, RxFunctionAdapter(ControlDispatchFunction(12), 18), 1)
                val scheduler = io.reactivex.schedulers.e_2.c
                val bufferSize = Flowable.bufferSize()
                // These checks run before the final stage is built: a null scheduler raises
                // NullPointerException and a buffer size of zero or less raises
                // IllegalArgumentException.
                ObjectHelper.requireNonNull(scheduler, "scheduler is null")
                ObjectHelper.verifyPositive(bufferSize, "bufferSize")
                // Wraps the second stage with the scheduler and Rx's default buffer size and
                // returns the resulting Flowable; input is ignored.
                return d0_2(secondStage, scheduler, bufferSize)
            }
        }
    }
}
