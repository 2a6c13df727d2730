/*
 * Modifier node that receives pointer events with a config and can be cancelled.
 */
package pointer;

import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.node.DelegatableNode;

public interface PointerEventHandler extends DelegatableNode {
    public void onPointerEvent(PointerEvent event, PointerEventPass tree);

    public void cancel();
}
