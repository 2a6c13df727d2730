/*
 * Provides two shared Function1 handlers that take a Throwable and hand back Unit;
 * PermissionResultConsumer attaches ON_CANCEL to its continuation.
 */
package permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Ignores the given throwable and returns Unit.
public final class UnitThrowableHandler implements Function1 {

    public static final UnitThrowableHandler DEFAULT = new UnitThrowableHandler(0);
    public static final UnitThrowableHandler ON_CANCEL = new UnitThrowableHandler(1);
    public final int kind;

    public UnitThrowableHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Throwable th = (Throwable) obj;
        // Both branches return Unit.INSTANCE, so DEFAULT and ON_CANCEL behave the same and the
        // throwable is never inspected.
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
