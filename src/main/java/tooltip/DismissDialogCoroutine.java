/*
 * Coroutine body that, when run, hands its start result to AppUtils.throwOnFailure and then calls
 * dismiss on the stored callback, returning Unit without suspending. invoke builds a fresh copy
 * through create and runs that copy, so each run works on its own instance. All three kinds behave
 * the same, and kind only carries over into copies.
 */
package tooltip;

import app.common2.AppUtils;
import app.compose.ActionCallback;
import coroutines.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Coroutine body that dismisses the callback's tooltip.
public final class DismissDialogCoroutine extends SuspendLambda implements Function2 {

   public final int kind;
   public final ActionCallback callback;


   public DismissDialogCoroutine(ActionCallback callback, Continuation continuation, int kind) {
      super(2, continuation);
      this.kind = kind;
      this.callback = callback;
   }


   @Override
   public final Continuation create(Object value, Continuation continuation) {
      switch(this.kind) {
      case 0:
         return new DismissDialogCoroutine(this.callback, continuation, 0);
      case 1:
         return new DismissDialogCoroutine(this.callback, continuation, 1);
      default:
         return new DismissDialogCoroutine(this.callback, continuation, 2);
      }
   }


   @Override
   public final Object invoke(Object scopeObj, Object continuationObj) {
      int kind = this.kind;
      CoroutineScope scope = (CoroutineScope)scopeObj;
      Continuation continuation = (Continuation)continuationObj;
      switch(kind) {
      case 0:
         // Runs on a new instance rather than on this one, passing Unit as the result that
         // invokeSuspend checks.
         return ((DismissDialogCoroutine)this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
      case 1:
         return ((DismissDialogCoroutine)this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
      default:
         return ((DismissDialogCoroutine)this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
      }
   }


   @Override
   public final Object invokeSuspend(Object result) {
      int kind = this.kind;
      ActionCallback callback = this.callback;
      switch(kind) {
      case 0: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // dismiss runs only if throwOnFailure returns normally for this result.
         AppUtils.throwOnFailure(result);
         callback.dismiss();
         return Unit.INSTANCE;
      }
      case 1: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         AppUtils.throwOnFailure(result);
         callback.dismiss();
         return Unit.INSTANCE;
      }
      default: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         AppUtils.throwOnFailure(result);
         callback.dismiss();
         return Unit.INSTANCE;
      }
      }
   }
}
