/*
 * Acts as a single function object whose behavior depends on kind. Kinds 0 and 1 forward arguments
 * as view model actions, and every other kind produces a state copy.
 */
package app.collections

class AllTopicsCallback(
    private val kind: Int,
    private val owner: AllTopicsViewModel,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 expects a SelectedTopicItem and kind 1 expects an Int. Any other argument
                // type throws ClassCastException.
                val topicItem = p1 as SelectedTopicItem
                owner.dispatchAction(
                    AllTopicsAction.SelectTopic(
                        topicItem = topicItem,
                    ),
                )
                return Unit
            }

            1 -> {
                owner.dispatchAction(
                    SelectTab(p1 as Int),
                )
                return Unit
            }

            else -> {
                // The argument only has to be an AllTopicsState. The copy is built from the
                // owner's current state, with a snackbar of the pending selection.
                p1 as AllTopicsState
                return owner.state.value.copy(
                    snackbarTopics = TabContent.UpdateSnackbarTopics(
                        tags = extractValues(owner.selectedTopics),
                    ),
                )
            }
        }
    }
}
