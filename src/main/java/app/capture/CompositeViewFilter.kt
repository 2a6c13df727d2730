/*
 * Combines predicates with OR; an empty set never matches any view.
 */
package app.capture

import ui.labels.ViewNode

class CompositeViewFilter(filters: Set<ViewFilterPredicate>) : ViewFilterPredicate {
    val filters = filters.toMutableSet()

    override fun matches(view: ViewNode): Boolean = filters.any { it.matches(view) }
}
