/*
 * Wraps onClick so that calls closer than 500 ms to the last accepted one are dropped; accepted
 * calls pass clickValue as a boxed Integer.
 */
package ui.compose.card;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DebouncedClickAction implements Function0 {
    public final int clickValue;
    /**
     * Every action built with the same MutableLongState shares one window.
     */
    public final MutableLongState lastClickTime;
    public final Function1 onClick;

    public DebouncedClickAction(int i, MutableLongState mutableLongState, Function1 function1) {
        this.clickValue = i;
        this.lastClickTime = mutableLongState;
        this.onClick = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        MutableLongState mutableLongState = this.lastClickTime;
        // ignore clicks that come within 500 ms of the last accepted one
        if (jCurrentTimeMillis - mutableLongState.getLongValue() >= 500) {
            // Only accepted clicks move the window. If the last click was accepted at 1000, a call
            // at 1400 is dropped, and one at 1500 runs and resets the window.
            mutableLongState.setLongValue(jCurrentTimeMillis);
            this.onClick.invoke(Integer.valueOf(this.clickValue));
        }
        return Unit.INSTANCE;
    }
}
