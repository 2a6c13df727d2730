/*
 * Carries the resume state (result, label) of EntitlementManager.collectIapEntitlements: on resume
 * it stores the value, sets label's sign bit and re-enters that method with itself, passing on
 * whatever it returns.
 */
package app.entitlement;

import ff1.c_2;

public final class IapEntitlementsContinuation extends c_2 {
    public Object result;
    public int label;
    public final EntitlementManager owner;

    public IapEntitlementsContinuation(EntitlementManager owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        return EntitlementManager.collectIapEntitlements(this.owner, this);
    }
}
