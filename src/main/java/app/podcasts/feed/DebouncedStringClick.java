/*
 * Turns a one-argument click handler into a debounced no-argument action that always forwards the
 * same label. The time of the last accepted click is kept in a MutableLongState held by reference,
 * so all actions built over one state instance are throttled together.
 * DebounceClickableModifierFactory remembers that state per composition and builds a new action
 * around it each time it runs.
 */
package app.podcasts.feed;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the label on only if at least 500 ms have passed since the last accepted click.
public final class DebouncedStringClick implements Function0 {
    public final int variant;
    /**
     * Shared, not owned. Rejected clicks leave it untouched, so the 500 ms window counts from the
     * last accepted click, not the last tap.
     */
    public final MutableLongState lastClickTime;
    public final Function1 onClick;
    public final String label;

    public DebouncedStringClick(MutableLongState lastClickTime, Function1 onClick, String label, int variant) {
        this.variant = variant;
        this.lastClickTime = lastClickTime;
        this.onClick = onClick;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        // All variants run the same steps. Example: state 1000, a tap at 1400 gives 400 and is
        // dropped; a tap at 1500 gives 500, is accepted and stores 1500. With the initial 0, the
        // first tap passes for any clock reading of 500 or more.
        switch (variant) {
            case 0:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        // The stamp is written before onClick runs, so a repeated call made from
                        // inside the handler is already throttled.
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke(label);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke(label);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke(label);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke(label);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
