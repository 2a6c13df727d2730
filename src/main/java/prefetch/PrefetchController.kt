/*
 * Holds a deque of page events plus a layout state cache. handleEvent folds incoming navigation
 * and cache events into them, and collectRequests turns the result into one request. Only the
 * no-argument constructor sets up the deque and LayoutCache that both methods cast to; the other
 * constructors store a key string or a list of states in the same fields.
 */
package prefetch

import errors.ErrorReporter
import events.ActionBarState
import events.ArticleEvent
import events.BookmarkPreviews
import events.ChapterState
import events.CloseMenuEvent
import events.ColumnKt
import events.DefaultLoadState
import events.Key
import events.NavigationType
import layoutcache.LayoutCache
import lazylayout.PrefetchOwner

/**
 * Queues incoming page events together with the latest states and
 * rebuilds them into events on request.
 */
class PrefetchController {
    /**
     * The type depends on the constructor: a String, an ArrayDeque of pages, or a list of states.
     */
    @JvmField
    val pendingEvents: Any
    /**
     * Null, a LayoutCache, or an array sized to the state list.
     */
    @JvmField
    var cache: Any? = null
    @JvmField
    var anchorIndex = 0
    @JvmField
    var offset = 0
    @JvmField
    var active = false
    @JvmField
    var pendingKey: Any? = null

    constructor(key: String) {
        anchorIndex = 0
        offset = 0
        active = true
        pendingEvents = key
    }

    constructor() {
        pendingEvents = ArrayDeque<Any?>()
        // active stays false here, so collectRequests returns nothing until the first handleEvent.
        cache = LayoutCache(12)
    }

    constructor(key: PrefetchOwner, preloadUpdates: List<*>) {
        pendingKey = key
        pendingEvents = preloadUpdates
        cache = arrayOfNulls<List<*>>(preloadUpdates.size)
        // An empty list is reported, but the controller is still built.
        if (preloadUpdates.isEmpty()) {
            ErrorReporter.report("NestedPrefetchController shouldn't be created with no states")
        }
    }

    fun handleEvent(event: ColumnKt) {
        @Suppress("UNCHECKED_CAST")
        val pages = pendingEvents as ArrayDeque<Any?>
        val states = cache as LayoutCache
        active = true
        when (event) {
            is ChapterState -> {
                event.previewedCacheData?.let { states.update(it) }
                event.scrollTarget?.let { pendingKey = it }
                pages.clear()
                offset = 0
                anchorIndex = 0
                // A chapter replaces the queue with one page at offset and anchor 0.
                pages.add(ActionBarState(0, event.items))
            }

            is ArticleEvent -> {
                states.update(event.cachedView)
                pendingKey = event.initialScrollTarget
                when (event.navigationType) {
                    NavigationType.INITIAL_VIEW -> {
                        pages.clear()
                        offset = event.offset
                        anchorIndex = event.anchorIndex
                        pages.addAll(event.chapterEvents)
                    }

                    // Only anchorIndex changes; e.g. queue [C] with incoming [A, B] becomes [A, B,
                    // C].
                    NavigationType.PREVIOUS -> {
                        anchorIndex = event.anchorIndex
                        // prepend while keeping the order of the incoming list
                        event.chapterEvents.indices.reversed().forEach { index ->
                            pages.addFirst(event.chapterEvents[index])
                        }
                    }

                    // Only offset changes; e.g. [A, B] with incoming [C] becomes [A, B, C].
                    NavigationType.NEXT -> {
                        offset = event.offset
                        pages.addAll(event.chapterEvents)
                    }

                    else -> {}
                }
            }

            is BookmarkPreviews -> {
                states.update(event.content)
                pendingKey = event.key
            }

            is CloseMenuEvent -> {
                states.set(null, DefaultLoadState)
                throw NullPointerException()
            }

            else -> {}
        }
    }

    fun collectRequests(): List<ColumnKt> {
        val pages = pendingEvents as ArrayDeque<*>
        if (!active) return emptyList()
        // The queue is not drained, so repeated calls rebuild the same request.
        val requests = mutableListOf<ColumnKt>()
        val cacheData = (cache as LayoutCache).snapshot()
        // A non-empty queue yields one ArticleEvent from a copy of its pages, and an empty one
        // yields one BookmarkPreviews; either carries the cache snapshot and pendingKey.
        if (pages.isNotEmpty()) {
            requests += ArticleEvent.create(
                pages.toList(),
                anchorIndex,
                offset,
                cacheData,
                pendingKey as Key?
            )
        } else {
            requests += BookmarkPreviews(cacheData, pendingKey as Key?)
        }
        return requests
    }
}
