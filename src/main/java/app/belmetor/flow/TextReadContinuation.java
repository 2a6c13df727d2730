/*
 * A resumption frame for the owner's readText: invokeSuspend keeps the resume value in result,
 * sets the top bit of label and calls readText with three nulls and this frame last.
 */
package app.belmetor.flow;

import app.continuation2.CoroutineContinuation;
import io.ktor.utils.io.t;

import java.nio.charset.Charset;

public final class TextReadContinuation extends CoroutineContinuation {
   public Charset charset;
   public t channel;
   public Object body;
   public Object result;
   public int label;
   public final AirshipDebugState owner;

   public TextReadContinuation(AirshipDebugState owner, CoroutineContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.readText(null, null, null, this);
   }
}
