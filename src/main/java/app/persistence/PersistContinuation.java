/*
 * Keeps the suspended state of the static StateManager.storeSyncResult. On resume it calls that
 * method again with the owning manager, five null arguments and itself. L$0 and L$1 hold a
 * StateManager and a PersistedState between suspensions.
 */
package app.persistence;

import com.welredor.android.state.PersistedState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersistContinuation extends ContinuationImpl {
    public StateManager L$0;
    public PersistedState L$1;
    public int label;
    public Object result;
    public final StateManager this$0;

    public PersistContinuation(StateManager stateManager, ContinuationImpl completion) {
        super(completion);
        this.this$0 = stateManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the re-entry, so this frame is reused.
        this.label |= Integer.MIN_VALUE;
        return StateManager.storeSyncResult(this.this$0, null, null, null, null, null, this);
    }
}
