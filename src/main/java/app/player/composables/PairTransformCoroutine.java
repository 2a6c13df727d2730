/*
 * A suspend lambda that takes two Segment values and passes their value fields to a wrapped
 * Function2, returning Unit without suspending. invoke builds a fresh instance with the same block
 * and mode, stores both segments on it, then runs invokeSuspend directly with Unit. The two modes
 * behave identically. The leftState and rightState fields carry the segments from invoke into
 * invokeSuspend.
 */
package app.player.composables;

import segment.Segment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class PairTransformCoroutine extends ff1.i_2 implements Function4 {
   public final Function2 block;
   public final int mode;
   public Segment leftState;
   public Segment rightState;

   public PairTransformCoroutine(Function2 block, df1.a_2 completion, int mode) {
      this.mode = mode;
      this.block = block;
      // Arity 4 matches Function4: a scope, two segments and the continuation.
      super(4, completion);
   }

   @Override
   public final Object invoke(Object scope, Object left, Object right, Object completion) {
      Segment leftSegment = (Segment)left;
      Segment rightSegment = (Segment)right;
      df1.a_2 continuation = (df1.a_2)completion;
      Object result;
      switch(this.mode) {
      case 0:
         PairTransformCoroutine first = new PairTransformCoroutine(this.block, continuation, 0);
         first.leftState = leftSegment;
         first.rightState = rightSegment;
         result = first.invokeSuspend(Unit.INSTANCE);
         break;
      default:
         PairTransformCoroutine other = new PairTransformCoroutine(this.block, continuation, 1);
         other.leftState = leftSegment;
         other.rightState = rightSegment;
         result = other.invokeSuspend(Unit.INSTANCE);
      }

      return result;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.mode) {
      case 0: {
         Segment left = this.leftState;
         Segment right = this.rightState;
         ef1.a_2 suspended = ef1.a_2.COROUTINE_SUSPENDED;
         qc1.a_2.r0(result);
         // Reads the value fields of both stored segments, so a null segment would throw here;
         // invoke always sets both before calling this.
         this.block.invoke(left.value, right.value);
         return Unit.INSTANCE;
      }
      default: {
         Segment left = this.leftState;
         Segment right = this.rightState;
         ef1.a_2 suspended = ef1.a_2.COROUTINE_SUSPENDED;
         qc1.a_2.r0(result);
         this.block.invoke(left.value, right.value);
         return Unit.INSTANCE;
      }
      }
   }
}
