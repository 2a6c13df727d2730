/*
 * Suspend lambda of arity 2 that takes a coroutine scope and a continuation. caseIndex picks a
 * branch, and every branch does the same work: it hands the resume value to
 * AppCompatDelegateBase.throwIfFailed and then completes with Unit. EffectDisposer launches it
 * with caseIndex 0 and a scroll state holder. Each call to invoke builds a fresh copy through
 * create and runs that copy rather than this instance.
 */
package app.compose.motion;

import app.core.AppCompatDelegateBase;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import scrolling.ScrollStateHolder;

public final class PaddingUpdateLambda extends SuspendLambda implements Function2 {
   /**
    * Any value other than 0, 1 or 2 takes the default branch, and create turns it into 3. For
    * example, index 7 gives a copy with index 3, which behaves the same way.
    */
   public final int caseIndex;
   public final ScrollStateHolder scrollState;

   public PaddingUpdateLambda(ScrollStateHolder scrollStateHolder, Continuation completion, int caseIndex) {
      // An arity of 2 matches the two parameters of invoke.
      super(2, completion);
      this.caseIndex=caseIndex;
      this.scrollState=scrollStateHolder;
   }

   /**
    * The scope argument is ignored. The copy keeps the same holder and takes the given completion.
    */
   public final Continuation create(Object value, Continuation completion) {
      switch (this.caseIndex) {
         case 0:
            return new PaddingUpdateLambda(this.scrollState, completion,0);
         case 1:
            return new PaddingUpdateLambda(this.scrollState, completion,1);
         case 2:
            return new PaddingUpdateLambda(this.scrollState, completion,2);
         default:
            return new PaddingUpdateLambda(this.scrollState, completion,3);
      }

   }
   /**
    * p1 must be a CoroutineScope and p2 a Continuation, or the casts throw ClassCastException.
    */
   public final Object invoke(Object p1, Object p2) {
      int caseIndex=this.caseIndex;
      CoroutineScope c=(CoroutineScope)p1;
      Continuation completion=(Continuation)p2;
      switch(caseIndex) {
         case 0:
            return ((PaddingUpdateLambda)this.create(c,completion)).invokeSuspend(Unit.INSTANCE);
         case 1:
            return ((PaddingUpdateLambda)this.create(c,completion)).invokeSuspend(Unit.INSTANCE);
         case 2:
            return ((PaddingUpdateLambda)this.create(c,completion)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((PaddingUpdateLambda)this.create(c,completion)).invokeSuspend(Unit.INSTANCE);
      }
   }
   /**
    * The branch result does not depend on scrollState. Control returns from throwIfFailed to the
    * Unit return only if that call does not throw.
    */
   public final Object invokeSuspend(Object object) {
      switch(this.caseIndex) {
         case 0:
            CoroutineSingletons cs=CoroutineSingletons.COROUTINE_SUSPENDED;
            AppCompatDelegateBase.throwIfFailed(object);
            return Unit.INSTANCE;
         case 1:
            cs=CoroutineSingletons.COROUTINE_SUSPENDED;
            AppCompatDelegateBase.throwIfFailed(object);
            return Unit.INSTANCE;
         case 2:
            cs=CoroutineSingletons.COROUTINE_SUSPENDED;
            AppCompatDelegateBase.throwIfFailed(object);
            return Unit.INSTANCE;
         default:
            cs=CoroutineSingletons.COROUTINE_SUSPENDED;
            AppCompatDelegateBase.throwIfFailed(object);
            return Unit.INSTANCE;
      }

   }

}
