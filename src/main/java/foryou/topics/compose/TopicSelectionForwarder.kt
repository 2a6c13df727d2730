/*
 * Turns a topic selection into a SelectedTopicItem, shifting its position by the collection
 * offset.
 */
package foryou.topics.compose

import app.collections.SelectedTopicItem

class TopicSelectionForwarder(
    private val onSelected: (SelectedTopicItem) -> Unit,
    private val offset: Int
) : (String, String, String, Int) -> Unit {

    /**
     * With offset 2 and index 0, the selection is reported at position 3.
     */
    override fun invoke(
        id: String,
        label: String,
        collectionTitle: String,
        index: Int
    ) {
        // Position counts on from the collection's index in the list
        val selected = SelectedTopicItem(
            id,
            label,
            collectionTitle,
            offset + index + 1
        )
        onSelected(selected)
    }

}
