/*
 * A QueueEventSink that ignores every event; it is passed to the preview app bar and the preview
 * screen.
 */
package app.buildqueue

class EmptyBuildQueueCallbacks : QueueEventSink {
    override fun setEnabled(enabled: Boolean) {}
    override fun setOptionSelected(teaserId: String, selected: Boolean) {}
    override fun setOptionChecked(sectionHeaderId: String, checked: Boolean) {}
    override fun setExpanded(expanded: Boolean) {}
}
