/*
 * Adapts a two-string selection callback into onSelect by appending the captured topic section id
 * and source id.
 */
package feature.foryou.topics

import app.topic.TopicSection

internal class TopicSelectionHandler(
    private val sourceId: Int,
    private val onSelect: TopicSelectionHandler2,
    private val topicInfo: TopicSection,
) : (String, String) -> Unit {
    override fun invoke(slug: String, label: String) {
        onSelect(slug, label, topicInfo.id, sourceId)
    }
}
