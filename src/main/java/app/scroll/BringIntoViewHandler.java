package app.scroll;

import kotlin.jvm.functions.Function0;

import layout.LayoutCoordinates;

import node.NodeRef;

import kotlin.coroutines.Continuation;

public interface BringIntoViewHandler extends NodeRef {
    /**
     * Suspend-style call. The Continuation receives the result when the call suspends.
     */
    Object bringIntoView(LayoutCoordinates layoutCoordinates, Function0 function0, Continuation continuation);
}
