/*
 * Singleton Deferred whose value() always returns null; withTransform passes itself and the
 * transform to d_2.H.
 */
package crdt;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.d_2;

public final class EmptyValue implements Deferred {

   public static final EmptyValue INSTANCE = new EmptyValue();


   @Override
   public Deferred withTransform(Function1 transform) {
      return d_2.H(this, transform);
   }

   @Override
   public Object value() {
      return null;
   }
}
