/*
 * Singleton modifier element that creates a FocusTargetPropertiesNode.
 */
package app.dispatch13

import androidx.compose.ui.platform.InspectorInfo
import app.ui.node.z0_2

internal object FocusTargetPropertiesElement : z0_2<FocusTargetPropertiesNode>() {
    override fun create(): FocusTargetPropertiesNode {
        return FocusTargetPropertiesNode()
    }

    /**
     * The body is empty because the element has no settings to push into an existing node.
     * Equality is by identity with a fixed hash.
     */
    override fun update(node: FocusTargetPropertiesNode) {
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return -659549572
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "FocusTargetProperties"
    }
}
