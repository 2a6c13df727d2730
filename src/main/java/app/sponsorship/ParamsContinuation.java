/*
 * Carries MultiRoleComponent.buildParams across suspension points: L$0 to L$5 keep the target, two
 * strings and three maps, result keeps the resumed value and label keeps the resume point.
 * invokeSuspend re-enters buildParams with this object and a null first argument.
 */
package app.sponsorship;

import app.components.MultiRoleComponent;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParamsContinuation extends ContinuationImpl {
    public SponsorshipAdTarget L$0;
    public String L$1;
    public Map L$2;
    public Map L$3;
    public String L$4;
    public Map L$5;
    public Object result;
    public int label;
    public final MultiRoleComponent this$0;

    public ParamsContinuation(MultiRoleComponent multiRoleComponent, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = multiRoleComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call below as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildParams(null, this);
    }
}
