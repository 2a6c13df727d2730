/*
 * Used as a no-argument click handler, it reads the shared MutableLongState and compares it with
 * System.currentTimeMillis. When the check passes, it stores the new time and then calls onClick
 * with clickArgument. Every kind runs the same check, so kind has no effect on behaviour. Actions
 * built over one shared state debounce together, because each reads and writes the same timestamp.
 */
package app.ui.compose5;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Calls onClick only when at least 500 ms have passed since the last accepted click.
public final class DebouncedClickAction implements Function0 {
    public final int kind;
    public final MutableLongState lastClickTime;
    public final Function1 onClick;
    public final String clickArgument;

    public DebouncedClickAction(MutableLongState lastClickTime, Function1 onClick, String clickArgument, int kind) {
        this.kind = kind;
        this.lastClickTime = lastClickTime;
        this.onClick = onClick;
        this.clickArgument = clickArgument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                long currentTimeMillis = System.currentTimeMillis();
                MutableLongState lastClickTime = this.lastClickTime;
                // Example: with a last time of 1000, a click at 1499 gives 499 and is dropped
                // without touching the state. A click at 1500 gives 500, which passes, and 1500
                // becomes the new reference. Dropped clicks do not extend the window.
                if (currentTimeMillis - lastClickTime.getLongValue() >= 500) {
                    // Because the time is stored first, a call to onClick that throws still counts
                    // as an accepted click for the next check.
                    lastClickTime.setLongValue(currentTimeMillis);
                    this.onClick.invoke(this.clickArgument);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                long currentTimeMillis = System.currentTimeMillis();
                MutableLongState lastClickTime = this.lastClickTime;
                if (currentTimeMillis - lastClickTime.getLongValue() >= 500) {
                    lastClickTime.setLongValue(currentTimeMillis);
                    this.onClick.invoke(this.clickArgument);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                long currentTimeMillis = System.currentTimeMillis();
                MutableLongState lastClickTime = this.lastClickTime;
                if (currentTimeMillis - lastClickTime.getLongValue() >= 500) {
                    lastClickTime.setLongValue(currentTimeMillis);
                    this.onClick.invoke(this.clickArgument);
                }
                return Unit.INSTANCE;
            }
            default: {
                long currentTimeMillis = System.currentTimeMillis();
                MutableLongState lastClickTime = this.lastClickTime;
                if (currentTimeMillis - lastClickTime.getLongValue() >= 500) {
                    lastClickTime.setLongValue(currentTimeMillis);
                    this.onClick.invoke(this.clickArgument);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
