/*
 * Modifier element that carries a CompositionLocalMap to a CompositionLocalMapNode. create copies
 * the map onto a fresh node; update replaces it on an existing node and also passes it to that
 * node's layout node.
 */
package modifier

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.platform.InspectorInfo
import nodes.ModifierNodeElement
import nodes.requireLayoutNode

public class CompositionLocalMapInjectionElement(compositionLocals: CompositionLocalMap) : ModifierNodeElement<CompositionLocalMapNode>() {
    public val compositionLocals: CompositionLocalMap = compositionLocals

    override fun create(): CompositionLocalMapNode =
        CompositionLocalMapNode().apply {
            this.compositionLocals = this@CompositionLocalMapInjectionElement.compositionLocals
        }

    /**
     * The layout node is given the map only here, on update, and not when a node is first created.
     */
    override fun update(node: CompositionLocalMapNode) {
        node.compositionLocals = compositionLocals
        node.requireLayoutNode().updateCompositionLocalMap(compositionLocals)
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "<Injected CompositionLocalMap>"
    }

    /**
     * Equality and hash depend only on the map, so two elements holding equal maps count as the
     * same.
     */
    override fun hashCode(): Int = compositionLocals.hashCode()

    override fun equals(other: Any?): Boolean =
        other is CompositionLocalMapInjectionElement && other.compositionLocals == compositionLocals
}
