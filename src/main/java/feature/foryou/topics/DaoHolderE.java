/*
 * Supplies the top or bottom bar of the all-topics screen as a Function2 of Composer and flags,
 * forwarding the captured handler and state. The choice depends only on constructor argument
 * order. Passing handler then state sets kind 1 and draws the bottom bar; passing state then
 * handler sets kind 0 and draws the top bar.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composer;

import app.collections.AllTopicsHandler;
import app.collections.AllTopicsState;

import kotlin.jvm.functions.Function2;

public final class DaoHolderE implements Function2 {
    // Selects which lambda body runs.
    public final int kind;
    public final AllTopicsState state;
    public final AllTopicsHandler handler;

    public DaoHolderE(AllTopicsHandler handler, AllTopicsState state) {
        this.kind = 1;
        this.handler = handler;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        switch (kind) {
            case 0:
                return AllTopicsScreenKt.topBarContent(handler, state, composer, intValue);
            default:
                return AllTopicsScreenKt.bottomBarContent(handler, state, composer, intValue);
        }
    }

    public DaoHolderE(AllTopicsState state, AllTopicsHandler handler) {
        this.kind = 0;
        this.state = state;
        this.handler = handler;
    }
}
