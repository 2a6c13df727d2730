/*
 * Wraps a Kotlin no-argument function so it can be passed on as another Function0 whose return
 * value is fixed by an index chosen at construction. invoke always runs the wrapped action once
 * and discards its result, then returns a constant picked by index, so every index gives the same
 * side effect and they differ only in what the caller gets back.
 */
package app.video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionThunk implements Function0 {
    /**
     * The function run on every invoke; its own return value is never passed on.
     */
    public final Function0 action;
    /**
     * Selects only the returned constant: 7 and 8 yield Boolean.TRUE, and every other value yields
     * Unit.INSTANCE, including negatives and anything above 28, which reach the default branch.
     */
    public final int index;

    public ActionThunk(Function0 action, int index) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Each branch calls action before setting result, so an exception from action propagates
        // and no constant is returned.
        Object result;
        int i = this.index;
        Function0 function0 = this.action;
        switch (i) {
            case 0:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 1:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 2:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 3:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 4:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 5:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 6:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            // Indices 7 and 8 are the only branches returning Boolean.TRUE, which suits callers
            // expecting a Boolean result; for example new ActionThunk(f, 8).invoke() runs f and
            // returns TRUE.
            case 7:
                function0.invoke();
                result = Boolean.TRUE;
                return result;
            case 8:
                function0.invoke();
                result = Boolean.TRUE;
                return result;
            case 9:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 10:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 11:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 12:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 13:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 14:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 15:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 16:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 17:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 18:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 19:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 20:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 21:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 22:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 23:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 24:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 25:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 26:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 27:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            case 28:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
            // Indices outside 0 to 28 still run the action and return Unit.INSTANCE, so an
            // unexpected index never skips the side effect.
            default:
                function0.invoke();
                result = Unit.INSTANCE;
                return result;
        }
    }
}
