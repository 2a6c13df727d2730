package app.flow7;

import app.continuation2.CoroutineContinuation;

public final class ResumeOwnerN extends CoroutineContinuation {
   public Object result;
   public int label;
   public final com.google.crypto.tink.internal.s_2 this$0;
   /**
    * keyStore is kept here so it is still available after the suspension resumes.
    */
   public com.google.crypto.tink.internal.s_2 keyStore;

   public ResumeOwnerN(com.google.crypto.tink.internal.s_2 owner, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the suspend call resumes this continuation instead of creating a new one.
      this.label |= Integer.MIN_VALUE;
      // The null argument is a placeholder for this resumed call; the saved fields carry the
      // state.
      Object outcome = this.this$0.d(null, this);
      return outcome;
   }
}
