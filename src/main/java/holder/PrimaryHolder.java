/*
 * Concrete DataHolderBase that adds nothing beyond storing the given delegate.
 */
package holder;

import delegates.Delegate;

public final class PrimaryHolder extends DataHolderBase {

  public PrimaryHolder(Delegate delegate) {
    super(delegate);
  }
}
