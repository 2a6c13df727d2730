/*
 * Contract for a Compose node that receives each pointer event together with its dispatch pass,
 * and is told when to reset.
 */
package app.input;

import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.node.DelegatableNode;

public interface PointerEventHandler extends DelegatableNode {
    void onPointerEvent(PointerEvent pointerEvent, PointerEventPass syncMode);

    void onReset();
}
