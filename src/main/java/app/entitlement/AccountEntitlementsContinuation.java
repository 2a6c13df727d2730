/*
 * Carries the resume state (result, label) of EntitlementManager.collectAccountEntitlements: on
 * resume it stores the value, sets label's sign bit and re-enters that method with itself,
 * returning the method's result.
 */
package app.entitlement;

import coroutines.a_2;
import ff1.c_2;

public final class AccountEntitlementsContinuation extends c_2 {
    public Object result;
    public int label;
    public final EntitlementManager owner;

    public AccountEntitlementsContinuation(EntitlementManager owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        return EntitlementManager.collectAccountEntitlements(this.owner, this);
    }
}
