/*
 * Singleton modifier element whose create builds a FocusGroupNode and delegates it to a
 * FunctionalNode; update does nothing, and equality is identity with a fixed hash, so every use
 * counts as the same element.
 */
package androidx.compose.foundation

import androidx.compose.ui.platform.InspectorInfo
import focus.FunctionalNode
import node.ModifierNodeElement

internal object FocusGroupElement : ModifierNodeElement<FocusGroupNode>() {
    public override fun create(): FocusGroupNode = FocusGroupNode().apply {
        this.delegate(FunctionalNode(2, 10, null))
    }

    public override fun update(node: FocusGroupNode) {
    }

    public override fun hashCode(): Int = -1063782265

    public override fun equals(other: Any?): Boolean = other === this

    public override fun inspectableProperties(info: InspectorInfo) {
        info.name = "focusGroup"
    }
}
