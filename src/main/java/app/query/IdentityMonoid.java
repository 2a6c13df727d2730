/*
 * Monoid whose identity is whatever was given to of, and whose combine merges two maps through
 * k4_2.C.
 */
package app.query;

import com.google.android.gms.internal.measurement.k4_2;

import java.util.Map;

public final class IdentityMonoid implements Monoid {
  public Object identity;

  public static IdentityMonoid of(Object identity) {
    IdentityMonoid instance = new IdentityMonoid();
    instance.identity = identity;
    return instance;
  }

  @Override
  public Object getIdentity() {
    return this.identity;
  }

  @Override
  public Object combine(Object a, Object b) {
    // Both arguments must be maps; anything else throws ClassCastException.
    java.util.Map<?, ?> firstMap = (java.util.Map<?, ?>) a;
    java.util.Map<?, ?> secondMap = (java.util.Map<?, ?>) b;
    return k4_2.C((Map)firstMap, (Map)secondMap);
  }
}
