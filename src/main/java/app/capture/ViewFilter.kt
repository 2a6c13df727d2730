/*
 * ViewNode predicate selected by mode: modes 0, 1 and 2 test bits 2, 1 and 4 of getViewKindFlags,
 * mode 3 checks whether the origin view is labelled, and every other mode tests bit 8.
 */
package app.capture

import ui.labels.ViewLabelHelper
import ui.labels.ViewNode

class ViewFilter(val mode: Int) : ViewFilterPredicate {

    override fun matches(view: ViewNode): Boolean =
        when (mode) {
            0 -> {
                (view.getViewKindFlags() and 2) != 0
            }
            1 -> {
                (view.getViewKindFlags() and 1) != 0
            }
            2 -> {
                (view.getViewKindFlags() and 4) != 0
            }
            // Gives false when originRef yields null or the label check throws, instead of failing
            // the whole match.
            3 -> runCatching {
                val originView = requireNotNull(view.originRef.get()) { "Origin View is null" }
                ViewLabelHelper.isLabelled(originView)
            }.getOrDefault(false)
            else -> {
                (view.getViewKindFlags() and 8) != 0
            }
        }

    companion object {
        val flagTwoFilter: ViewFilter = ViewFilter(0)
        val flagOneFilter: ViewFilter = ViewFilter(1)
        val flagFourFilter: ViewFilter = ViewFilter(2)
        val originViewFilter: ViewFilter = ViewFilter(3)
        val flagEightFilter: ViewFilter = ViewFilter(4)
    }
}
