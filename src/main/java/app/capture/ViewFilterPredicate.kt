/*
 * A test on one node of a captured view tree: the filters that pick which views a capture masks
 * or keeps (ViewFilter, CompositeViewFilter) answer it.
 */
package app.capture

import ui.labels.ViewNode

fun interface ViewFilterPredicate {
    fun matches(view: ViewNode): Boolean
}
