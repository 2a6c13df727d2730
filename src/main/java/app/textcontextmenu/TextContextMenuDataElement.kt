/*
 * Modifier element that hands a menu-building callback to an ActionCallback node. create also
 * wires the new node through a DispatchFunction and a PreviewLambdas passed to app.anr.I0. update
 * only swaps the builder, so that wiring happens once per node.
 */
package app.textcontextmenu

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import app.dispatch23.DispatchFunction

internal class TextContextMenuDataElement(
    val builder: (receiver: TextContextMenuDataReference, resources: TextContextMenuResources) -> Unit,
) : ModifierNodeElement<ActionCallback>() {
    override fun create(): ActionCallback {
        val h = ActionCallback()
        h.builder = builder
        val h2 = DispatchFunction(h, 25)

        val h3 = PreviewLambdas()
        h3.handler = h2
        app.anr.I0(h3)
        return h
    }

    override fun update(node: ActionCallback) {
        node.let {
            it.builder = builder
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextContextMenuDataElement) return false
        // Compares by reference, so a freshly created lambda counts as a change and leads to
        // update even when it behaves the same.
        return this.builder === other.builder
    }

    override fun hashCode(): Int {
        return builder.hashCode()
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "addTextContextMenuDataComponentsWithResources"
        properties["builder"] = builder
    }
}
