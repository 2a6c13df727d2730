package app.flow7;

import app.continuation2.CoroutineContinuation;
import semaphore.Waiter;

public final class ResumeOwnerQ extends CoroutineContinuation {
   public Object result;
   /**
    * owner and request are kept here so they survive the suspension inside getOrComputeOnce.
    */
   public Dispatcher2 owner;
   public Waiter request;
   public int label;
   public final Dispatcher2 this$0;

   public ResumeOwnerQ(Dispatcher2 owner, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the suspend call resumes this continuation instead of creating a new one.
      this.label |= Integer.MIN_VALUE;
      // getOrComputeOnce receives only this object, so its state must be in these fields.
      Object outcome = this.this$0.getOrComputeOnce(this);
      return outcome;
   }
}
