/*
 * A flow collector whose kind, fixed by the constructor used, either forwards values only when a
 * pager check passes, drops a number of leading values, or maps a list of feed items to article
 * blocks. Every kind sends its result to the same downstream collector.
 */
package app.pdfviewer.compose

import app.feed.FeedItem
import app.ui.node.ArticleBlockItem
import app.foryou.ForYouItemMapper
import app.foryou.work.ForYouWorkState
import kotlinx.coroutines.flow.FlowCollector
import kl.g0
import kotlin.jvm.internal.Ref

class FlowFilter private constructor(
    private val kind: Int,
    private val limit: Int,
    private val downstream: FlowCollector<Any?>,
    private val counter: Ref.IntRef?,
    private val pagerState: g0?,
    private val workState: ForYouWorkState?,
) : FlowCollector<Any?> {

    /**
     * The counter lives in a Ref so the skip count carries across emit calls.
     */
    constructor(counter: Ref.IntRef, limit: Int, downstream: FlowCollector<Any?>) : this(1, limit, downstream, counter, null, null)

    constructor(downstream: FlowCollector<Any?>, limit: Int, pagerState: g0) : this(0, limit, downstream, null, pagerState, null)

    constructor(downstream: FlowCollector<Any?>, workState: ForYouWorkState, limit: Int) : this(2, limit, downstream, null, null, workState)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val page = pagerState!!.q()
                // Values that arrive while pagerState.q() differs from limit are dropped, not
                // buffered.
                if (limit == page) {
                    downstream.emit(value)
                }
            }
            1 -> {
                // Skips the first `limit` values.
                val c = counter!!.element
                // With limit 2, the first two values only raise the counter to 2, and the third
                // value is the first one forwarded.
                if (c >= limit) {
                    downstream.emit(value)
                } else {
                    counter.element = c + 1
                }
            }
            else -> {
                val list = ArrayList<ArticleBlockItem>()
                @Suppress("UNCHECKED_CAST")
                (value as List<FeedItem>).forEachIndexed { index, item ->
                    val articleBlock = ForYouItemMapper.toArticleBlock(item, workState!!.sourceId, index, limit)
                    if (articleBlock != null) {
                        list.add(articleBlock)
                    }
                }
                // Items the mapper returns null for are dropped, but the indices still count them,
                // and an empty list is still emitted.
                downstream.emit(list)
            }
        }
    }
}
