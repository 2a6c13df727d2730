/*
 * Creates and updates a TextContextMenuDataNode that carries a builder function. Equality and
 * hashing use the builder's identity, so passing a new lambda instance makes the two elements
 * unequal, while passing the same instance makes them equal.
 */
package app.contextmenu

import androidx.compose.ui.platform.InspectorInfo
import app.settings.SettingsLambda
import app.ui.node.z0_2

internal class TextContextMenuDataElement(
    private val builder: Function2<*, *, *>
) : z0_2<TextContextMenuDataNode>() {
    override fun create(): TextContextMenuDataNode {
        val node = TextContextMenuDataNode()
        node.builder = builder
        val executionContext = ExecutionContext()
        // The context block wraps the node itself. It is set only here, because update swaps just
        // the builder, so this wiring lasts for the node's whole life.
        executionContext.block = SettingsLambda(node, 18)
        node.setExecutionContext(executionContext)
        return node
    }

    override fun equals(other: Any?): Boolean =
        this === other ||
        (other is TextContextMenuDataElement && builder === other.builder)

    override fun hashCode(): Int = builder.hashCode()

    override fun InspectorInfo.inspectableProperties() {
        name = "addTextContextMenuDataComponentsWithResources"
        properties["builder"] = builder
    }

    override fun update(node: TextContextMenuDataNode) {
        node.builder = builder
    }
}
