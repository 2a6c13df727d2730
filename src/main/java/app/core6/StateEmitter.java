/*
 * Handles each emitted value in one of two ways, picked by the kind fixed at construction. Kind 0
 * passes RequiredEvent.REQUIRED to the owner's callback. Any other kind reads the value as a
 * SyncResult and always passes a new TaskContinuation with the owner's scope to ki1.d0_2.C. On
 * REMOTE_SUCCESS it also cancels any previous owner.job and stores in owner.job the value returned
 * for a new SyncTask. Both branches return Unit.INSTANCE.
 */
package app.core6;

import app.core3.StateOwner;
import app.io.ViewModelScope;
import app.sync2.SyncTask;
import app.tasks5.TaskContinuation;
import ads.measurement.ApiDispatchLambda;
import ki1.o1_2;
import ki1.x1;
import ni1.j_2;
import ye1.a_2;

import kotlin.Unit;

public final class StateEmitter implements j_2 {
    public final int kind;
    public final StateOwner owner;

    public StateEmitter(StateOwner stateOwner, int i) {
        this.kind = i;
        this.owner = stateOwner;
    }

    @Override
    public final Object emit(Object obj, a_2 continuation) {
        switch (kind) {
            case 0:
                // The String is cast but never read; only the arrival of a value raises the event.
                String parseResult = (String) obj;
                RequiredEvent requiredEvent = RequiredEvent.REQUIRED;
                ApiDispatchLambda apiDispatchLambda = (ApiDispatchLambda) owner.callback;
                apiDispatchLambda.invoke(requiredEvent);
                return Unit.INSTANCE;
            default:
                SyncResult syncResult = (SyncResult) obj;
                StateOwner owner = this.owner;
                ViewModelScope viewModelScope = (ViewModelScope) owner.scope;
                // Runs for every SyncResult, before and regardless of the success check.
                ki1.d0_2.C(viewModelScope, null, null, new TaskContinuation(owner, null, 20), 3);
                if (syncResult == SyncResult.REMOTE_SUCCESS) {
                    o1_2 syncTask = (x1) owner.job;
                    // A null job skips the cancel and goes straight to storing the new one.
                    if (syncTask != null) {
                        syncTask.cancel(null);
                    }
                    owner.job = ki1.d0_2.C(viewModelScope, null, null, new SyncTask(owner, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
