/*
 * Carries the suspension state of EntitlementsFetcher.loadEntitlements: on resume it records the
 * result, ORs the sign bit into label and calls loadEntitlements again with itself.
 */
package app.entitlement.iap;

import app.continuation2.CoroutineContinuation;

public final class ConfigContinuation extends CoroutineContinuation {
    /**
     * These eight flags and savedIndex are mutable slots that loadEntitlements can fill to keep
     * partial values between suspensions; they start as false and 0.
     */
    public boolean directEspresso;
    public boolean directPodcast;
    public boolean directCore;
    public boolean directInsider;
    public boolean directNewsletter;
    public boolean iapEspresso;
    public boolean iapPodcast;
    public boolean iapCore;
    public int savedIndex;
    public Object result;
    public int label;
    public final EntitlementsFetcher fetcher;

    public ConfigContinuation(EntitlementsFetcher entitlementsFetcher, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.fetcher = entitlementsFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.loadEntitlements(this);
    }
}
