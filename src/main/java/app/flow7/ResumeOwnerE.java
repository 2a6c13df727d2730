/*
 * Continuation that re-enters SourceStream.read. invokeSuspend records the resumed value and marks
 * the label, then calls read with 0L, two nulls and itself, and returns read's outcome unchanged.
 * This class never writes its other public fields.
 */
package app.flow7;

import anr.ConfigHolder;
import app.continuation2.CoroutineContinuation;
import java.util.Iterator;
import java.util.List;

public final class ResumeOwnerE extends CoroutineContinuation {
   public long delayMillis;
   public Iterator iterator;
   public List items;
   public int label;
   public Object result;
   public final SourceStream this$0;
   public ConfigHolder sourceFlow;
   public PlatformInfo source;

   public ResumeOwnerE(SourceStream owner, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the suspend call resumes this continuation instead of creating a new one.
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.this$0.read(0L, null, null, this);
      return outcome;
   }
}
