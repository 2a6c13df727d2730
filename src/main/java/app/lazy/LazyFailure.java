/*
 * A LazyBase whose toResult ignores both arguments and always returns an m0_2 built from null,
 * true and 16.
 */
package app.lazy;

import com.android.billingclient.api.m0_2;

public final class LazyFailure extends LazyBase {
   @Override
   public final m0_2 toResult(Object value, String message) {
      return new m0_2((Object)null, true, 16);
   }

   public LazyFailure(String kind, ApiService owner) {
      super(kind, owner);
   }
}
