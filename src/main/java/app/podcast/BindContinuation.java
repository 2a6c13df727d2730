/*
 * Continuation frame for SignupUrlBuilder.buildSignupUrl, with a SessionParam slot: resuming
 * stores the result, sets the sign bit of label and re-enters buildSignupUrl with a null argument
 * and this frame.
 */
package app.podcast;

import account.link.SignupUrlBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BindContinuation extends ContinuationImpl {
   public SessionParam savedParam;
   public Object result;
   public int label;
   public final SignupUrlBuilder builder;

   public BindContinuation(SignupUrlBuilder builder, Continuation completion) {
      super(completion);
      this.builder = builder;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return builder.buildSignupUrl(null, this);
   }
}
