/*
 * Selection listener whose every callback returns without effect, so any event sent to it is
 * dropped.
 */
package app.buildqueue

class NoOpTrackListener : SelectionListener {
    override fun onSectionHeaderSelected(sectionHeaderId: String, selected: Boolean) = Unit

    override fun setAllSelected(checked: Boolean) = Unit

    override fun onTeaserSelected(teaserId: String, hide: Boolean) {
    }

    override fun onBuildQueue(checked: Boolean) = Unit
}
