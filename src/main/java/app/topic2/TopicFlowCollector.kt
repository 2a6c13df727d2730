/*
 * Flow collector that transforms each emitted value before passing it downstream. Both paths first
 * apply a TopicItemFilter built from the topic request. With filtering enabled, FollowedFilter
 * receives the content id, the position and a fresh set and list. CollectedItemsTransform is then
 * given that same list. Otherwise FeedItemTransform is applied with the content id.
 */
package app.topic2

import java.util.ArrayList
import java.util.LinkedHashSet

import feed.FeedItemTransform
import topicdata.TopicRequest

import kotlinx.coroutines.flow.FlowCollector

import app.collections3.r1

class TopicFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val enableFilter: Boolean,
    private val owner: TopicViewModel,
    private val topicRequest: TopicRequest,
    private val position: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val it = value as r1
        // With filtering enabled the followed items are collected while the page data is transformed.
        val result = if (enableFilter) {
            val contentId = topicRequest.contentId
            // Created anew on every emit, so nothing collected carries over from one emitted value
            // to the next.
            val tempCompanyGroups = LinkedHashSet<Any?>()
            val viewModel = ArrayList<Any?>()
            val list = vu.x_2.i(
                vu.x_2.g(vu.x_2.i(
                it,
                TopicItemFilter(topicRequest, owner, null, 1)),
                FollowedFilter(owner, contentId, position, tempCompanyGroups, viewModel, null)),
                CollectedItemsTransform(viewModel, null, 0))
            list
        } else {
            val contentId = topicRequest.contentId
            vu.x_2.g(vu.x_2.i(
                it,
                TopicItemFilter(topicRequest, owner, null, 0)),
                FeedItemTransform(21, owner, contentId, null))
        }
        downstream.emit(result)
    }
}
