/*
 * Debounces a no-argument click handler against a shared MutableLongState that holds the time of
 * the last accepted click. DebounceClickableModifierWrapper keeps that state remembered across
 * recompositions and builds a fresh action around it on each composition, so the throttle lives in
 * the state object, not in this instance. Two constructors take the same three values in different
 * orders and set identical fields, and every case of invoke runs the same check.
 */
package app.podcasts.feed;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the click only if at least 500 ms have passed since the last accepted click.
public final class DebouncedClickAction implements Function0 {
    /**
     * Selects a case in invoke. Any value outside 0 to 10 falls to default, which runs the same
     * steps as the numbered cases.
     */
    public final int variant;
    /**
     * May be shared by many actions; whichever accepts a click first moves the stamp for all of
     * them.
     */
    public final MutableLongState lastClickTime;
    /**
     * Called with no arguments on the invoking thread, only when the 500 ms gap is met. Its return
     * value is dropped and Unit.INSTANCE is returned instead.
     */
    public final Function0 onClick;

    /**
     * State first, then handler; this is the order DebounceClickableModifierWrapper uses.
     */
    public DebouncedClickAction(MutableLongState lastClickTime, Function0 onClick, int variant) {
        this.variant = variant;
        this.lastClickTime = lastClickTime;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // Wall-clock time. If the device clock is set back, the difference goes
                    // negative and clicks are dropped until the clock is again 500 ms past the
                    // stored stamp.
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    // Example: stored 2000. Taps at 2100 and 2499 give 100 and 499, both dropped,
                    // and the stamp stays 2000. A tap at 2500 gives 500, passes and stores 2500.
                    // Rejected taps never push the window forward.
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        // Stored before the handler runs, so a handler that throws still leaves
                        // the click counted, and a second tap within 500 ms is still dropped.
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState lastClickTime = this.lastClickTime;
                    if (currentTimeMillis - lastClickTime.getLongValue() >= 500L) {
                        lastClickTime.setLongValue(currentTimeMillis);
                        onClick.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Handler comes before state here. Java picks the overload from the argument types, so either
     * order builds an identical action.
     */
    public DebouncedClickAction(Function0 onClick, MutableLongState lastClickTime, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.lastClickTime = lastClickTime;
    }
}
