/*
 * Modifier element holding a z-index float, copied onto a ZIndexNode on creation and again on each
 * update.
 */
package modifier

import androidx.compose.ui.platform.InspectorInfo
import nodes.ModifierNodeElement

public class ZIndexElement(zIndex: Float) : ModifierNodeElement<ZIndexNode>() {
    public val zIndex: Float = zIndex

    override fun create(): ZIndexNode =
        ZIndexNode().apply {
            this.zIndex = this@ZIndexElement.zIndex
        }

    override fun update(node: ZIndexNode) {
        node.zIndex = zIndex
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "zIndex"
        properties["zIndex"] = zIndex
    }

    override fun hashCode(): Int = zIndex.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? ZIndexElement ?: return false
        // compareTo treats NaN as equal to NaN and 0f as different from -0f, matching
        // Float.hashCode, so equal elements always hash alike.
        return zIndex.compareTo(otherElement.zIndex) == 0
    }

    override fun toString(): String = "ZIndexElement(zIndex=$zIndex)"
}
