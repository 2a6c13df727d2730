/*
 * Describes a modifier that carries up to two key callbacks, one for key events and one for
 * preview events. create builds a node holding both, and update copies them onto an existing node.
 */
package compose.keyinput

import android.view.KeyEvent
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal class OnKeyEventElement(
    val onKeyEvent: ((KeyEvent) -> Boolean)?,
    val onPreviewKeyEvent: ((KeyEvent) -> Boolean)?
) : ModifierNodeElement<OnKeyEventNode>() {

    override fun create() =
        OnKeyEventNode().also { node ->
            node.onKeyEvent = onKeyEvent
            node.onPreviewKeyEvent = onPreviewKeyEvent
        }

    override fun equals(
        other: Any?
    ) =
        when {
            this === other ->
                true

            other !is OnKeyEventElement -> false

            // Callbacks are compared by reference, so two separately created lambdas with the same
            // body make the elements unequal.
            onKeyEvent !== other.onKeyEvent ->
                false

            onPreviewKeyEvent !== other.onPreviewKeyEvent ->
                false

            else -> true
        }

    override fun hashCode() =
        31 * (onKeyEvent?.hashCode() ?: 0) + (onPreviewKeyEvent?.hashCode() ?: 0)

    /**
     * When both callbacks are set, name ends up as onPreviewKeyEvent because the second block
     * overwrites it, but both still appear in properties.
     */
    override fun InspectorInfo.inspectableProperties() {
        onKeyEvent?.let { value ->
            name = "onKeyEvent"
            properties["onKeyEvent"] = value
        }
        onPreviewKeyEvent?.let { value ->
            name = "onPreviewKeyEvent"
            properties["onPreviewKeyEvent"] = value
        }
    }

    override fun update(
        node: OnKeyEventNode
    ) {
        node.onKeyEvent = onKeyEvent
        node.onPreviewKeyEvent = onPreviewKeyEvent
    }
}
