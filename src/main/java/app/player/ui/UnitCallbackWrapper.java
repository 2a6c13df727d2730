/*
 * Wraps a Function0 and, by variant, either runs it for its side effect or transforms the float it
 * returns. Most variants call the callback and return Unit, while 21 and 22 return true instead.
 * Variants 18, 19, 20, 23 and 24 read the result as a Number and then map it, invert it, compare
 * it with 0.5 or clamp it to the range 0 to 1.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.lambdas2.CenterAlignedTopAppBarKt;

public final class UnitCallbackWrapper implements Function0 {
    public final Function0 callback;
    /**
     * Any value without its own case, negatives included, takes the default branch, which calls
     * the callback and returns Unit.
     */
    public final int variant;

    public UnitCallbackWrapper(Function0 function0, int i) {
        this.variant = i;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 18:
                // The callback must return a Number here, or the cast throws ClassCastException;
                // the float goes to fractionMapper and its result is returned as is.
                return CenterAlignedTopAppBarKt.fractionMapper.map(((Number) this.callback.invoke()).floatValue());
            case 19:
                // Complements the fraction: 0.25 becomes 0.75 and 1.0 becomes 0.0.
                return Float.valueOf(1.0f - ((Number) this.callback.invoke()).floatValue());
            case 20:
                // Strictly less than: 0.49 gives true, while 0.5 gives false.
                return Boolean.valueOf(((Number) this.callback.invoke()).floatValue() < 0.5f);
            case 21:
                this.callback.invoke();
                // The callback's own result is discarded and true is returned regardless.
                return Boolean.TRUE;
            case 22:
                this.callback.invoke();
                return Boolean.TRUE;
            case 23:
                float fFloatValue = ((Number) this.callback.invoke()).floatValue();
                // Clamps to the range 0 to 1: -0.2 becomes 0.0, 1.3 becomes 1.0 and 0.6 stays. NaN
                // fails both comparisons and is returned unchanged.
                if (fFloatValue < 0.0f) {
                    fFloatValue = 0.0f;
                }
                return Float.valueOf(fFloatValue > 1.0f ? 1.0f : fFloatValue);
            case 24:
                // Same clamp as variant 23, including the NaN case.
                float fFloatValue2 = ((Number) this.callback.invoke()).floatValue();
                if (fFloatValue2 < 0.0f) {
                    fFloatValue2 = 0.0f;
                }
                return Float.valueOf(fFloatValue2 > 1.0f ? 1.0f : fFloatValue2);
            case 25:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
