/*
 * Zero-argument callback that pushes a pair of values into two captured setters, chosen by kind.
 * Kind 0 passes false to both, and any other kind passes ConvivaConnector.INSTANCE to the first
 * and SpinnerStateLoading.INSTANCE to the second, always calling onFirst before onSecond.
 */
package ui.compose.feedback;

import ui.compose.button.ConvivaConnector;
import ui.compose.button.SpinnerStateLoading;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FeedbackLambdaInvoker implements Function0 {
    public final int kind;
    public final Function1 onFirst;
    public final Function1 onSecond;

    public FeedbackLambdaInvoker(int kind, Function1 onFirst, Function1 onSecond) {
        this.kind = kind;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onFirst.invoke(Boolean.FALSE);
                this.onSecond.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            // Every kind other than 0 takes this branch.
            default:
                this.onFirst.invoke(ConvivaConnector.INSTANCE);
                this.onSecond.invoke(SpinnerStateLoading.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
