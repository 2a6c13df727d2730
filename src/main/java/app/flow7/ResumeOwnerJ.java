package app.flow7;

import app.continuation2.CoroutineContinuation;

public final class ResumeOwnerJ extends CoroutineContinuation {
   public Object result;
   public int label;
   public final EntityConverters this$0;
   /**
    * store is kept across the suspension so mapEntries can continue with it after resuming.
    */
   public EntityConverters store;

   public ResumeOwnerJ(EntityConverters owner, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the suspend call resumes this continuation instead of creating a new one.
      this.label |= Integer.MIN_VALUE;
      // mapEntries receives only this object, so its state must be in these fields.
      Object outcome = this.this$0.mapEntries(this);
      return outcome;
   }
}
