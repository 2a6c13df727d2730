/*
 * Packs many small function bodies behind one Function1 type. Each instance keeps four captured
 * values and a case number, and invoke casts those captures and its single argument to whatever
 * types the chosen case expects. The cases do several kinds of work: they fill Compose lazy lists,
 * rebuild paywall and feed UI state, step scroll, snap and clock-driven animations, wrap an okio
 * read, keep a preference-backed id history capped near 30 entries, register lifecycle observers,
 * and build menu and dialog callbacks. Effect-style cases return a handle object, reducer cases
 * return a copied state, and the rest return Unit, a Boolean or null. If the captures do not match
 * the case number, invoke fails with ClassCastException.
 */
package app.feature.base

import activities.ActivityLookup
import activitytools.ActivityTools
import analytics.AnalyticsContext
import analyticsmodel.ModuleType
import android.content.Context
import android.os.Bundle
import android.view.Window
import androidx.compose.foundation.layout.y4_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.c0_2
import animation.AnimationClock
import animation.AnimationScope
import animation.AnimationSupport
import animation.SnapBehavior
import animation.SnapTarget
import article.ArticleState
import article.ArticleViewModel
import audio.AudioFocus
import callbacks.InputCallback
import catalog.CatalogItem
import chips.ChipItems
import chips.ChipKey
import com.priraro.liskov.core.model.feed.FeedCollectionType
import com.priraro.liskov.core.model.home.CarouselCollectionType
import com.welredor.android.TriggersProviderImpl
import concurrency.Coroutines
import concurrency.TaskScope
import contenttypes.ContentTypeFactory
import datastore.PreferenceEditor
import datastore.PreferenceKey
import dialogs.DialogHandle
import dispatch.EventDispatcher
import disposables.DisposeHandle
import effects.SessionDisposer
import events.ScreenInfo
import events.TrackingEvent
import eventtracking.TrackedEvent
import feedcards.CarouselCard
import feedcards.MergedPopularCard
import feedcards.MostReadCard
import feedcards.PopularInIndustryCard
import feedcards.PopularInOrgCard
import feedcards.RecommendedCard
import feedcards.StandOutCard
import feedcards.UnexpectedReadsCard
import app.feed3.FeedCollection
import feedsections.AddJobTitleSection
import feedsections.CarouselSection
import feedsections.FeedSections
import feedsections.FeedUiState
import feedsections.MergedPopularSection
import feedsections.MostReadSection
import feedsections.PopularInIndustrySection
import feedsections.PopularInOrgSection
import feedsections.RecommendedSection
import feedsections.StandOutSection
import feedsections.UnexpectedReadsSection
import filters.FilterSelection
import fragments.FragmentEntry
import fragments.FragmentLifecycleStateMachine
import graphics.RenderConfig
import graphics.RenderJob
import graphics.RenderSurface
import graphics.Renderer
import headers.HeaderContent
import headers.SectionContent
import history.HistoryStore
import identifiers.ChannelId
import immutable.ImmutableItems
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.Date
import java.util.concurrent.CancellationException
import keyboard.KeyboardController
import keyfactories.KeyMapper
import keys.KeyFactory
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.x0_2
import lazylist.ListContent
import lazylist.ListScope
import lazylist.ScrollPosition
import listitems.RowContent
import mappers.CardMapper
import media.MediaItem
import menuitems.MenuItems
import menus.MenuBuilder
import menus.MenuState
import mipmaps.GenerateMipMaps
import network.TimeoutErrors
import notifications.NotificationScheduler
import offerings.Offering
import okio.BufferedSource
import onboarding.OnboardingFlow
import onboarding.OnboardingScreen
import ordering.OrderKey
import pages.PageScrollTask
import pageviews.PageViewTracker
import pickers.ActionContent
import pickers.CompletionCheck
import pickers.FloatChecks
import pickers.ScrollTarget
import pickers.Scroller
import playback.PlaybackController
import playback.PlaybackObserver
import player.PlayerController
import prefkeys.PreferenceKeys
import prefs.PreferenceDefaults
import reader.ReaderViewModel
import reducers.ScreenStateUpdate
import results.OutcomeFailure
import rows.RowItems
import search.LifecycleHandler
import search.SearchViewModel
import sections.SectionRows
import selection.SelectionListener
import selection.SelectionManager
import settings.SettingsState
import settingsui.SettingsContent
import slots.HeaderSlot
import navigation.Navigator
import textfield.EmptyDisposable
import textfield.FieldController
import textfield.ToolbarAction
import textfield.ToolbarStatus
import textinput.InputOptions
import textinput.InputSession
import textinput.InputState
import textlayout.LayoutResult
import app.topic2.TopicState
import topics.EntryContentType
import topics.TopicGroupRows
import topics.TopicKeys
import topics.TopicRows
import tracking.Tracker
import windows.WindowDisposer

// Holds several unrelated lambda bodies; caseIndex picks the one that runs.
class FeedLambda(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val capture4: Any?,
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Passes the function on as capture1 and the list as capture2, in the reverse of the argument
     * order. Cases 8 and 15 read their captures in exactly that layout: the callback from capture1
     * and the ArrayList from capture2.
     */
    constructor(list: ArrayList<*>, function: Function1<*, *>, capture3: Any?, capture4: Any?, caseIndex: Int) :
        this(function, list, capture3, capture4, caseIndex)

    /**
     * What p1 means depends on the case: a state to copy, a list scope, an animation scope, a
     * buffer, a preference editor, an index, a frame time and so on. Cases 6, 10, 12, 13, 16 and
     * 18 ignore p1 and work only from their captures.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // Reducer for the paywall debug screen. It swaps in the category list, the section
            // list and the entries of the first matching offering, and keeps every other field of
            // the incoming state.
            0 -> {
                val categories = capture2 as ArrayList<*>
                val sections = capture3 as ArrayList<*>
                // The filter reads selectedCategory.value on every evaluation, so whatever the
                // category holds at invoke time decides which offerings match.
                val selectedCategory = (capture4 as PaywallEditorDebugViewModel).selectedCategory
                val state = p1 as PaywallEditorDebugUiState
                // If the offerings capture is an OutcomeFailure, it is treated like a missing
                // list, and the entries fall back to empty.
                val offeringsList = (if (capture1 is OutcomeFailure) null else capture1) as List<Offering>?
                val entries = if (offeringsList != null) {
                    // An offering matches when its category equals the selected one or when the
                    // selection is "All". Only the first match that has items supplies entries.
                    // For example, with selection "All" and offerings [A(items empty), B(items
                    // 2)], B's entries are used. If nothing matches, the result is an empty list.
                    offeringsList
                        .filter { it.category == selectedCategory.value || selectedCategory.value == "All" }
                        .firstOrNull { it.items.isNotEmpty() }
                        ?.entries ?: emptyList()
                } else {
                    emptyList()
                }
                // Every field except the category, entry and section lists is passed as null or 0,
                // and the trailing int tells copy which of those to keep from state.
                return PaywallEditorDebugUiState.copy(
                    state, null, null, null, null, null, null, null, null, 0, categories, entries, sections, 12799
                )
            }
            // Lazy-list builder that emits one header item, then one row per element of rows, in
            // that order.
            1 -> {
                val rows = capture1 as List<*>
                val title = capture2 as String
                val subtitle = capture3 as String
                val footer = capture4 as String
                val listScope = p1 as ListScope
                ListScope.item(
                    listScope, null,
                    composableLambdaInstance(1953740540, true, HeaderContent(4, title, subtitle, footer)), 3
                )
                // The row count is taken from rows.size at build time, and RowContent gets the
                // same list, so both must describe the same items.
                ListScope.items(
                    listScope, rows.size, null,
                    composableLambdaInstance(1639085139, true, RowContent(rows, 0)), 6
                )
                return Unit
            }
            // Per-frame step of a scroll animation. consumed records how much of the animated
            // offset has already been applied, so each frame applies only the difference.
            2 -> {
                val consumed = capture1 as Ref.FloatRef
                val scroller = capture2 as Scroller
                val target = capture3 as ScrollTarget
                val isComplete = capture4 as CompletionCheck
                val animation = p1 as AnimationScope
                // delta is the animation's current value minus what has already been scrolled. For
                // example, a current value of 50 with 30 consumed gives 20 to apply this frame.
                val delta = (animation.currentValue.value as Number).toFloat() - consumed.element
                if (!FloatChecks.isZero(delta)) {
                    // scrollBy returns the amount the scroller actually took. If any delta is left
                    // over, the scroll hit a limit, so the animation is cancelled and consumed is
                    // left unchanged. Scrolling 20 but getting 12 back leaves 8 and cancels.
                    if (!FloatChecks.isZero(delta - scroller.scrollBy(target, delta))) {
                        animation.cancel()
                        return Unit
                    }
                    // consumed is advanced only after the full delta was accepted, which keeps
                    // later frames from applying the same distance twice.
                    consumed.element += delta
                }
                // The completion check sees the updated total, so the animation can also stop when
                // the target offset is reached without any leftover.
                if (isComplete.invoke(consumed.element) as Boolean) {
                    animation.cancel()
                }
                return Unit
            }
            // Predicate for a filter selection. It is true when the selection's values include the
            // captured id.
            3 -> {
                val id = capture4 as String
                val filter = p1 as FilterSelection
                return (filter.values as Iterable<Any?>).contains(id)
            }
            // Reads one chunk from the okio source into the given ByteBuffer and stores the count
            // in bytesRead, since the enclosing callback cannot return it directly.
            4 -> {
                val bytesRead = capture1 as Ref.IntRef
                val source = capture2 as BufferedSource
                val request = capture3 as RequestData
                val coroutineContext = capture4 as CoroutineContext
                val buffer = p1 as ByteBuffer
                // Any Throwable from the read is rethrown. The read count is never written when
                // the read fails.
                val read = try {
                    source.read(buffer)
                } catch (e: Throwable) {
                    var cause = e
                    // Prefer the coroutine's cancellation cause over the read failure.
                    val cancellation = runCatching {
                        Coroutines.job(coroutineContext).cancellationException()
                    }.getOrNull() as CancellationException?
                    if (cancellation != null) {
                        cause = cancellation
                    }
                    // The timeout wrapping applies only when no cancellation replaced the cause,
                    // because a CancellationException is not a SocketTimeoutException. The wrapper
                    // receives the request so the error can name it.
                    throw if (cause is SocketTimeoutException) TimeoutErrors.create(request, cause) else cause
                }
                // By the ReadableByteChannel contract that okio's BufferedSource follows, this is
                // -1 at end of stream, so callers must treat negative counts as the end.
                bytesRead.element = read
                return Unit
            }
            // Settings-style list with exactly three single items, added in fixed order: the item
            // section, the settings block, then the action row.
            5 -> {
                val items = capture1 as List<*>
                val onItemClick = capture2 as Function1<*, *>
                val settings = capture3 as SettingsState
                val onAction = capture4 as Function1<*, *>
                val listScope = p1 as ListScope
                ListScope.item(
                    listScope, null,
                    composableLambdaInstance(-9593256, true, SectionContent(items, onItemClick, 1)), 3
                )
                ListScope.item(
                    listScope, null,
                    composableLambdaInstance(-1628729087, true, SettingsContent(settings, 6)), 3
                )
                ListScope.item(
                    listScope, null,
                    composableLambdaInstance(710091296, true, ActionContent(onAction, 1)), 3
                )
                return Unit
            }
            // Submit handler for search. The keyboard is hidden before the search runs, and the
            // search uses the query and exact-match flag as they are at invoke time.
            6 -> {
                val keyboard = capture1 as KeyboardController
                val searchViewModel = capture2 as SearchViewModel
                val query = capture3 as MutableState<*>
                val exactMatch = capture4 as MutableState<*>
                KeyboardController.hide(keyboard)
                searchViewModel.search(query.value as String, exactMatch.value as Boolean)
                return Unit
            }
            // Adds all entries as one batch of lazy-list items with no stable key and a content
            // type from KeyFactory. Without a key, items are identified by position only.
            7 -> {
                val entries = capture1 as List<*>
                val catalogItem = capture2 as CatalogItem
                val onSelect = capture3 as Function1<*, *>
                val onDismiss = capture4 as Function0<*>
                val listScope = p1 as ListScope
                val size = entries.size
                val contentType = KeyFactory(entries, 6)
                // SectionRows receives entries twice, together with the catalog item and both
                // callbacks, so each row can look up its own element.
                val lambda = composableLambdaInstance(
                    2039820996, true, SectionRows(entries, catalogItem, entries, onSelect, onDismiss)
                )
                (listScope as ListContent).addItems(size, null, contentType, lambda)
                return Unit
            }
            // Topic list built from the swapped constructor layout: the topics come from capture2
            // and the click callback from capture1.
            8 -> {
                val topics = capture2 as ArrayList<*>
                val onTopicClick = capture1 as Function1<*, *>
                val topicState = capture3 as TopicState
                val onFollow = capture4 as Function1<*, *>
                val listScope = p1 as ListScope
                val keySelector = TopicKeys.topicKey
                val size = topics.size
                // The content type is derived per topic through the TopicKeys.topicKey selector,
                // and it is computed from the same list whose size sets the item count.
                val contentType = ContentTypeFactory(11, keySelector, topics)
                val lambda = composableLambdaInstance(
                    -632812321, true, TopicRows(topics, onTopicClick, topicState, onFollow)
                )
                (listScope as ListContent).addItems(size, null, contentType, lambda)
                return Unit
            }
            // Grouped topics. The map's entries are copied into a list so that items can be
            // addressed by index, and their order follows the map's own iteration order.
            9 -> {
                val groups = capture1 as Map<*, *>
                val onTopicClick = capture2 as Function1<*, *>
                val topicState = capture3 as TopicState
                val onDismiss = capture4 as Function0<*>
                val listScope = p1 as ListScope
                val list = groups.entries.toList()
                val keySelector = TopicKeys.entryKey
                val size = list.size
                // Index i resolves to list[i] both here and in TopicGroupRows, so both must
                // receive this same snapshot list and not the live map.
                val contentType = EntryContentType(list, 4, keySelector)
                val lambda = composableLambdaInstance(
                    -632812321, true, TopicGroupRows(list, onTopicClick, topicState, onDismiss)
                )
                (listScope as ListContent).addItems(size, null, contentType, lambda)
                return Unit
            }
            // Creates a playback observer for the current and next media items and attaches it to
            // the lifecycle owner's lifecycle. The y4_2 built from the same owner and observer is
            // what the caller gets back.
            10 -> {
                val lifecycleOwner = capture1 as c0_2
                val currentItem = capture2 as MediaItem
                val nextItem = capture3 as MediaItem
                val controller = capture4 as PlaybackController
                val observer = PlaybackObserver(0, currentItem, nextItem, controller)
                lifecycleOwner.lifecycle.a(observer)
                return y4_2(9, lifecycleOwner, observer)
            }
            // Records id in a preference-backed history set under key, and returns null as its
            // result.
            11 -> {
                val store = capture1 as HistoryStore
                val id = capture2 as String
                val value = capture3 as String
                val key = capture4 as PreferenceKey
                val prefs = p1 as PreferenceEditor
                val zero = 0L
                // If id was already the most recently recorded one, no new entry is added. The
                // stored entry is replaced only when its name no longer matches value.
                if ((PreferenceDefaults.getOrDefault(prefs, HistoryStore.LAST_ID_KEY, "") as String) == id) {
                    val existing = store.findKey(prefs, id)
                    if (existing != null && existing.name != value) {
                        // Removing the old entry and re-adding id to the set happen under the
                        // store's lock, so another writer cannot see the entry removed without the
                        // id restored.
                        synchronized(store) {
                            store.removeEntry(prefs, id)
                            // The stored set is copied into a new HashSet before id is added. The
                            // put then writes a separate set rather than changing the one read
                            // back.
                            val ids = HashSet<Any?>(
                                PreferenceDefaults.getOrDefault(prefs, key, HashSet<Any?>()) as Collection<*>
                            )
                            ids.add(id)
                            prefs.put(key, ids)
                        }
                    }
                } else {
                    val countKey = HistoryStore.COUNT_KEY
                    // The count is read first outside the lock to decide whether eviction is
                    // needed. It is then read again inside the lock before any change is made.
                    var count = PreferenceDefaults.getOrDefault(prefs, countKey, zero) as Long
                    // At 30 entries, drop the smallest stored id before adding the new one.
                    if (count + 1L == 30L) {
                        synchronized(store) {
                            val currentCount = PreferenceDefaults.getOrDefault(prefs, countKey, zero) as Long
                            var oldestKeyName = ""
                            var oldestSet: Set<*> = HashSet<Any?>()
                            var oldest: String? = null
                            // Scans every preference whose value is a set of strings, across all
                            // keys, for the smallest string by compareTo. On a tie the first one
                            // found is kept, because a candidate replaces oldest only when it
                            // compares strictly lower.
                            for (entry in prefs.asMap().entries) {
                                val entryValue = entry.value
                                if (entryValue is Set<*>) {
                                    for (candidate in entryValue as Set<String>) {
                                        if (oldest != null && oldest.compareTo(candidate) <= 0) {
                                            continue
                                        }
                                        oldestKeyName = (entry.key as PreferenceKey).name
                                        oldestSet = entryValue
                                        oldest = candidate
                                    }
                                }
                            }
                            // The set that held the smallest id is rewritten without it, under a
                            // set key rebuilt from the name of the preference it was found in.
                            val remaining = HashSet<Any?>(oldestSet)
                            remaining.remove(oldest)
                            val oldestKey = PreferenceKeys.setKey(oldestKeyName)
                            prefs.put(oldestKey, remaining)
                            count = currentCount - 1L
                            prefs.set(HistoryStore.COUNT_KEY, count)
                        }
                    }
                    // The count goes up by one on every call that reaches this branch, whether or
                    // not the HashSet already held id. LAST_ID_KEY is then set, so an immediate
                    // repeat of the same id takes the first branch.
                    val ids = HashSet<Any?>(
                        PreferenceDefaults.getOrDefault(prefs, key, HashSet<Any?>()) as Collection<*>
                    )
                    ids.add(id)
                    prefs.put(key, ids)
                    prefs.set(HistoryStore.COUNT_KEY, count + 1L)
                    prefs.set(HistoryStore.LAST_ID_KEY, id)
                }
                return null
            }
            // Installs an input callback on the text input session, built from the current input
            // state, layout result and options. The returned SessionDisposer is bound to that same
            // session.
            12 -> {
                val session = capture1 as InputSession
                val inputState = capture2 as InputState
                val layoutResult = capture3 as LayoutResult
                val options = capture4 as InputOptions
                session.callback = InputCallback(inputState, layoutResult, options)
                return SessionDisposer(session, 10)
            }
            // Attaches a LifecycleHandler for the player controller to the lifecycle owner. The
            // returned DisposeHandle carries the owner, the observer, the audio focus and the
            // tracker, so disposing it has all four on hand.
            13 -> {
                val lifecycleOwner = capture1 as c0_2
                val playerController = capture2 as PlayerController
                val audioFocus = capture3 as AudioFocus
                val tracker = capture4 as Tracker
                val observer = LifecycleHandler(playerController, 1)
                lifecycleOwner.lifecycle.a(observer)
                return DisposeHandle(lifecycleOwner, observer, audioFocus, tracker, 1)
            }
            // Optional header followed by rows. The header item is added only when a header
            // composable was captured, so row positions shift by one depending on whether it is
            // present.
            14 -> {
                val header = capture1 as Function2<*, *, *>?
                val rows = capture2 as List<*>
                val onClick = capture3 as Function1<*, *>
                val onLongClick = capture4 as Function1<*, *>
                val listScope = p1 as ListScope
                if (header != null) {
                    ListScope.item(
                        listScope, null,
                        composableLambdaInstance(-437820559, true, HeaderSlot(header, 4)), 1
                    )
                }
                // Unlike the earlier list cases, these rows get stable keys: KeyMapper derives
                // each row's key with the OrderKey selector, and KeyFactory supplies its content
                // type.
                val keySelector = OrderKey(29)
                val size = rows.size
                val key = KeyMapper(12, keySelector, rows)
                val contentType = KeyFactory(rows, 10)
                val lambda = composableLambdaInstance(2039820996, true, RowItems(rows, onClick, onLongClick))
                (listScope as ListContent).addItems(size, key, contentType, lambda)
                return Unit
            }
            // Page selection handler. It reports the index, then launches a coroutine in scope
            // that scrolls scrollPosition to that page.
            15 -> {
                val pages = capture2 as ArrayList<*>
                val onPageSelected = capture1 as Function1<Any?, Any?>
                val scope = capture3 as TaskScope
                val scrollPosition = capture4 as ScrollPosition
                val index = p1 as Int
                // Indices outside 0 to pages.size - 1 are ignored. With 3 pages, index 3 or -1
                // does nothing, and with no pages the upper bound is -1, so every index is
                // ignored.
                if (index >= 0 && index <= pages.size - 1) {
                    onPageSelected.invoke(index)
                    Coroutines.launch(scope, null, null, PageScrollTask(scrollPosition, pages, index, null, 9), 3)
                }
                return Unit
            }
            // Starts rendering for the field only while its controller is active. In every case it
            // returns an EmptyDisposable, so there is nothing to undo on dispose.
            16 -> {
                val fieldController = capture1 as FieldController
                val renderer = capture2 as Renderer
                val surface = capture3 as RenderSurface
                val config = capture4 as RenderConfig
                if (fieldController.isActive()) {
                    val handle = fieldController.handle
                    val startLayout = fieldController.startLayout
                    val endLayout = fieldController.endLayout
                    // jobRef is handed to GenerateMipMaps before the RenderJob exists. It is
                    // filled in only after generator.start returns and the job has been registered
                    // with the renderer.
                    val jobRef = x0_2(0)
                    val generateMipMaps = GenerateMipMaps(handle, startLayout, jobRef, 28)
                    val generator = renderer.generator
                    generator.start(surface, config, generateMipMaps, endLayout)
                    // The same RenderJob is stored in three places: as the renderer's current job,
                    // in jobRef and on the field controller.
                    val renderJob = RenderJob(renderer, generator)
                    renderer.current.set(renderJob)
                    jobRef.a = renderJob
                    fieldController.renderJob = renderJob
                }
                return EmptyDisposable()
            }
            // Feed reducer. It turns each collection into a typed section, and it also builds
            // per-article tracking and impression maps keyed by content id.
            17 -> {
                val collections = capture1 as List<FeedCollection>
                val analytics = capture2 as AnalyticsContext
                val pageTitle = capture3 as String
                val pageId = capture4 as String
                val state = p1 as FeedUiState
                val content = if (collections.isNotEmpty()) {
                    // index is the collection's position in the original list, including
                    // collections that are later dropped. The card analytics therefore keep server
                    // order even when a section is skipped.
                    FeedSections(collections.mapIndexedNotNull { index, collection ->
                        val articles = collection.articles
                        val slug = collection.slug
                        when (collection.collectionType) {
                            FeedCollectionType.STAND_OUT_STORY -> {
                                val card = CardMapper.toCard(
                                    collection, ModuleType.STAND_OUT_COLLECTION, index, analytics
                                )
                                StandOutSection(StandOutCard(card), slug)
                            }
                            FeedCollectionType.ADD_JOB_TITLE ->
                                AddJobTitleSection(collection.id, collection.title, slug)
                            FeedCollectionType.POPULAR_IN_YOUR_ORG -> {
                                val card = CardMapper.toCard(
                                    collection, ModuleType.POPULAR_IN_YOUR_ORG_COLLECTION, index, analytics
                                )
                                PopularInOrgSection(PopularInOrgCard(card), slug)
                            }
                            FeedCollectionType.POPULAR_IN_YOUR_INDUSTRY -> {
                                val card = CardMapper.toCard(
                                    collection, ModuleType.POPULAR_IN_YOUR_INDUSTRY_COLLECTION, index, analytics
                                )
                                PopularInIndustrySection(PopularInIndustryCard(card), slug)
                            }
                            // Merged popular collections with no articles produce null, and
                            // mapIndexedNotNull leaves them out of the feed.
                            FeedCollectionType.MERGED_POPULAR_IN_YOUR ->
                                if (articles.isNotEmpty()) {
                                    val card = CardMapper.toCard(
                                        collection, ModuleType.MERGED_POPULAR_IN_YOUR_COLLECTION, index, analytics
                                    )
                                    // Only articles with a non-empty related list are kept, keyed
                                    // by their content id. If two articles share an id, associate
                                    // keeps the later one.
                                    val relatedById = articles
                                        .filter { !it.related.isNullOrEmpty() }
                                        .associate { it.content.identity().id to it.related!! }
                                    MergedPopularSection(MergedPopularCard(card, relatedById, 6), slug)
                                } else {
                                    null
                                }
                            FeedCollectionType.RECOMMENDED -> {
                                val card = CardMapper.toCard(
                                    collection, ModuleType.RECOMMENDED_COLLECTION, index, analytics
                                )
                                RecommendedSection(RecommendedCard(card), slug)
                            }
                            FeedCollectionType.MOST_READ, FeedCollectionType.MOST_READ_PRO -> {
                                val card = CardMapper.toCard(
                                    collection, ModuleType.MOST_READ_COLLECTION, index, analytics
                                )
                                MostReadSection(MostReadCard(card), slug)
                            }
                            // Unexpected reads need at least six articles and show exactly the
                            // first six. For example, 8 articles are trimmed to 6, while 5 drop
                            // the section entirely.
                            FeedCollectionType.UNEXPECTED_READS ->
                                if (articles.size >= 6) {
                                    // A trimmed copy of the collection is mapped instead of the
                                    // original, so the card only ever sees six articles. All other
                                    // fields of the copy are the original's.
                                    val trimmed = FeedCollection(
                                        collection.id,
                                        collection.title,
                                        collection.slug,
                                        collection.collectionType,
                                        articles.take(6),
                                        collection.position
                                    )
                                    val card = CardMapper.toCard(
                                        trimmed, ModuleType.UNEXPECTED_READS_COLLECTION, index, analytics
                                    )
                                    UnexpectedReadsSection(UnexpectedReadsCard(card), slug)
                                } else {
                                    null
                                }
                            else -> {
                                val card = CardMapper.toCard(collection, ModuleType.CAROUSEL, index, analytics)
                                CarouselSection(CarouselCard(card, true, CarouselCollectionType.STANDARD), slug)
                            }
                        }
                    })
                } else {
                    // An empty collection list keeps the sections already in state instead of
                    // clearing the feed.
                    state.content
                }
                // Both maps take every article from every collection, including collections that
                // produced no section. When an id appears more than once, toMap keeps the last
                // value.
                val trackingById = collections
                    .flatMap { it.articles }
                    .mapNotNull { article -> article.tracking?.let { article.content.identity().id to it } }
                    .toMap()
                val impressionsById = collections
                    .flatMap { it.articles }
                    .mapNotNull { article -> article.impression?.let { article.content.identity().id to it } }
                    .toMap()
                // The new content, page title, page id and both maps are written into the state
                // along with fixed false and null values. The trailing int tells copy which of the
                // remaining fields to keep.
                return FeedUiState.copy(
                    state, content, false, null, null, null, pageTitle, pageId, false,
                    trackingById, impressionsById, 156
                )
            }
            // Screen-awake effect for the reader. The reader view model always receives the
            // keep-screen-on value, but the window flag is touched only when playback is not
            // running.
            18 -> {
                val context = capture1 as Context
                val readerViewModel = capture2 as ReaderViewModel
                val isPlaying = capture3 as State<*>
                val keepScreenOn = capture4 as State<*>
                var window: Window? = null
                // window stays null when no activity can be found from the context. In that case
                // only the view model is updated.
                val activity = ActivityLookup.findActivity(context)
                if (activity != null) {
                    window = activity.window
                }
                if (!(isPlaying.value as Boolean) && window != null) {
                    val decorView = window.decorView
                    if (decorView != null) {
                        decorView.keepScreenOn = keepScreenOn.value as Boolean
                    }
                }
                val keepOn = keepScreenOn.value as Boolean
                readerViewModel.updateState(ScreenStateUpdate(keepOn, 9))
                // The window, which may be null, is handed to WindowDisposer so that the disposer
                // works on the same window this effect changed.
                return WindowDisposer(window, 1)
            }
            // Passes the four captures and the map argument, in that order, to
            // TriggersProviderImpl.x and returns whatever it returns.
            19 -> return TriggersProviderImpl.x(
                capture1 as String,
                capture2 as Ref.BooleanRef,
                capture3 as TriggersProviderImpl,
                capture4 as Function1<Any?, Any?>,
                p1 as Map<*, *>
            )
            // Navigation callback. It marks handled before navigating, so the flag is already set
            // when navigate runs, and it always passes an empty list as the last argument.
            20 -> {
                val handled = capture1 as Ref.BooleanRef
                val navigator = capture2 as Navigator
                val entry = capture3 as FragmentEntry
                val arguments = capture4 as Bundle
                val transition = p1 as FragmentLifecycleStateMachine
                handled.element = true
                navigator.navigate(entry, arguments, transition, emptyList<Any?>())
                return Unit
            }
            // Ends the onboarding flow, then schedules a notification on the named channel. The
            // nullable count and date are passed through unchanged, together with the "default"
            // argument.
            21 -> {
                val onboardingFlow = capture1 as OnboardingFlow
                val channelName = capture2 as String
                val count = capture3 as Int?
                val date = capture4 as Date?
                val screen = p1 as OnboardingScreen
                ActivityTools.dismiss(onboardingFlow)
                (screen.scheduler.value as NotificationScheduler).schedule(ChannelId(channelName), "default", count, date)
                return Unit
            }
            // Sends the page-view event for an article only when the article URL or the referrer
            // is non-empty. The event carries the tracker's current pageview id.
            22 -> {
                val referrer = capture1 as String?
                val articleViewModel = capture2 as ArticleViewModel
                val event = capture3 as TrackingEvent
                val screenInfo = capture4 as ScreenInfo
                val url = (p1 as ArticleState).url
                if (!url.isNullOrEmpty() || !referrer.isNullOrEmpty()) {
                    val properties = mapOf(
                        "pageview_id" to (articleViewModel.pageViews as PageViewTracker).currentId()
                    )
                    val trackedEvent = TrackedEvent(event, screenInfo, properties, 24)
                    (articleViewModel.dispatcher as EventDispatcher).dispatch(trackedEvent, null)
                }
                return Unit
            }
            // Chip row. Each chip gets a stable key through ChipKey and a content type from
            // KeyFactory, and ChipItems receives the selected id so it can mark the matching chip.
            23 -> {
                val chips = capture1 as ImmutableItems
                val selectedId = capture2 as String
                val onSelect = capture3 as Function1<*, *>
                val onRemove = capture4 as Function1<*, *>
                val listScope = p1 as ListScope
                val keySelector = ChipKey(0)
                val size = chips.size
                val key = KeyMapper(22, keySelector, chips)
                val contentType = KeyFactory(chips, 17)
                val lambda = composableLambdaInstance(
                    802480018, true, ChipItems(chips, selectedId, onSelect, onRemove)
                )
                (listScope as ListContent).addItems(size, key, contentType, lambda)
                return Unit
            }
            // Step of a snapping animation. If the snap behaviour picks a position other than the
            // current value, both target states move there, the animation is cancelled and snapped
            // is set for the caller.
            24 -> {
                val snapBehavior = capture1 as SnapBehavior
                val snapTarget = capture2 as SnapTarget
                val onSnap = capture3 as Function1<Any?, Any?>?
                val snapped = capture4 as Ref.BooleanRef
                val animation = p1 as AnimationScope
                val currentTarget = snapBehavior.target
                // The animation is synced to the behaviour's current target before the snap
                // position is computed, so the snap is based on that target.
                AnimationSupport.syncTarget(animation, currentTarget)
                val currentValue = animation.currentValue
                val snapIndex = snapBehavior.snap(currentValue.value)
                if (snapIndex != currentValue.value) {
                    currentTarget.state.value = snapIndex
                    snapTarget.state.value = snapIndex
                    // onSnap, when present, is called on both paths, after the new position is
                    // written when a snap happened.
                    if (onSnap != null) {
                        onSnap.invoke(snapBehavior)
                    }
                    animation.cancel()
                    snapped.element = true
                } else if (onSnap != null) {
                    onSnap.invoke(snapBehavior)
                }
                return Unit
            }
            // Frame callback for a clock driving several animations. It maps the frame time to a
            // scaled play time and updates each running animation's value from it.
            25 -> {
                val playTimeOverride = capture1 as MutableState<*>
                val clock = capture2 as AnimationClock
                val durationScale = capture3 as Ref.FloatRef
                val scope = capture4 as TaskScope
                val frameTime = p1 as Long
                val overrideState = playTimeOverride.value as State<*>?
                val playTime = if (overrideState != null) (overrideState.value as Number).toLong() else frameTime
                val startTime = clock.startTime
                val animations = clock.animations
                // Long.MIN_VALUE marks a clock that has not started. A change in the context's
                // duration scale also restarts timing, so that elapsed times are not mixed across
                // two scales.
                if (startTime == Long.MIN_VALUE ||
                    durationScale.element != AnimationSupport.durationScale(scope.coroutineContext)
                ) {
                    clock.startTime = frameTime
                    animations.forEach { it.needsReset = true }
                    durationScale.element = AnimationSupport.durationScale(scope.coroutineContext)
                }
                val scale = durationScale.element
                // A scale of 0 means no animation time passes. Every animation is moved straight
                // to its target and flagged for reset, so it starts fresh if the scale becomes
                // non-zero again.
                if (scale == 0.0f) {
                    // Without animation time, jump straight to each target value.
                    animations.forEach { animated ->
                        val targetValue = animated.animation.targetValue
                        animated.state.value = targetValue
                        animated.needsReset = true
                    }
                } else {
                    // The elapsed clock time is divided by the scale. For example, a start of
                    // 1000, a play time of 1500 and a scale of 2 give 250, so animations run at
                    // half speed.
                    val scaledPlayTime = ((playTime - clock.startTime) / scale).toLong()
                    var allFinished = true
                    animations.forEach { animated ->
                        if (!animated.isFinished) {
                            animated.transition.isRunning.value = false
                            if (animated.needsReset) {
                                animated.needsReset = false
                                // A reset animation takes the current scaled time as its own
                                // start. That way it begins from zero elapsed time instead of
                                // jumping ahead.
                                animated.startOffset = scaledPlayTime
                            }
                            val elapsed = scaledPlayTime - animated.startOffset
                            animated.state.value = animated.animation.valueAt(elapsed)
                            animated.isFinished = animated.animation.isFinishedAt(elapsed)
                        }
                        // Finished animations are skipped but still counted. clock.isRunning ends
                        // up false only when every animation is finished, which is also the case
                        // when the list is empty.
                        if (!animated.isFinished) {
                            allFinished = false
                        }
                    }
                    clock.isRunning.value = !allFinished
                }
                return Unit
            }
            // Builds the text toolbar menu. Each action is always added, in the order Cut, Copy,
            // Paste, Select All, Autofill, and its enabled flag comes from one bit of the toolbar
            // status.
            26 -> {
                val toolbarState = capture1 as State<*>
                val menuState = capture2 as MenuState
                val onAction = capture3 as Function2<*, *, *>
                val selectionManager = capture4 as SelectionManager
                val menuBuilder = p1 as MenuBuilder
                val flags = (toolbarState.value as ToolbarStatus).flags
                // The bit for each action: Cut is 4, Copy 1, Paste 2, Select All 8 and Autofill
                // 16. For example, flags 5 enable Cut and Copy only.
                MenuItems.addItem(menuBuilder, menuState, onAction, selectionManager, ToolbarAction.Cut, (flags and 4) == 4)
                MenuItems.addItem(menuBuilder, menuState, onAction, selectionManager, ToolbarAction.Copy, (flags and 1) == 1)
                MenuItems.addItem(menuBuilder, menuState, onAction, selectionManager, ToolbarAction.Paste, (flags and 2) == 2)
                MenuItems.addItem(menuBuilder, menuState, onAction, selectionManager, ToolbarAction.SelectAll, (flags and 8) == 8)
                MenuItems.addItem(menuBuilder, menuState, onAction, selectionManager, ToolbarAction.Autofill, (flags and 0x10) == 16)
                return Unit
            }
            else -> {
                // Any case number not handled above, including negative ones, runs this
                // dialog-close handler.
                val onClose = capture1 as Function0<*>
                val shouldDismiss = capture2 as Function0<*>?
                val selectionManager = capture3 as SelectionManager
                val listener = capture4 as SelectionListener
                val dialog = p1 as DialogHandle
                // onClose always runs first. The dialog is then closed unless shouldDismiss is
                // present and returns false, and a null shouldDismiss counts as true.
                onClose.invoke()
                if (if (shouldDismiss != null) shouldDismiss.invoke() as Boolean else true) {
                    dialog.close()
                }
                // The selection listener is removed whether or not the dialog was closed.
                selectionManager.removeListener(listener)
                return Unit
            }
        }
    }
}
