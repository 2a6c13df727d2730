/*
 * Describes the modifier element that creates a TextInputModifierNode and moves an existing node
 * onto new adapter, state and selection-manager values when the element changes. Its update keeps
 * the rule that an adapter points at most one attached node.
 */
package app.handlers2

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import app.coroutine.ScopeHolder
import fl.ComposeLogger
import app.coroutines4.EpisodeTeaserFlyTitleComposables

internal data class LegacyAdaptingPlatformTextInputModifier(
    val serviceAdapter: TextInputServiceAdapter,
    val legacyTextFieldState: EpisodeTeaserFlyTitleComposables,
    val textFieldSelectionManager: ScopeHolder
) : ModifierNodeElement<TextInputModifierNode>() {

    override fun create(): TextInputModifierNode {
        return TextInputModifierNode(
            serviceAdapter,
            legacyTextFieldState,
            textFieldSelectionManager
        )
    }

    /**
     * When attached, the old adapter is disposed and released before the swap, so its job is
     * cancelled and it stops pointing at this node.
     */
    override fun update(node: TextInputModifierNode) {
        if (node.isAttached) {
            node.serviceAdapter.dispose()
            node.serviceAdapter.detachModifier(node)
        }
        node.serviceAdapter = serviceAdapter
        if (node.isAttached) {
            val adapter = node.serviceAdapter
            // A node already held by the new adapter is only logged and then replaced.
            if (adapter.modifierNode != null) {
                ComposeLogger.reportError("Expected textInputModifierNode to be null")
            }
            adapter.modifierNode = node
        }
        node.legacyTextFieldState = legacyTextFieldState
        node.textFieldSelectionManager = textFieldSelectionManager
    }

    override fun InspectorInfo.inspectableProperties() {
        // NoInspectorInfo
    }
}
