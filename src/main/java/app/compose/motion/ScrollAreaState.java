/*
 * Concrete ScrollStateBase with no members of its own, so all behaviour comes from the superclass.
 */
package app.compose.motion;

import androidx.compose.runtime.State;
import androidx.compose.ui.unit.LayoutDirection;
import app.dispatch2.ActionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class ScrollAreaState extends ScrollStateBase {
   /**
    * All eight arguments are passed to the superclass unchanged and in the same order.
    */
   public ScrollAreaState(ActionHandler coroutineScope, CoroutineScope coroutineScope2, State state, float f, AbsolutePixelPadding absolutePixelPadding, ScrollController scrollController, LayoutDirection layoutDirection, Function2 function2) {
      super(coroutineScope, coroutineScope2, state, f, absolutePixelPadding, scrollController, layoutDirection, function2);
   }
}
