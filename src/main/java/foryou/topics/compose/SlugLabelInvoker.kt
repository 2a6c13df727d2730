package foryou.topics.compose

import app.identity.TagSectionAllTopicsUiCollection

/**
 * Forwards a selected topic's slug and label together with the title of [topic] and [index].
 */
class SlugLabelInvoker(
    val index: Int,
    val topic: TagSectionAllTopicsUiCollection,
    val callback: TopicSelectionForwarder
) : Function2<String, String, Unit> {
    override fun invoke(slug: String, label: String) {
        // Adds the section title and index, both fixed at construction, to the slug and label.
        callback(slug, label, topic.title, index)
    }
}
