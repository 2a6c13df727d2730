/*
 * Selection listener whose every callback returns without effect, so any event sent to it is
 * dropped.
 */
package app.buildqueue

class NoOpTrackListener : SelectionListener {
    override fun selectItem(sectionHeaderId: String, selected: Boolean) = Unit

    override fun setAllSelected(checked: Boolean) = Unit

    override fun deselectItem(teaserId: String, hide: Boolean) {
    }

    override fun setChecked(checked: Boolean) = Unit
}
