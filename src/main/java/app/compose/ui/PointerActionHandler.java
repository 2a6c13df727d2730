/*
 * Runs tap detection inside a pointer input block. invoke passes the pointer scope and the
 * continuation to TapGestures.detectTaps, with the stored action wrapped in a ClickAdapter. The
 * kind only changes the int given to ClickAdapter: 4 for kind 0, 5 for kind 1 and 22 for any other
 * kind. The null and the 7 are the same on every path.
 */
package app.compose.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.queries.ClickAdapter;
import app.sync2.TapGestures;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import pointer.AdConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PointerActionHandler implements PointerInputEventHandler {
    public final int kind;
    public final Function0 action;

    public PointerActionHandler(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(AdConfig adConfig, Continuation continuation) {
        int kind = this.kind;
        Function0 action = this.action;
        switch (kind) {
            case 0:
                Object result = TapGestures.detectTaps(adConfig, null, new ClickAdapter(action, 4), continuation, 7);
                // A suspended detectTaps is passed back as COROUTINE_SUSPENDED so the caller
                // waits; any other result becomes Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 1:
                Object result2 = TapGestures.detectTaps(adConfig, null, new ClickAdapter(action, 5), continuation, 7);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
            default:
                Object result3 = TapGestures.detectTaps(adConfig, null, new ClickAdapter(action, 22), continuation, 7);
                return result3 == CoroutineSingletons.COROUTINE_SUSPENDED ? result3 : Unit.INSTANCE;
        }
    }
}
