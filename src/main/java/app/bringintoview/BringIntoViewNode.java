/*
 * A modifier node that answers bring-into-view requests by running a GiftingCoroutine inside a
 * coroutine scope. It must be placed at least once before it can help: onPlaced sets layoutReady,
 * and the static rect helper returns null until that flag is set and the node is attached. The
 * helper moves a caller's rect into this node's coordinates by shifting it by the caller's
 * top-left offset.
 */
package app.bringintoview;

import kotlin.coroutines.Continuation;

import app.diagnostics4.DispatchingAction;

import geometry.Rect;

import gifting.GiftingCoroutine;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import layout.LayoutCoordinates;

import modifier.ModifierNode;

import node.LayoutPlacedListener;
import node.NodeChainUtils;
import node.NodeCoordinator;

import scope.CoroutineLauncher;

import app.scroll.BringIntoViewHandler;

import sync.BringIntoViewRequester;

public final class BringIntoViewNode extends ModifierNode implements BringIntoViewHandler, LayoutPlacedListener {
    public BringIntoViewRequester requester;
    /**
     * Only onPlaced writes this field, and it always sets it to true, so it stays true after the
     * first placement.
     */
    public boolean layoutReady;

    @Override // modifier.ModifierNode
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    // The caller's rect moved into this node's coordinates; null while detached, not yet placed or without a rect.
    public static final Rect computeBringIntoViewRect(BringIntoViewNode bringIntoViewNode, NodeCoordinator nodeCoordinator, DispatchingAction dispatchingAction) {
        if (bringIntoViewNode.isAttached() && bringIntoViewNode.layoutReady) {
            NodeCoordinator coordinates = NodeChainUtils.requireCoordinator(bringIntoViewNode);
            // A detached caller is treated as no caller, so the method returns null instead of
            // measuring against it.
            if (!nodeCoordinator.isAttached()) {
                nodeCoordinator = null;
            }
            if (nodeCoordinator != null) {
                Rect rect = (Rect) dispatchingAction.invoke();
                if (rect != null) {
                    // localBoundingBoxOf gives the caller's box in this node's space, and its
                    // top-left shifts the rect. For example, a rect 0,0,10,10 from a caller whose
                    // top-left is 5,20 becomes 5,20,15,30.
                    return rect.translate_k_4lQ0M(coordinates.localBoundingBoxOf(nodeCoordinator, false).getTopLeft());
                }
            }
        }
        return null;
    }

    @Override // node.LayoutPlacedListener
    public final void onPlaced(LayoutCoordinates layoutCoordinates) {
        this.layoutReady = true;
    }

    @Override // app.scroll.BringIntoViewHandler
    public final Object bringIntoView(LayoutCoordinates layoutCoordinates, Function0 function0, Continuation continuation) {
        Object result = CoroutineLauncher.coroutineScope(new GiftingCoroutine(this, (NodeCoordinator)layoutCoordinates, (DispatchingAction)function0, new androidx.compose.runtime.composer.gapbuffer.changelist.b_2(17, this, (NodeCoordinator)layoutCoordinates, (DispatchingAction)function0), null, 2), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
