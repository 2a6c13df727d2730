/*
 * Coroutine frame for PaywallRepositoryImpl.getEntitlements: it stores the resumed result and
 * state, then re-enters that method with itself as continuation.
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.paywall4.PaywallType;

import app.paywall4.PaymentTerm;
import app.paywall.config.PaywallRemoteConfigData;

import paywall.entitlement.ManualPaywallEntitlement;
import paywall.entitlement.PaywallSubscriptionOffersState;

public final class StepTwoContinuation extends ContinuationImpl {
  /**
   * key, remoteConfig, meta, signer and session are public slots for values kept across a
   * suspension; no code in this class reads or writes them.
   */
  public ManualPaywallEntitlement key;
  public PaywallRemoteConfigData remoteConfig;
  public PaymentTerm meta;
  public PaywallSubscriptionOffersState signer;
  public PaywallType session;
  public Object result;
  public int state;
  public final PaywallRepositoryImpl owner;

  public StepTwoContinuation(PaywallRepositoryImpl owner, ContinuationImpl a) {
    super(a);
    this.owner = (PaywallRepositoryImpl) owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Only the sign bit is set; the lower bits of state stay as they were.
    this.state |= Integer.MIN_VALUE;
    // The four leading arguments go in as null, so this frame is the only value handed over.
    return this.owner.getEntitlements(null, null, null, null, this);
  }
}
