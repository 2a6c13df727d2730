/*
 * Acts as a pointer-input handler: when run, it passes its scope to
 * InfoContentLambda.process$default together with a DispatchFunction1 built from the visible and
 * expanded flags and the onTap callback. It returns the coroutine suspension marker while that
 * call is suspended, and Unit once the call finishes.
 */
package player.chapters;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.calendar2.InfoContentLambda;
import app.ui.compose.DispatchFunction1;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class GestureHandler implements PointerInputEventHandler {
   public final boolean visible;
   public final boolean expanded;
   public final Function1 onTap;

   public GestureHandler(Function1 onTap, boolean visible, boolean expanded) {
      this.visible = visible;
      this.expanded = expanded;
      this.onTap = onTap;
   }

   @Override
   public final Object invoke(PointerInputScope scope, Continuation continuation) {
      // A new DispatchFunction1 is built on each invoke, but the fields it reads are final, so
      // every run captures the same values.
      Object result = InfoContentLambda.process$default(scope, null, new DispatchFunction1(this.visible, this.expanded, this.onTap, 1), continuation, 7);
      // Pass suspension through; otherwise the gesture handling has finished.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
