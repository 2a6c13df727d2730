/*
 * Is the modifier node that connects a TextInputServiceAdapter to the layout tree. On attach it
 * registers itself as the adapter's modifierNode, and on detach it clears that link, which decides
 * whether the adapter can launch sessions or reach the keyboard controller. It also records its
 * latest global layout coordinates in snapshot state, so readers of that state see position
 * changes.
 */
package app.handlers2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.platform.PlatformTextInputModifierNode
import app.coroutine.ScopeHolder
import fl.ComposeLogger
import app.coroutines4.EpisodeTeaserFlyTitleComposables

internal class TextInputModifierNode(
    var serviceAdapter: TextInputServiceAdapter,
    var legacyTextFieldState: EpisodeTeaserFlyTitleComposables,
    var textFieldSelectionManager: ScopeHolder,
) : Modifier.Node(),
    PlatformTextInputModifierNode,
    CompositionLocalConsumerModifierNode,
    GlobalPositionAwareModifierNode {

    /**
     * Latest layout coordinates of the node, updated in [onGloballyPositioned].
     */
    var textLayoutState: LayoutCoordinates? by mutableStateOf(null)

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        // Called after each global repositioning; writing snapshot state notifies anything that
        // read it.
        textLayoutState = coordinates
    }

    override fun onAttach() {
        val adapter = serviceAdapter
        // A node already registered with the adapter is only logged and then overwritten.
        if (adapter.modifierNode != null) {
            ComposeLogger.reportError("Expected textInputModifierNode to be null")
        }
        adapter.modifierNode = this
    }

    override fun onDetach() {
        // Clears the adapter's link to this node, which logs an error if the adapter held a
        // different one.
        serviceAdapter.detachModifier(this)
    }
}
