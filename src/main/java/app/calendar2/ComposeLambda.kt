/*
 * Implements one Function1 that runs one of many unrelated callbacks, chosen by the integer mode
 * given at construction; each branch casts the four captured fields and the call argument to the
 * types it needs. Some branches build lazy-list content, adding fixed header items and then one
 * row per list element. Others register lifecycle observers and return the object built around
 * that observer. Others reduce UI state objects into updated copies, advance animations frame by
 * frame, or update an id registry inside a preference transaction. Field order and mode must match
 * what the chosen branch expects, or the casts fail with ClassCastException at call time.
 */
package app.calendar2

import app.core3.ActionHandler
import analyticsevents.PageViewEvent
import app.analytics.info.ContentInfo2
import app.analytics.info.NavigationInfo
import analyticstracking.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.y4_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.v_2
import animation.AnimatedValue
import animation.AnimationHandle
import animation.AnimationUtils
import animation.TransitionClock
import animation.TransitionEntry
import animation.ValueState
import carouselkinds.CarouselKind
import carousels.CarouselModel
import carousels.MergedPopularModel
import carousels.MostPopularModel
import carousels.MostReadModel
import carousels.PopularInIndustryModel
import carousels.PopularInOrgModel
import carousels.RecommendedEpisodesModel
import carousels.RecommendedModel
import carousels.StandOutModel
import carousels.TopEpisodeModel
import carousels.UnexpectedReadsModel
import carousels.VideoItemMapper
import chatinput.ChatInputModel
import com.priraro.liskov.core.model.feed.FeedCollectionType
import com.priraro.liskov.core.model.home.CarouselCollectionType
import com.welredor.android.TriggersProviderImpl
import contextmenu.MenuBuilder
import contextmenu.MenuState
import contexts.ContextUtils
import continueplaying.ContinuePlayingItemContent
import coroutines.CoroutineHelpers
import coroutines.TaskScope
import feature.foryou.topics.ComposableDispatcher
import disposers.ObserverDisposer
import app.coroutine.DisposableCacheEffect
import embeds.EmbedCallbacks
import app.qna.webstate.EmbedWebViewManager
import episodesui.EpisodeListContent
import eventnames.EventName
import app.feedback.FeedbackHandler
import app.feed.FeedCollection
import feeditems.FeedItem
import feedmapping.FeedMapper
import feedtracking.FeedTracker
import filters.SelectedItems
import foryou.AddJobTitleSection
import foryou.CarouselSection
import app.feed.events.ForYouFeedUiState
import foryou.MergedPopularSection
import foryou.MostPopularSection
import foryou.MostReadSection
import foryou.PopularInIndustrySection
import foryou.PopularInOrgSection
import foryou.RecommendedEpisodesSection
import foryou.RecommendedSection
import foryou.RecommendedVideosSection
import foryou.SectionsLoaded
import foryou.StandOutSection
import foryou.TopEpisodeSection
import foryou.UnexpectedReadsSection
import feature.foryou.compose.ForYouEventCallbacks
import foryoulifecycle.SectionLifecycleObserver
import foryousections.ForYouSection
import app.pdfviewer.HomeTabEventsEffect
import httperrors.TimeoutErrors
import httprequests.RequestData
import idtracking.IdRegistry
import itemlists.ItemKeys
import itemlists.ItemRowContent
import app.audio.track.DatabaseCleanupFunction
import app.coldstart.DispatchLambda
import layoutcallbacks.LayoutCallback
import layoutstate.CallbackHolder
import layoutstate.LayoutOptions
import layoutstate.LayoutSource
import lazylist.ListContent
import lazylist.ListScope
import lazylist.ListScrollState
import article.detail.LifecycleEffectHandle
import app.feed.compose.CallbackAdapter
import app.feed.compose.IndexedListLookup
import app.feed.compose.ListCallbackAdapter
import lists.ContinuePlayingItemList
import menuhost.MenuAnchor
import menuhost.MenuController
import menus.MenuItems
import messagedispatch.EventDispatcher
import messaging.MessagingHost
import messaging.MessagingSession
import okio.BufferedSource
import options.OptionRowContent
import optionsdata.Option
import paywalldata.PaywallOffering
import app.paywall.lambdas.PaywallEditorDebugViewModel
import app.paywall.lambdas.PaywallEditorState
import app.dispatch8.PlaybackRegistry
import player.Action2
import app.player.ui.LifecycleDispatcher
import player.PlayerViewModel
import podcastdata.LoadingFlowState
import podcastui.CategoryItemContent
import podcastui.ItemKind
import podcastui.ItemsRenderer
import podcastui.PodcastItemContent
import popup.PopupSession
import prefkeys.PrefKeys
import prefs.PrefKey
import prefs.TransactionScope
import previews.PreviewLambdaFactory
import rows.RowsContent
import scheduling.Scheduler
import screenflags.KeepScreenOnUpdate
import screenflags.WindowFlagsDisposer
import sessionutils.SessionUtils
import app.version.compose.ComposableSlotDispatcher
import snackbars.SnackbarLambda
import app.player.composables.SwitchFunction1
import textfield.EmptyDisposable
import textfield.FieldState
import textfield.MenuAvailability
import textfield.TextMenuItem
import textinput.FieldValue
import textinput.InputOptions
import textinput.InputService
import textinput.InputSession
import app.article.state.ScreenState
import app.article.state.TopicViewModel
import app.debug.SwitchedFunction1
import videolists.VideoLists
import videostate.VideoState
import webnav.PageLoader
import webpages.PageHost
import webpages.PageRoute
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.w0

/**
 * The four captured values are read-only after construction and carry no declared types; their
 * meaning depends entirely on mode. Any mode not matched explicitly, including negative values and
 * values above 27, runs the popup-closing branch at the end of invoke, so a wrong mode fails only
 * when the casts there do not match.
 */
class ComposeLambda(
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val mode: Int
) : Function1<Any?, Any?> {

    /**
     * Reorders its parameters so that branch 23 finds the scale FloatRef in arg0, the frame-time
     * state in arg1, the clock in arg2 and the scope in arg3; the mode is always 23.
     */
    constructor(
        frameTimeState: MutableState<*>,
        transition: TransitionClock,
        scale: Ref.FloatRef,
        scope: TaskScope
    ) : this(scale, frameTimeState, transition, scope, 23)

    // Adds the text context menu entries enabled by the availability flags
    private fun addTextMenuItems(arg: Any?): Any {
        val availability = arg0 as State<*>
        val menuState = arg1 as MenuState
        val onClick = arg2 as Function2<Any?, Any?, Any?>
        val controller = arg3 as MenuController
        val builder = arg as MenuBuilder
        // Each menu entry is enabled by its own bit of flags: 4 Cut, 1 Copy, 2 Paste, 8 SelectAll,
        // 0x10 Autofill. For example, flags 5 enables only Cut and Copy, and flags 0 adds all five
        // entries with enabled false. The calls run in this fixed order, so the entries reach the
        // builder as Cut, Copy, Paste, SelectAll, Autofill.
        val flags = (availability.value as MenuAvailability).flags
        MenuItems.addItem(builder, menuState, onClick, controller, TextMenuItem.Cut, (flags and 4) == 4)
        MenuItems.addItem(builder, menuState, onClick, controller, TextMenuItem.Copy, (flags and 1) == 1)
        MenuItems.addItem(builder, menuState, onClick, controller, TextMenuItem.Paste, (flags and 2) == 2)
        MenuItems.addItem(builder, menuState, onClick, controller, TextMenuItem.SelectAll, (flags and 8) == 8)
        MenuItems.addItem(builder, menuState, onClick, controller, TextMenuItem.Autofill, (flags and 0x10) == 16)
        // Returns Unit so that branch 27 of invoke can return this result directly.
        return Unit
    }

    /**
     * The argument is whatever the caller of the chosen branch passes: an animation handle, a list
     * scope, a state to copy, a byte buffer, a transaction and so on. The return value is Unit,
     * null, a Boolean, a new state copy or a disposer-like object, depending on the branch.
     */
    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0 -> {
                // Advances a scroll animation by one step. c0 holds the total that has already
                // been applied, so the difference between the animated value and c0 is the new
                // delta that still has to be scrolled.
                val c0 = arg0 as Ref.FloatRef
                val c1 = arg1 as ScrollHandler
                val c2 = arg2 as ScrollReceiver
                val c3 = arg3 as StopCheck
                val a = arg as AnimationHandle
                // Example: c0 is 100 and the animated value is 130, so available is 30. If
                // scrollBy consumes all 30, remaining is 0 and c0 becomes 130. If it consumes only
                // 20, the 10 left over cancels the animation and c0 stays at 100.
                val available = (a.value.value as Number).toFloat() - c0.element
                // Deltas that ScrollMath.isNegligible treats as zero skip scrolling entirely, but
                // the stop check below still runs on the unchanged total.
                if (!ScrollMath.isNegligible(available)) {
                    val consumedByPost = c1.scrollBy(c2, available)
                    val remaining = available - consumedByPost
                    if (!ScrollMath.isNegligible(remaining)) {
                        a.cancel()
                        // Leaving here skips both the accumulation and the stop check; the
                        // animation has already been cancelled because the scroller could not take
                        // the whole delta.
                        return Unit
                    }
                    c0.element = c0.element + available
                }
                // c3 decides, from the total applied so far, whether the animation should end even
                // though the scroller consumed everything.
                if ((c3.invoke(c0.element) as Boolean)) a.cancel()
                Unit
            }

            1 -> {
                // A predicate that returns whether the string captured in arg3 is among the
                // selected ids; arg0 to arg2 are not read in this branch.
                val url = arg3 as String
                val f = arg as SelectedItems
                f.ids.contains(url)
            }

            2 -> {
                val c0 = arg0 as List<Any?>
                val c1 = arg1 as String
                val c2 = arg2 as String
                val c3 = arg3 as String
                val l = arg as ListScope
                // Emits one header item built from the three strings, then one row for each
                // element of c0, so the header always takes the first position in the list. An
                // empty c0 still produces the header.
                ListScope.item(l, null, composableLambdaInstance(
                    1953740540,
                    true,
                    ComposableDispatcher(2, c1, c2, c3)
                ), 3)
                // The count is read when the branch runs; rows are indexed against the same list
                // object that is passed to RowsContent.
                val count = c0.size
                ListScope.items(l, count, null, composableLambdaInstance(
                    1639085139,
                    true,
                    RowsContent(c0, 0)
                ), 6)
                Unit
            }

            3 -> {
                val c0 = arg0
                val c1 = arg1 as ArrayList<*>
                val c2 = arg2 as ArrayList<*>
                val c3 = arg3 as PaywallEditorDebugViewModel
                val a = arg as PaywallEditorState
                // Builds a paywall editor state from an offerings Result. A failed Result, or one
                // holding null, gives an empty theme list.
                val selectedCategory = c3.selectedCategory
                val offerings = (c0 as Result<List<PaywallOffering>>).getOrNull()
                val flattened = if (offerings != null) {
                    // Category "All" matches every offering; otherwise only offerings whose
                    // category equals the selected one are kept.
                    val filtered = offerings.filter {
                        it.category == selectedCategory.value || selectedCategory.value == "All"
                    }
                    // Only the first matching offering that has at least one product supplies its
                    // themes. If none qualifies, the list is empty, so offerings with no products
                    // never contribute themes.
                    filtered.firstOrNull { it.products.isNotEmpty() }?.themes ?: emptyList<Any>()
                } else {
                    emptyList<Any>()
                }
                // The state is copied with c1, the derived themes and c2 placed into it; the other
                // positional arguments are null or 0 and are governed by copyOf and the mask
                // passed with them.
                PaywallEditorState.copyOf(a, null, null, null, null, null, null, null, null, 0, c1, flattened, c2, 12799)
            }

            4 -> {
                val c0 = arg0 as ArrayList<Any?>
                val c1 = arg1 as Function1<Any?, Any?>
                val c2 = arg2 as LoadingFlowState
                val c3 = arg3 as Function1<Any?, Any?>
                val l = arg as ListScope
                // Lays out podcast rows: the key mapper and the row content share the same list
                // c0, so keys and content always refer to the same index. The count is fixed when
                // this branch runs.
                val kinds = ItemKind.PODCAST
                val count = c0.size
                val keyMapper = DispatchLambda(11, kinds, c0)
                val callbackFactory = PodcastItemContent(c0, c1, c2, c3)
                (l as ListContent).items(count, null, keyMapper, composableLambdaInstance(-632812321, true, callbackFactory))
                Unit
            }

            5 -> {
                val c0 = arg0 as Map<*, *>
                val c1 = arg1 as Function1<Any?, Any?>
                val c2 = arg2 as LoadingFlowState
                val c3 = arg3 as Function0<Any?>
                val l = arg as ListScope
                // The map entries are copied to a list once, so the key mapper and the category
                // content index the same snapshot in the same order. An empty map produces no
                // items.
                val items = c0.entries.toList()
                val kinds = ItemKind.CATEGORY
                val count = items.size
                val keyMapper = ItemsRenderer(items, 4, kinds)
                val callbackFactory = CategoryItemContent(items, c1, c2, c3)
                (l as ListContent).items(count, null, keyMapper, composableLambdaInstance(-632812321, true, callbackFactory))
                Unit
            }

            6 -> {
                val c0 = arg0 as List<Any?>
                val c1 = arg1 as Function1<Any?, Any?>
                val c2 = arg2 as FeedbackHandler
                val c3 = arg3 as Function1<Any?, Any?>
                val l = arg as ListScope
                // Adds three single items in a fixed order: the episode list built from c0 and c1,
                // then content for the feedback handler, then content wrapping c3. Reordering
                // these calls reorders them on screen.
                ListScope.item(l, null, composableLambdaInstance(
                    -9593256,
                    true,
                    EpisodeListContent(c0, c1, 1)
                ), 3)
                ListScope.item(l, null, composableLambdaInstance(
                    -1628729087,
                    true,
                    SnackbarLambda(c2, 9)
                ), 3)
                ListScope.item(l, null, composableLambdaInstance(
                    710091296,
                    true,
                    CallbackAdapter(c3, 2)
                ), 3)
                Unit
            }

            7 -> {
                val c0 = arg0 as LifecycleOwner
                val c1 = arg1 as Function0<Any?>
                val c2 = arg2 as Function0<Any?>
                val c3 = arg3 as Function0<Any?>
                // The observer is built from c1 and c2 and added to the owner's lifecycle. The
                // returned ObserverDisposer is given the owner, this same observer instance and
                // c3.
                val observer = v_2(3, c1, c2)
                c0.lifecycle.a(observer)
                ObserverDisposer(2, c0, observer, c3)
            }

            8 -> {
                val c0 = arg0 as Ref.IntRef
                val c1 = arg1 as BufferedSource
                val c2 = arg2 as RequestData
                val c3 = arg3 as CoroutineContext
                val a = arg as ByteBuffer

                // Reads bytes from the source into the buffer; the count lands in c0, and okio's
                // channel-style read reports -1 at end of stream.
                val result = try {
                    c1.read(a)
                } catch (e: Throwable) {
                    // Prefer the job's cancellation cause over the read failure
                    val cancellation = runCatching { CoroutineHelpers.job(c3).cancellationException() }.getOrNull()
                    // A cancellation cause wins over the read error. runCatching turns any failure
                    // of the job lookup into null, so the original throwable is used in that case.
                    val cause = cancellation ?: e
                    // Only a raw SocketTimeoutException is wrapped with the request data; a
                    // cancellation exception is not of that type, so it is always rethrown
                    // unchanged.
                    throw if (cause is SocketTimeoutException) TimeoutErrors.socketTimeoutException(c2, cause) else cause
                }
                c0.element = result
                Unit
            }

            9 -> {
                val c0 = arg0 as CallbackHolder
                val c1 = arg1 as LayoutSource
                val c2 = arg2 as Scheduler
                val c3 = arg3 as LayoutOptions
                // The holder's callback is replaced before the returned DisposableCacheEffect is
                // built around the same holder.
                c0.callback = LayoutCallback(c1, c2, c3)
                DisposableCacheEffect(c0, 7)
            }

            10 -> {
                val c0 = arg0 as ChatInputModel
                val c1 = arg1 as PlayerViewModel
                val c2 = arg2 as State<String>
                val c3 = arg3 as State<Boolean>
                // Focus is cleared first, then the search runs with the query and flag values held
                // by the two states at this moment, not values captured earlier.
                ChatInputModel.clearFocus(c0)
                c1.search(c2.value, c3.value)
                Unit
            }

            11 -> {
                val c0 = arg0 as List<Any?>
                val c1 = arg1 as Option
                val c2 = arg2 as Function1<Any?, Any?>
                val c3 = arg3 as Function0<Any?>
                val l = arg as ListScope
                val count = c0.size
                // Row keys come from an IndexedListLookup over c0, and OptionRowContent receives
                // c0 twice together with the selected option c1, so rows, keys and selection all
                // use the same list.
                val keyFn = IndexedListLookup(c0, 16)
                (l as ListContent).items(count, null, keyFn, composableLambdaInstance(
                    2039820996,
                    true,
                    OptionRowContent(c0, c1, c0, c2, c3)
                ))
                Unit
            }

            12 -> {
                val c0 = arg0 as LifecycleOwner
                val c1 = arg1 as ForYouSection
                val c2 = arg2 as ForYouSection
                val c3 = arg3 as ForYouEventCallbacks
                // The observer is built from both sections and the callbacks, then registered on
                // the owner's lifecycle; the returned object receives the owner and this same
                // observer instance.
                val observer = SectionLifecycleObserver(0, c1, c2, c3)
                c0.lifecycle.a(observer)
                y4_2(10, c0, observer)
            }

            13 -> {
                val c0 = arg0 as LifecycleOwner
                val c1 = arg1 as PlaybackRegistry
                val c2 = arg2 as EmbedWebViewManager
                val c3 = arg3 as EmbedCallbacks
                // The LifecycleDispatcher wraps the playback registry and is registered on the
                // owner's lifecycle. The returned handle keeps the owner, the same dispatcher, the
                // web view manager and the embed callbacks together.
                val dispatcher = LifecycleDispatcher(c1, 2)
                c0.lifecycle.a(dispatcher)
                LifecycleEffectHandle(c0, dispatcher, c2, c3, 0)
            }

            14 -> {
                val c0 = arg0 as IdRegistry
                val c1 = arg1 as String
                val c2 = arg2 as String
                val c3 = arg3 as PrefKey
                val transaction = arg as TransactionScope

                // Runs inside a preference transaction. When c1 equals the id stored under
                // LAST_ID_KEY, this is a repeat of the last id: nothing new is counted, and the id
                // may only move between groups.
                if ((b_2.x(transaction, IdRegistry.LAST_ID_KEY, "") as String) == c1) {
                    val entry = c0.findGroupKey(transaction, c1)
                    // The id moves only when it is already filed under a group whose name differs
                    // from c2. It is removed there and added to the set under c3, and the counter
                    // stays the same.
                    if (entry != null && entry.name != c2) {
                        // Both this block and the eviction below lock on the registry object, so
                        // concurrent invocations sharing one registry cannot interleave their
                        // read-modify-write of the sets.
                        synchronized(c0) {
                            c0.removeId(transaction, c1)
                            val set = HashSet(b_2.x(transaction, c3, HashSet<Any?>()) as Collection<Any?>)
                            set.add(c1)
                            transaction.putSet(c3, set)
                        }
                    }
                } else {
                    // A new id is counted. Eviction runs only when adding it would bring the
                    // counter to exactly 30, that is, when the stored counter is 29.
                    var counter = b_2.x(transaction, IdRegistry.COUNTER_KEY, 0L) as Long
                    if (counter + 1L == 30L) {
                        // Drop the smallest stored id before adding a new one
                        synchronized(c0) {
                            // The counter is read again under the lock, and the decremented value
                            // is based on this fresh read rather than the one read before locking.
                            val currentCounter = b_2.x(transaction, IdRegistry.COUNTER_KEY, 0L) as Long
                            var selectedGroup = ""
                            var selectedSet: Set<String> = HashSet()
                            var selectedInsertionId: String? = null

                            // Scans every Set value in the transaction, whatever its key, for the
                            // id that sorts first by String.compareTo. The comparison is
                            // lexicographic, so "10" is chosen before "9".
                            for ((key, value) in transaction.asMap()) {
                                if (value is Set<*>) {
                                    val strings = value as Set<String>
                                    for (insertionId in strings) {
                                        if (selectedInsertionId == null || selectedInsertionId.compareTo(insertionId) > 0) {
                                            selectedGroup = (key as PrefKey).name
                                            selectedSet = strings
                                            selectedInsertionId = insertionId
                                        }
                                    }
                                }
                            }

                            // The chosen id is removed from a copy of its set, and the copy is
                            // written back under a string-set key made from the group name.
                            val mutableSet = HashSet<Any?>(selectedSet)
                            mutableSet.remove(selectedInsertionId)
                            val groupKey = PrefKeys.stringSetKey(selectedGroup)
                            transaction.putSet(groupKey, mutableSet)
                            // Example: the stored counter is 29, eviction lowers it to 28, and the
                            // write below stores 29 again, so the count stays at 29 after each new
                            // id.
                            counter = currentCounter - 1L
                            transaction.put(IdRegistry.COUNTER_KEY, counter)
                        }
                    }
                    // c1 is added to a copy of the set under c3, the counter goes up by one, and
                    // c1 becomes the last id, so the same id arriving next takes the repeat path
                    // above.
                    val existingGroup = b_2.x(transaction, c3, HashSet<Any?>()) as Collection<Any?>
                    val newSet = HashSet(existingGroup).apply { add(c1) }
                    transaction.putSet(c3, newSet)
                    transaction.put(IdRegistry.COUNTER_KEY, counter + 1L)
                    transaction.put(IdRegistry.LAST_ID_KEY, c1)
                }
                // This branch always returns null; its only effects are the writes made through
                // the transaction.
                null
            }

            15 -> {
                val c0 = arg0 as FieldState
                val c1 = arg1 as InputService
                val c2 = arg2 as FieldValue
                val c3 = arg3 as InputOptions
                // An input session starts only when the field has focus; an unfocused field leaves
                // the service and the field state untouched.
                if (c0.hasFocus()) {
                    val processor = c0.processor
                    val onValueChange = c0.onValueChange
                    val onImeAction = c0.onImeAction
                    val ref = w0(0)
                    val next = Action2(29, processor, onValueChange, ref)
                    val platform = c1.platform
                    // The platform is started with the value, the options, the Action2 callback
                    // built from the field's processor and its value-change handler, and the
                    // IME-action handler, before the session object exists.
                    platform.start(c2, c3, next, onImeAction)
                    val session = InputSession(c1, platform)
                    // The same new session is stored as the service's current session and on the
                    // field state. The returned EmptyDisposable is produced whether or not a
                    // session started.
                    c1.currentSession.set(session)
                    ref.a = session
                    c0.inputSession = session
                }
                EmptyDisposable()
            }

            16 -> {
                val c0 = arg0 as Function2<Any?, Any?, Any?>?
                val c1 = arg1 as List<Any?>
                val c2 = arg2 as Function1<Any?, Any?>
                val c3 = arg3 as Function1<Any?, Any?>
                val l = arg as ListScope
                // The optional slot c0 becomes a leading item only when it is non-null. When it is
                // present, the rows shift down by one position in the list.
                if (c0 != null) {
                    ListScope.item(l, null, composableLambdaInstance(
                        -437820559,
                        true,
                        ComposableSlotDispatcher(c0, 4)
                    ), 1)
                }
                val keyFn = ItemKeys(20)
                val itemsCount = c1.size
                // Keys for rows come from ListCallbackAdapter over ItemKeys and c1, and the item
                // lookup indexes c1, so keys and content stay aligned with the same list.
                val listCallbackAdapter = ListCallbackAdapter(22, keyFn, c1)
                val itemProvider = IndexedListLookup(c1, 19)
                val itemContent = composableLambdaInstance(
                    2039820996,
                    true,
                    ItemRowContent(c1, c2, c3)
                )
                (l as ListContent).items(itemsCount, listCallbackAdapter, itemProvider, itemContent)
                Unit
            }

            17 -> {
                val c0 = arg0 as ArrayList<Any?>
                val c1 = arg1 as Function1<Any?, Any?>
                val c2 = arg2 as TaskScope
                val c3 = arg3 as ListScrollState
                val index = arg as Int

                // Only indexes from 0 to size - 1 are acted on. For a list of 3 items, index 3 or
                // -1 does nothing: c1 is not called and no coroutine starts.
                if (index >= 0 && index <= c0.size - 1) {
                    c1.invoke(index)
                    // c1 is notified first, then a coroutine launched in c2 runs
                    // HomeTabEventsEffect with the scroll state, the list and the index.
                    CoroutineHelpers.launch(c2, null, null,
                        HomeTabEventsEffect(c3, c0, index, null, 14),
                        3
                    )
                }
                Unit
            }

            18 -> {
                val c0 = arg0 as List<FeedCollection>
                val c1 = arg1 as FeedTracker
                val c2 = arg2 as String
                val c3 = arg3 as String
                val state = arg as ForYouFeedUiState

                // An empty collection list keeps the sections already in the state rather than
                // clearing them; the bookmark and download maps below are still rebuilt, and
                // become empty in that case.
                val mappedSections = if (c0.isNotEmpty()) {
                    val destination = ArrayList<Any?>()
                    var index = 0
                    for (collection in c0) {
                        // currentIndex is the collection's position in c0 and counts collections
                        // that end up skipped, so section positions can have gaps.
                        val currentIndex = index++
                        val type = collection.type
                        val id = collection.id
                        val videos = collection.videos
                        val title = collection.title
                        val collectionItems = collection.items
                        val tag = collection.tag

                        // Each collection type maps to its own carousel kind and section; types
                        // not listed fall back to a standard carousel. A null result means the
                        // collection produces no section.
                        val componentOrNull = when (type) {
                            FeedCollectionType.STAND_OUT_STORY -> {
                                val decorated = FeedMapper.toCarousel(
                                    collection,
                                    CarouselKind.STAND_OUT_COLLECTION,
                                    currentIndex,
                                    c1,
                                    null,
                                    null,
                                    null,
                                    248
                                )
                                val model = StandOutModel(decorated)
                                StandOutSection(model, tag)
                            }
                            FeedCollectionType.ADD_JOB_TITLE -> {
                                AddJobTitleSection(
                                    id,
                                    title,
                                    tag
                                )
                            }
                            FeedCollectionType.POPULAR_IN_YOUR_ORG -> {
                                val decorated = FeedMapper.toCarousel(
                                    collection,
                                    CarouselKind.POPULAR_IN_YOUR_ORG_COLLECTION,
                                    currentIndex,
                                    c1,
                                    null,
                                    null,
                                    null,
                                    248
                                )
                                val model = PopularInOrgModel(decorated)
                                PopularInOrgSection(model, tag)
                            }
                            FeedCollectionType.POPULAR_IN_YOUR_INDUSTRY -> {
                                val decorated = FeedMapper.toCarousel(
                                    collection,
                                    CarouselKind.POPULAR_IN_YOUR_INDUSTRY_COLLECTION,
                                    currentIndex,
                                    c1,
                                    null,
                                    null,
                                    null,
                                    248
                                )
                                val model = PopularInIndustryModel(decorated)
                                PopularInIndustrySection(model, tag)
                            }
                            FeedCollectionType.MERGED_POPULAR_IN_YOUR -> {
                                // Merged popular collections with no items produce no section.
                                if (collectionItems.isNotEmpty()) {
                                    val decorated = FeedMapper.toCarousel(
                                        collection,
                                        CarouselKind.MERGED_POPULAR_IN_YOUR_COLLECTION,
                                        currentIndex,
                                        c1,
                                        null,
                                        null,
                                        null,
                                        248
                                    )
                                    // Only items with non-empty related ids are included, keyed by
                                    // content id; if two items share an id, associate keeps the
                                    // later one.
                                    val relatedIds = collectionItems
                                        .filter { !it.relatedIds.isNullOrEmpty() }
                                        .associate { it.content.meta().id to it.relatedIds!! }
                                    val model = MergedPopularModel(
                                        decorated,
                                        relatedIds,
                                        6
                                    )
                                    MergedPopularSection(model, tag)
                                } else {
                                    null
                                }
                            }
                            FeedCollectionType.RECOMMENDED -> {
                                val decorated = FeedMapper.toCarousel(
                                    collection,
                                    CarouselKind.RECOMMENDED_COLLECTION,
                                    currentIndex,
                                    c1,
                                    null,
                                    null,
                                    null,
                                    248
                                )
                                val model = RecommendedModel(decorated)
                                RecommendedSection(model, tag)
                            }
                            FeedCollectionType.TOP_EPISODE -> {
                                if (collectionItems.isNotEmpty()) {
                                    // Only the first item is used; an empty collection produces no
                                    // section.
                                    val topEpisode = collectionItems.take(1)
                                    val decorated = FeedMapper.toCarousel(
                                        FeedCollection.withItems(collection, topEpisode),
                                        CarouselKind.TOP_EPISODE_COLLECTION,
                                        currentIndex,
                                        c1,
                                        null,
                                        null,
                                        PreviewLambdaFactory(3),
                                        120
                                    )
                                    val model = TopEpisodeModel(decorated)
                                    TopEpisodeSection(model, tag)
                                } else {
                                    null
                                }
                            }
                            FeedCollectionType.RECOMMENDED_EPISODES -> {
                                if (collectionItems.isNotEmpty()) {
                                    // Every item's content is normalized before it is mapped, and
                                    // an empty collection produces no section.
                                    val enrichedItems = collectionItems
                                        .map { FeedItem.withContent(it, FeedMapper.normalize(it.content)) }
                                    val decorated = FeedMapper.toCarousel(
                                        FeedCollection.withItems(collection, enrichedItems),
                                        CarouselKind.RECOMMENDED_EPISODES_COLLECTION,
                                        currentIndex,
                                        c1,
                                        null,
                                        null,
                                        PreviewLambdaFactory(4),
                                        112
                                    )
                                    val model = RecommendedEpisodesModel(decorated)
                                    RecommendedEpisodesSection(model, tag)
                                } else {
                                    null
                                }
                            }
                            // Both most-read types produce the same section kind.
                            FeedCollectionType.MOST_READ, FeedCollectionType.MOST_READ_PRO -> {
                                val decorated = FeedMapper.toCarousel(
                                    collection,
                                    CarouselKind.MOST_READ_COLLECTION,
                                    currentIndex,
                                    c1,
                                    null,
                                    null,
                                    null,
                                    248
                                )
                                val model = MostReadModel(decorated)
                                MostReadSection(model, tag)
                            }
                            FeedCollectionType.MOST_POPULAR -> {
                                // Items are normalized, and this is the only branch that passes
                                // the two SwitchedFunction1 instances to the mapper.
                                if (collectionItems.isNotEmpty()) {
                                    val enrichedItems = collectionItems
                                        .map { FeedItem.withContent(it, FeedMapper.normalize(it.content)) }
                                    val decorated = FeedMapper.toCarousel(
                                        FeedCollection.withItems(collection, enrichedItems),
                                        CarouselKind.MOST_POPULAR_COLLECTION,
                                        currentIndex,
                                        c1,
                                        SwitchedFunction1(15),
                                        SwitchedFunction1(16),
                                        PreviewLambdaFactory(1),
                                        24
                                    )
                                    val model = MostPopularModel(decorated)
                                    MostPopularSection(model, tag)
                                } else {
                                    null
                                }
                            }
                            FeedCollectionType.UNEXPECTED_READS -> {
                                // At least 6 items are required and exactly the first 6 are used.
                                // A collection with 5 items is dropped, and one with 9 shows only
                                // its first 6.
                                if (collectionItems.size >= 6) {
                                    val decorated = FeedMapper.toCarousel(
                                        FeedCollection.withItems(collection, collectionItems.take(6)),
                                        CarouselKind.UNEXPECTED_READS_COLLECTION,
                                        currentIndex,
                                        c1,
                                        null,
                                        null,
                                        null,
                                        248
                                    )
                                    val model = UnexpectedReadsModel(decorated)
                                    UnexpectedReadsSection(model, tag)
                                } else {
                                    null
                                }
                            }
                            FeedCollectionType.RECOMMENDED_VIDEOS -> {
                                if (videos.isNotEmpty()) {
                                    // For the third collection, currentIndex is 2 while index is
                                    // already 3. This section is built from the collection's
                                    // videos rather than its items, and it is skipped when there
                                    // are none.
                                    val requestKey = FeedCollectionType.RECOMMENDED_VIDEOS.key()
                                    // The mapper receives the position after this collection
                                    val requestParams = VideoItemMapper(
                                        index,
                                        id,
                                        requestKey,
                                        title
                                    )
                                    val videoCollection = VideoLists.toVideoItems(videos, requestParams, "")
                                    RecommendedVideosSection(
                                        id,
                                        title,
                                        tag,
                                        videoCollection
                                    )
                                } else {
                                    null
                                }
                            }
                            else -> {
                                val decorated = FeedMapper.toCarousel(
                                    collection,
                                    CarouselKind.CAROUSEL,
                                    currentIndex,
                                    c1,
                                    null,
                                    null,
                                    null,
                                    248
                                )
                                val model = CarouselModel(
                                    decorated,
                                    true,
                                    CarouselCollectionType.STANDARD
                                )
                                CarouselSection(model, tag)
                            }
                        }

                        // Dropping nulls means the section list can be shorter than c0.
                        if (componentOrNull != null) destination.add(componentOrNull)
                    }
                    SectionsLoaded(destination)
                } else {
                    state.sections
                }

                // Items from every collection are gathered, including collections that produced no
                // section.
                val allItems = ArrayList<FeedItem>()
                for (feedCollection in c0) {
                    allItems.addAll(feedCollection.items)
                }

                // Maps content id to bookmark for items that have one; toMap keeps the last pair
                // when an id appears twice.
                val bookmarkedIds = ArrayList<Pair<Any?, Any?>>()
                for (cardItem in allItems) {
                    val bookmarkedId = cardItem.bookmark
                    if (bookmarkedId != null) {
                        bookmarkedIds.add(Pair(cardItem.content.meta().id, bookmarkedId))
                    }
                }

                // Download values are collected the same way, keyed by content id, and only items
                // with a download are included.
                val downloadedIds = ArrayList<Pair<Any?, Any?>>()
                for (cardItem in allItems) {
                    val downloadedId = cardItem.download
                    if (downloadedId != null) {
                        downloadedIds.add(Pair(cardItem.content.meta().id, downloadedId))
                    }
                }

                // Returns a new state carrying the sections, c2, c3 and both maps; the remaining
                // positional arguments are false or null, under the mask passed with them.
                ForYouFeedUiState.copyOf(
                    state,
                    mappedSections,
                    false,
                    null,
                    null,
                    null,
                    c2,
                    c3,
                    false,
                    bookmarkedIds.toMap(),
                    downloadedIds.toMap(),
                    null,
                    false,
                    3228
                )
            }

            19 -> {
                val c0 = arg0 as Context
                val c1 = arg1 as VideoState
                val c2 = arg2 as State<Boolean>
                val c3 = arg3 as State<Boolean>
                // The activity, and therefore its window, may be absent, so the window is nullable
                // from here on.
                val activity = ContextUtils.findActivity(c0)
                val window = activity?.window

                // The decor view's keep-screen-on flag is written only when c2 is false and a
                // window exists; otherwise the view is left as it was.
                if (!c2.value && window != null) {
                    val decorView = window.decorView
                    decorView?.keepScreenOn = c3.value
                }

                val shouldKeepScreenOn = c3.value
                // The video state is updated with the c3 value in every case, even when the window
                // was not touched.
                c1.update(KeepScreenOnUpdate(shouldKeepScreenOn, 12))
                // The returned WindowFlagsDisposer receives the window, which may be null.
                WindowFlagsDisposer(window, 1)
            }

            20 -> {
                val c0 = arg0 as Ref.BooleanRef
                val c1 = arg1 as PageLoader
                val c2 = arg2 as PageRoute
                val c3 = arg3 as Bundle
                val webView = arg as PageHost
                // The flag is set before loading starts, so it is already true while
                // PageLoader.load runs.
                c0.element = true
                c1.load(c2, c3, webView, emptyList<Any>())
                Unit
            }

            // All four captured values and the map argument are passed straight to
            // TriggersProviderImpl.x, and its result is returned unchanged.
            21 -> TriggersProviderImpl.x(
                arg0 as String,
                arg1 as Ref.BooleanRef,
                arg2 as TriggersProviderImpl,
                arg3 as Function1<Any?, Any?>,
                arg as Map<*, *>
            )

            22 -> {
                val c0 = arg0 as AnimatedValue
                val c1 = arg1 as ValueState
                val c2 = arg2 as Function1<Any?, Any?>?
                val c3 = arg3 as Ref.BooleanRef
                val scope = arg as AnimationHandle
                // The handle is synced with the value's internal state first, so the clamp below
                // sees the current animated value.
                val searchState = c0.internalState
                AnimationUtils.syncState(scope, searchState)
                val current = scope.value
                val newFilterState = c0.clamp(current.value)
                // Example: if clamp returns 100 for a current value of 120, both states are set to
                // 100, the listener runs, the animation is cancelled and c3 records that the bound
                // was hit. Otherwise only the listener runs, and c3 is left unchanged.
                if (newFilterState != current.value) {
                    searchState.current.value = newFilterState
                    c1.current.value = newFilterState
                    c2?.invoke(c0)
                    scope.cancel()
                    c3.element = true
                } else {
                    c2?.invoke(c0)
                }
                Unit
            }

            23 -> {
                val c0 = arg0 as Ref.FloatRef
                val c1 = arg1 as MutableState<*>
                val c2 = arg2 as TransitionClock
                val c3 = arg3 as TaskScope
                val frameTime = arg as Long
                // The play time comes from the state held in c1 when there is one, otherwise from
                // the frame time passed in.
                val state = c1.value as State<*>?
                val playTime = if (state != null) (state.value as Number).toLong() else frameTime
                val startTime = c2.startTime
                val entries = c2.animations
                // Long.MIN_VALUE marks a clock that has not started. A change of duration scale
                // since the last frame also resets the start time and marks every entry to
                // restart.
                if (startTime == Long.MIN_VALUE || c0.element != AnimationUtils.durationScale(c3.coroutineContext)) {
                    c2.startTime = frameTime
                    val content = entries.content
                    val size = entries.size
                    for (i in 0 until size) {
                        (content[i] as TransitionEntry).restart = true
                    }
                    c0.element = AnimationUtils.durationScale(c3.coroutineContext)
                }
                val frameDelay = c0.element
                // A scale of 0 snaps every entry to its target value and marks it to restart, and
                // the running flag is not updated on this path.
                if (frameDelay == 0.0f) {
                    val content = entries.content
                    val size = entries.size
                    for (i in 0 until size) {
                        val entry = content[i] as TransitionEntry
                        entry.value.value = entry.animation.target
                        entry.restart = true
                    }
                } else {
                    // Play time is divided by the scale. Example: start 1000, play time 1500 and
                    // scale 2 give t = 250.
                    val t = ((playTime - c2.startTime) / frameDelay).toLong()
                    val content = entries.content
                    val size = entries.size
                    var allFinished = true
                    for (i in 0 until size) {
                        val entry = content[i] as TransitionEntry
                        if (!entry.finished) {
                            entry.status.pending.value = false
                            // A restarting entry takes the current t as its zero point, so its
                            // elapsed time starts at 0 on this frame.
                            if (entry.restart) {
                                entry.restart = false
                                entry.startOffset = t
                            }
                            val elapsed = t - entry.startOffset
                            entry.value.value = entry.animation.valueAt(elapsed)
                            entry.finished = entry.animation.isFinishedAt(elapsed)
                        }
                        if (!entry.finished) {
                            allFinished = false
                        }
                    }
                    // Running stays true while any entry, including one that finished earlier, is
                    // still unfinished.
                    c2.running.value = !allFinished
                }
                Unit
            }

            24 -> {
                val c0 = arg0 as ContinuePlayingItemList
                val c1 = arg1 as String
                val c2 = arg2 as Function1<Any?, Any?>
                val c3 = arg3 as Function1<Any?, Any?>
                val lazyListScope = arg as ListScope
                // Keys come from SwitchFunction1 combining the key generator with the list, and
                // the item lookup indexes the same list c0.
                val keyGenerator = DatabaseCleanupFunction(12)
                val itemCount = c0.size
                val keyProvider = SwitchFunction1(2, keyGenerator, c0)
                val itemProvider = IndexedListLookup(c0, 26)
                // Each row receives the whole list, the string c1 and both callbacks.
                val itemContent = composableLambdaInstance(
                    802480018,
                    true,
                    ContinuePlayingItemContent(c0, c1, c2, c3)
                )

                (lazyListScope as ListContent).items(itemCount, keyProvider, itemProvider, itemContent)
                Unit
            }

            25 -> {
                val c0 = arg0 as String?
                val c1 = arg1 as TopicViewModel
                val c2 = arg2 as ContentInfo2
                val c3 = arg3 as NavigationInfo
                val state = arg as ScreenState

                // Null related topics count as empty, and a null or empty c0 counts as no editors'
                // picks.
                val hasRelatedTopics = state.relatedTopics?.isNotEmpty() == true
                val hasEditorsPicks = c0?.isNotEmpty() == true
                if (hasRelatedTopics || hasEditorsPicks) {
                    // A page view is tracked only when at least one of those is present. Its
                    // params carry the page-view id from the view model's action handler.
                    val params = mapOf("pageview_id" to (c1.actions as ActionHandler).pageViewId())
                    val trackEvent = PageViewEvent(c2, c3, params, 24)
                    (c1.tracker as AnalyticsTracker).track(trackEvent, null)
                }
                Unit
            }

            26 -> {
                val c0 = arg0 as MessagingSession
                val c1 = arg1 as String
                val c2 = arg2 as Int?
                val c3 = arg3 as Date
                val viewModel = arg as MessagingHost

                // The session is prepared before the dispatcher is read, so dispatch runs against
                // a prepared session.
                SessionUtils.prepare(c0)

                val dispatcher = viewModel.eventDispatcher.value as EventDispatcher
                val eventName = EventName(c1)
                val type = "default"

                // c1 is wrapped as the event name, the type is always "default", and the nullable
                // c2 and the date are passed as they are.
                dispatcher.dispatch(eventName, type, c2, c3)
                Unit
            }

            // Delegates to addTextMenuItems, which reads the availability, menu state, click
            // handler and controller from the four fields.
            27 -> addTextMenuItems(arg)

            else -> {
                val c0 = arg0 as Function0<Any?>
                val c1 = arg1 as Function0<Any?>?
                val c2 = arg2 as MenuController
                val c3 = arg3 as MenuAnchor
                val cont = arg as PopupSession

                // c0 always runs first. c1 then decides whether the popup closes, and a null c1
                // means it always closes.
                c0.invoke()
                val shouldClose = if (c1 != null) c1.invoke() as Boolean else true
                if (shouldClose) {
                    cont.close()
                }
                // The menu is hidden from the anchor whether or not the popup was closed.
                c2.hide(c3)
                Unit
            }
        }
    }
}
