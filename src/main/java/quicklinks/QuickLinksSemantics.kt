/*
 * The two accessibility settings that the quick links grid (QuickLinksGrid.kt) gives its nodes,
 * written from its calls: the Compose version in the build has neither.
 */
package quicklinks

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.isTraversalGroup

/** Whether accessibility services read the node; the grid's title sets true, its status dot false. */
val IsImportantForAccessibility = SemanticsPropertyKey<Boolean>("IsImportantForAccessibility")

/** Set only; a node set false is hidden from accessibility services. */
var SemanticsPropertyReceiver.isImportantForAccessibility: Boolean
    get() = throw UnsupportedOperationException("isImportantForAccessibility is set only")
    set(value) {
        set(IsImportantForAccessibility, value)
        if (!value) hideFromAccessibility()
    }

/** The grid is read as one group: its cards, each with its own description, in grid order. */
fun SemanticsPropertyReceiver.containerDescriptionReplacingChildren() {
    isTraversalGroup = true
}
