/*
 * Modifier node that receives pointer events with a config and can be cancelled.
 */
package pointer;

import input.PointerConfig;

import node.ModifierNode;

public interface PointerEventHandler extends ModifierNode {
    public void onPointerEvent(PointerEvent event, PointerConfig tree);

    public void cancel();
}
