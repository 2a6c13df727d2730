/*
 * Continuation that re-enters EntityConverters.convertEntries. invokeSuspend stores the resumed
 * value, marks the label, then calls convertEntries with itself and returns the outcome as is. The
 * map, iterator, key and transform fields are never written here.
 */
package app.flow7;

import app.continuation2.CoroutineContinuation;
import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.jvm.functions.Function2;

public final class ResumeOwnerI extends CoroutineContinuation {
   public LinkedHashMap cache;
   public Iterator entries;
   public Object key;
   public Object result;
   public LinkedHashMap resultMap;
   public int label;
   public final EntityConverters this$0;
   public Function2 transform;

   public ResumeOwnerI(EntityConverters owner, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the suspend call resumes this continuation instead of creating a new one.
      this.label |= Integer.MIN_VALUE;
      // convertEntries takes no other argument, so this continuation is the only thing passed on
      // re-entry.
      Object outcome = this.this$0.convertEntries(this);
      return outcome;
   }
}
