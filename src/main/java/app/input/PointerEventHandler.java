package app.input;

import node.NodeRef;

import pointer.SyncMode;

/**
 * Node-attached receiver for pointer events with their sync mode, plus a reset hook.
 */
public interface PointerEventHandler extends NodeRef {
    void onPointerEvent(PointerEvent pointerEvent, SyncMode syncMode);

    void onReset();
}
