/*
 * Continuation frame for PermissionManager.fetchResult that holds the resumed value and a label.
 */
package app.coroutines2;

public final class ResultContinuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final PermissionManager manager;

    public ResultContinuation(PermissionManager permissionManager, ff1.c_2 completion) {
        super(completion);
        this.manager = permissionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label's sign bit is set before fetchResult is re-entered with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.manager.fetchResult(this);
    }
}
