/*
 * Modifier element whose create builds a node for the requester and whose update gives an existing
 * node the current requester through setRequester, which moves its registration.
 */
package app.bringintoview

import androidx.compose.ui.platform.InspectorInfo
import node.ModifierNodeElement

internal class BringIntoViewRequesterElement(
    val requester: BringIntoViewRequester
) : ModifierNodeElement<BringIntoViewRequesterNode>() {
    override fun create(): BringIntoViewRequesterNode {
        return BringIntoViewRequesterNode(requester)
    }

    override fun update(node: BringIntoViewRequesterNode) {
        node.setRequester(requester)
    }

    override fun hashCode(): Int = requester.hashCode()

    /**
     * Equality and hashing both depend only on the requester, so two elements holding the same
     * requester count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is BringIntoViewRequesterElement &&
                requester == other.requester
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "bringIntoViewRequester"
        properties["bringIntoViewRequester"] = requester
    }
}
