/*
 * A delegatable Compose node that exposes bringIntoView as a suspending call taking layout
 * coordinates and a Function0.
 */
package app.scroll;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.DelegatableNode;

import kotlin.coroutines.Continuation;

public interface BringIntoViewHandler extends DelegatableNode {
    Object bringIntoView(LayoutCoordinates layoutCoordinates, Function0 function0, Continuation continuation);
}
