package app.flow7;

import app.continuation2.CoroutineContinuation;

public final class ResumeOwnerM extends CoroutineContinuation {
   /**
    * keyId and tokenStore are kept here so they are still available after the suspension resumes.
    */
   public String keyId;
   public Object result;
   public int label;
   public final com.google.crypto.tink.internal.s_2 this$0;
   public com.google.crypto.tink.internal.s_2 tokenStore;

   public ResumeOwnerM(com.google.crypto.tink.internal.s_2 owner, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the suspend call resumes this continuation instead of creating a new one.
      this.label |= Integer.MIN_VALUE;
      // The null arguments are placeholders for this resumed call; the saved fields carry the
      // state.
      Object outcome = this.this$0.c(null, null, this);
      return outcome;
   }
}
