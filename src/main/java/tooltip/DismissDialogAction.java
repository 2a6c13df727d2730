/*
 * Wraps a handler so that invoking it both runs the action and launches a coroutine in scope that
 * works on the callback. Kind chooses the order of the two steps and which coroutine is launched.
 */
package tooltip;

import app.compose.ActionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import concurrent.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

// Runs the action and launches the dismiss coroutine, in an order that depends on kind.
public final class DismissDialogAction implements Function0 {

   public final int kind;
   public final Function0 action;
   public final CoroutineScope scope;
   public final ActionCallback callback;


   /**
    * Fixes kind 0, so the action runs before the launch. The other constructor takes kind
    * explicitly.
    */
   public DismissDialogAction(Function0 action, CoroutineScope scope, ActionCallback callback) {
      this.kind = 0;
      this.action = action;
      this.scope = scope;
      this.callback = callback;
   }


   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0: {
         // Running the action first means an exception from it prevents the launch.
         this.action.invoke();
         DismissDialogCoroutine coroutine = new DismissDialogCoroutine(this.callback, null, 0);
         CoroutineLauncher.launch(this.scope, null, null, coroutine, 3);
         return Unit.INSTANCE;
      }
      case 1: {
         // Launching first means an exception from the action still leaves the coroutine launched.
         DismissDialogCoroutine coroutine = new DismissDialogCoroutine(this.callback, null, 1);
         CoroutineLauncher.launch(this.scope, null, null, coroutine, 3);
         this.action.invoke();
         return Unit.INSTANCE;
      }
      default: {
         // Uses TaskDispatch instead of DismissDialogCoroutine, with the same launch arguments.
         TaskDispatch task = new TaskDispatch(this.callback, null, 1);
         CoroutineLauncher.launch(this.scope, null, null, task, 3);
         this.action.invoke();
         return Unit.INSTANCE;
      }
      }
   }


   public DismissDialogAction(CoroutineScope scope, Function0 action, ActionCallback callback, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.action = action;
      this.callback = callback;
   }
}
