/*
 * Function0 that runs two callbacks in order. Every classId branch invokes $first and then $second
 * and returns Unit, so classId does not change the result. An exception thrown by $first prevents
 * $second from running.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SequentialCallbacks implements Function0 {
    public final int classId;
    public final Function0 $first;
    public final Function0 $second;

    public SequentialCallbacks(Function0 first, Function0 second, int classId) {
        this.classId = classId;
        this.$first = first;
        this.$second = second;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                {
                    this.$first.invoke();
                    this.$second.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.$first.invoke();
                    this.$second.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.$first.invoke();
                    this.$second.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
