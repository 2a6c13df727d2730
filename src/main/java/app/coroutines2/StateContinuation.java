/*
 * Continuation frame that re-enters PermissionManager.processRequest. Between suspensions it keeps
 * held and saved values and a previous ComponentKey.
 */
package app.coroutines2;

public final class StateContinuation extends ff1.c_2 {
    public final PermissionManager manager;
    public Object heldValue;
    public ComponentKey previousState;
    public Object savedValue;
    public Object input;
    public int label;

    public StateContinuation(PermissionManager permissionManager, ff1.c_2 completion) {
        super(completion);
        this.manager = permissionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit is set first. Only this frame carries state into the call; the other
        // arguments are null and false.
        return this.manager.processRequest(null, false, null, this);
    }
}
