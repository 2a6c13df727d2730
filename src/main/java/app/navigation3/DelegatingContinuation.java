/*
 * Holds the resume state for a suspending call into FeatureGate: on resumption it stores the
 * result, flags the label and re-enters the delegate's resolve with itself.
 */
package app.navigation3;

import app.transport.FeatureGate;

public final class DelegatingContinuation extends ff1.c_2 {
   public int label;
   public Object result;
   public final FeatureGate delegate;

   public DelegatingContinuation(FeatureGate delegate, ff1.c_2 completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks the call as resumed
      this.label |= Integer.MIN_VALUE;
      return this.delegate.resolve(this);
   }
}
