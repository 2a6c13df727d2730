/*
 * Suspend lambda of one argument, a continuation, with two branches chosen by caseIndex. Both
 * branches pass the resume value to ResultKt.throwOnFailure, which rethrows a failed Result. After
 * that, branch 0 completes with Unit and any other index completes with null.
 */
package app.compose.motion;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ScrollAreaSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
   public final int caseIndex;

   /**
    * Only create passes an arity here, and it always passes 1. Other callers may pass another
    * value.
    */
   public ScrollAreaSuspendLambda(int arity, int caseIndex, Continuation completion) {
      super(arity,completion);
      this.caseIndex=caseIndex;
   }

   public final Continuation create(Continuation completion) {
      // Any nonzero index becomes 1 in the copy, for example 5 becomes 1.
      switch (this.caseIndex) {
         case 0:
            return new ScrollAreaSuspendLambda(1, 0, completion);
         default:
            return new ScrollAreaSuspendLambda(1, 1, completion);
      }

   }
   /**
    * p1 must be a Continuation. In the nonzero branch the copy's result is discarded and null is
    * returned directly.
    */
   public final Object invoke(Object p1) {
      int caseIndex=this.caseIndex;
      Continuation completion=(Continuation)p1;
      switch(caseIndex) {
         case 0:
            return ((ScrollAreaSuspendLambda)this.create(completion)).invokeSuspend(Unit.INSTANCE);
         default:
            ((ScrollAreaSuspendLambda)this.create(completion)).invokeSuspend(Unit.INSTANCE);
            return null;
      }
   }
   public final Object invokeSuspend(Object object) {
      switch(this.caseIndex) {
         case 0:
            CoroutineSingletons cs=CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(object);
            return Unit.INSTANCE;
         default:
            cs=CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(object);
            return null;
      }

   }
}
