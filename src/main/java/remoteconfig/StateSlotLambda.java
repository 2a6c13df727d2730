/*
 * Wraps a MutableState as a Function3 that passes it, with the scope, the Composer and the unboxed
 * Integer mask, to a no-results item builder. classId 0 selects the remote config builder, and any
 * other value selects the BridaTra one.
 */
package remoteconfig;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import bridatra.BridaTraScreenKt;

import app.feed.ui.n_2;

import kotlin.jvm.functions.Function3;

public final class StateSlotLambda implements Function3 {
    public final int classId;
    public final MutableState state;

    public StateSlotLambda(MutableState mutableState, int classId) {
        this.classId = classId;
        this.state = mutableState;
    }

    /**
     * A null changed argument throws NullPointerException on unboxing, before either builder is
     * called.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.classId) {
            case 0:
                return RemoteConfigScreenKt.noResultsItem(this.state, (n_2) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return BridaTraScreenKt.invokeNoResults(this.state, (n_2) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
