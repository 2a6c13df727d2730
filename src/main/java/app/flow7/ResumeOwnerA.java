package app.flow7;

import app.continuation2.CoroutineContinuation;

/**
 * Holds the suspend state of SourceLoader.load; label is the resume step and result the value
 * passed in on resume.
 */
public final class ResumeOwnerA extends CoroutineContinuation {
   public int label;
   public Object result;
   public final SourceLoader this$0;

   public ResumeOwnerA(SourceLoader owner, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the suspend call resumes this continuation instead of creating a new one.
      this.label |= Integer.MIN_VALUE;
      // The null and zero arguments are placeholders; on resume, load must take its state from
      // this object's fields.
      Object outcome = this.this$0.load(null, 0L, null, this);
      return outcome;
   }
}
