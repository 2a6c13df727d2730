/*
 * Compose modifier element that builds a StylusHandwritingNode holding a callback. When it is
 * recomposed with a different callback, it reassigns the callback on the existing node instead of
 * recreating it, and equality decides which of these happens.
 */
package app.ui.stylus

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.node.ModifierNodeElement

private class StylusHandwritingElement(
    val onHandwritingSlopExceeded: () -> Unit,
) : ModifierNodeElement<StylusHandwritingNode>() {

    override fun create() = StylusHandwritingNode(onHandwritingSlopExceeded)

    override fun update(node: StylusHandwritingNode) {
        node.onHandwritingSlopExceeded = onHandwritingSlopExceeded
    }

    override fun hashCode(): Int = onHandwritingSlopExceeded.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StylusHandwritingElement) return false
        // Lambdas compare by identity here, so a new lambda instance on each recomposition counts
        // as a change and triggers update.
        return onHandwritingSlopExceeded === other.onHandwritingSlopExceeded
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "stylusHandwriting"
        properties["onHandwritingSlopExceeded"] = onHandwritingSlopExceeded
    }
}
