/*
 * Wraps a call to AutoPlayScrollGate as a Kotlin two-argument function, so it can run later with a
 * Composer and a changed value. The label, gate and flags captured at construction are passed on
 * each time. Kind is stored, but every branch makes the same call.
 */
package autoplay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.sync2.QueueItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AutoPlayGateComposable implements Function2 {

    public final int kind;
    public final String label;
    public final QueueItem gate;
    public final int flags;

    public AutoPlayGateComposable(String label, QueueItem gate, int flags, int kind) {

        this.kind = kind;
        switch (kind) {
            default:
                this.label = label;
                this.gate = gate;
                this.flags = flags;
                break;
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        switch (this.kind) {
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is forced on before the flags go through updateChangedFlags. For example,
                // flags 4 becomes 5 and flags 5 stays 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AutoPlayScrollGateKt.AutoPlayScrollGate(label, gate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AutoPlayScrollGateKt.AutoPlayScrollGate(label, gate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
