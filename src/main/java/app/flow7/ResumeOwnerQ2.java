package app.flow7;

import app.continuation2.CoroutineContinuation;

public final class ResumeOwnerQ2 extends CoroutineContinuation {
   public Object result;
   public int label;
   public final SourceSpec this$0;
   /**
    * step is kept across the suspension so prepare can continue from it after resuming.
    */
   public SourceSpec step;

   public ResumeOwnerQ2(SourceSpec owner, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the suspend call resumes this continuation instead of creating a new one.
      this.label |= Integer.MIN_VALUE;
      // The null argument is a placeholder; on resume, prepare must take its state from these
      // fields.
      Object outcome = this.this$0.prepare(null, this);
      return outcome;
   }
}
