/*
 * Singleton modifier element that creates a fresh FocusTargetNode for each use.
 */
package app.dispatch13

import androidx.compose.ui.platform.InspectorInfo
import app.ui.node.z0_2

internal object FocusTargetInteropElement : z0_2<FocusTargetNode>() {
    override fun create(): FocusTargetNode {
        return FocusTargetNode()
    }

    /**
     * There is nothing to copy, because the element has no fields and every instance equals only
     * itself.
     */
    override fun update(node: FocusTargetNode) {
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return 1019320052
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "focusTargetInterop"
    }
}
