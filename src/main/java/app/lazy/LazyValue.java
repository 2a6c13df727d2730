/*
 * A LazyChained that stores a fixed value and, whatever the expected flag, returns an m0_2 built
 * from that value, false and 16.
 */
package app.lazy;

import com.android.billingclient.api.m0_2;

import kotlin.jvm.functions.Function0;

public final class LazyValue extends LazyChained {
   public final Object value;

   public LazyValue(LazyBase owner, Function0 parent, Object value) {
      super(owner, parent);
      this.value = value;
   }

   @Override
   public final m0_2 toResult(boolean expected) {
      return new m0_2(this.value, false, 16);
   }
}
