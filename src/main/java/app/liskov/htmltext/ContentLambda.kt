package app.liskov.htmltext

import ads.isVisibleInWindow
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import forYou.topics.SelectedTopicItem

/**
 * Lambda used in three places. Kinds 0 and 1 forward to [isVisible] and [isVisibleInWindow];
 * any other kind reports the selected topic with a one-based position.
 */
class ContentLambda(
    private val index: Int,
    private val kind: Int,
    private val onSelect: (Any?) -> Unit
) : (Any?, Any?, Any?) -> Any? {
    /**
     * This constructor fixes kind 2, the topic selection.
     */
    constructor(onSelect: (Any?) -> Unit, index: Int) : this(index, 2, onSelect)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        if(kind == 0) {
            return isVisible(index, onSelect, p1 as Modifier, p2 as Composer, p3 as Int)
        } else if(kind == 1) {
            return isVisibleInWindow(index, onSelect, p1 as Modifier, p2 as Composer, p3 as Int)
        } else {
            val id = p1 as String
            val label = p2 as String
            val collectionTitle = p3 as String
            // The position is one-based, so index 0 is reported as 1. The result is always Unit.
            return onSelect(SelectedTopicItem(index + 1, id, label, collectionTitle)).let {}
        }
    }
}
