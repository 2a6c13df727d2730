/*
 * A modifier element that creates a NestedScrollNode and updates it with a connection and an
 * optional coordinator. Compose calls update only when equals reports a change, and equals and
 * hashCode compare both fields. Update first detaches the node from its old coordinator, then
 * picks the coordinator, then wires it up if the node is attached.
 */
package app.nestedscroll

import androidx.compose.ui.platform.InspectorInfo
import app.modifier.ModifierNodeElement

internal class NestedScrollElement(
    val connection: NestedScrollConnection,
    val dispatcher: NestedScrollCoordinator?
) : ModifierNodeElement<NestedScrollNode>() {

    override fun create(): NestedScrollNode = NestedScrollNode(connection, dispatcher)

    override fun InspectorInfo.inspectableProperties() {
        name = "nestedScroll"
        properties["connection"] = connection
        properties["dispatcher"] = dispatcher
    }

    override fun update(node: NestedScrollNode) {
        node.connection = connection
        // The parent is cleared only while it still points at this node, so a coordinator already
        // bound to another node keeps that node.
        if (node.coordinator.parent === node) {
            node.coordinator.parent = null
        }
        when (dispatcher) {
            // A null dispatcher gives the node a new private coordinator, and the same instance is
            // kept as is.
            null -> node.coordinator = NestedScrollCoordinator()
            node.coordinator -> Unit
            else -> node.coordinator = dispatcher
        }
        if (node.isAttached) {
            node.coordinator.apply {
                parent = node
                fallback = null
                // The cached scope is cleared so it is read again through the kind 1 provider
                // installed next.
                node.cachedScope = null
                scopeProvider = DispatchLambda(node, 1)
                coroutineScope = node.coroutineScope
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is NestedScrollElement) return false
        if (other.connection != connection) return false
        if (other.dispatcher != dispatcher) return false
        return true
    }

    override fun hashCode(): Int {
        var result = connection.hashCode()
        result = 31 * result + (dispatcher?.hashCode() ?: 0)
        return result
    }
}
