/*
 * Base class for holders that keep one Delegate, fixed at construction. The delegate is handed out
 * as a BaseDelegate through DelegateOwner.
 */
package holder;

import delegates.BaseDelegate;

import delegates.Delegate;

import delegation.DelegateOwner;

// 持有委托对象的基类
public abstract class DataHolderBase implements DelegateOwner {
  public final Delegate delegate;

  public DataHolderBase(Delegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public final BaseDelegate getDelegate() {
    // Returns the same delegate every time, typed as its BaseDelegate supertype.
    return this.delegate;
  }
}
