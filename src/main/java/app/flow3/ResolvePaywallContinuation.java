/*
 * Keeps the suspended state of FeaturedPodcast.resolvePaywall, with fields for the pricing,
 * paywall type, entitlement, settings and payment term it holds across suspension points.
 */
package app.flow3;

import entitlements.EntitlementPricing;
import entitlements.ManualEntitlement;
import paywall.PaymentTerm;
import paywall.PaywallType;
import settings.PaywallSettings;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolvePaywallContinuation extends ContinuationImpl {

    public final FeaturedPodcast outer;

    public int state;

    public EntitlementPricing options;
    public PaywallType session;

    public ManualEntitlement builder;
    public PaywallSettings settings;

    public PaymentTerm entry;
    public Object result;

    public ResolvePaywallContinuation(FeaturedPodcast outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The label bits in state are kept and only the sign bit is added to mark resumption.
        int i = this.state;
        this.result = result;
        // Set the sign bit so the outer method knows it is being resumed.
        this.state = i | 0x80000000;
        // Re-enters resolvePaywall with every argument null and this object, now flagged as
        // resumed, as the continuation.
        return this.outer.resolvePaywall(null, null, null, null, this);
    }


}
