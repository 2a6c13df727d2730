/*
 * A resumption frame for the owner's decode call. Its fields hold type info, charset, content type
 * and input beside the stored result and label, and invokeSuspend re-enters decode with this
 * frame.
 */
package app.belmetor.flow;

import app.continuation2.CoroutineContinuation;
import app.typeinfo.TypeInfo;
import disposition.ContentType;

import java.nio.charset.Charset;

public final class DecodeContinuation extends CoroutineContinuation {
   public TypeInfo typeInfo;
   public Charset charset;
   public ContentType contentType;
   public Object input;
   public Object result;
   public int label;
   public final AirshipDebugState owner;

   public DecodeContinuation(AirshipDebugState owner, CoroutineContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // null goes in for all four leading arguments, and this frame is passed as the last one.
      return this.owner.decode(null, null, null, null, this);
   }
}
