/*
 * Another DataHolderBase subclass with the same behavior, storing only its delegate.
 */
package holder;

import delegates.Delegate;

public final class SecondaryHolder extends DataHolderBase {
  public SecondaryHolder(Delegate delegate) {
    super(delegate);
  }
}
