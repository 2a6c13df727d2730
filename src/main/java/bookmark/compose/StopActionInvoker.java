/*
 * Implements a no-argument action that reads the current SnackBarEvent from a ContentFetcher's
 * eventState. When an event is present, it casts the event to SnackbarEvent and calls perform.
 * Both variants take the same path and always return Unit.
 */
package bookmark.compose;

import app.lambdas2.ContentFetcher;
import app.lambdas2.SnackBarEvent;
import app.lambdas2.SnackbarEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StopActionInvoker implements Function0 {
    public final int variant;
    public final ContentFetcher holder;

    public StopActionInvoker(ContentFetcher contentFetcher, int i) {
        this.variant = i;
        this.holder = contentFetcher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        ContentFetcher contentFetcher = this.holder;
        switch (i) {
            case 0:
                // The event is read at call time, not at construction, so the action sees whatever
                // event the state holds when it is invoked.
                SnackBarEvent snackBarEvent = (SnackBarEvent) contentFetcher.eventState.getValue();
                // An empty state does nothing. A present event that is not a SnackbarEvent makes
                // the cast throw ClassCastException.
                if (snackBarEvent != null) {
                    ((SnackbarEvent) snackBarEvent).perform();
                }
                return Unit.INSTANCE;
            default:
                SnackBarEvent snackBarEvent2 = (SnackBarEvent) contentFetcher.eventState.getValue();
                if (snackBarEvent2 != null) {
                    ((SnackbarEvent) snackBarEvent2).perform();
                }
                return Unit.INSTANCE;
        }
    }
}
