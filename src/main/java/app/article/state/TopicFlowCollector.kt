/*
 * Collects paged topic content and re-emits it after passing it through a chain of SyncWorker
 * transforms, chosen by includeAll.
 */
package app.article.state

import app.coroutine.work.PagedContent
import app.coroutine.work.ResultMapper
import app.coroutine.work.SyncWorker
import app.coroutine.work.TopicItemsFilter
import app.coroutine.work.TopicTitleFilter
import kotlinx.coroutines.flow.FlowCollector
import topic.Topic

internal class TopicFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val includeAll: Boolean,
    private val owner: TopicViewModel,
    private val request: Topic,
    private val maxItems: Int,
) : FlowCollector<Any?> {
    

    override suspend fun emit(value: Any?) {
        // Each emitted value must be a non-null PagedContent; anything else throws on this cast.
        val nonNullValue = value as PagedContent<*>
        val topicTitle = request.title
        
        val filteredFlow = if (includeAll) {
            // The set and list are made fresh for each emission. The same list instance feeds both
            // TopicItemsFilter and ResultMapper, so counts from one page never carry into the
            // next.
            val set = mutableSetOf<Any?>()
            val list = ArrayList<Any?>()
            
            val step1 = SyncWorker.transformWith(
                nonNullValue,
                TopicListCollector(request, owner, 1)
            )
            val step2 = SyncWorker.combineFlow(
                step1,
                TopicItemsFilter(owner, topicTitle, maxItems, set, list)
            )
            val step3 = SyncWorker.transformWith(
                step2,
                ResultMapper(list)
            )
            step3
        } else {
            val step1 = SyncWorker.transformWith(
                nonNullValue,
                TopicListCollector(request, owner, 0)
            )
            val step2 = SyncWorker.combineFlow(
                step1,
                TopicTitleFilter(owner, topicTitle)
            )
            step2
        }
        
        downstream.emit(filteredFlow)
    }
}
