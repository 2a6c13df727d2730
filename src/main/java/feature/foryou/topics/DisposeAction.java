/*
 * Dismisses the snackbar currently held by the ActionHandler, as a no-argument callback that
 * returns Unit; both kinds run identical steps.
 */
package feature.foryou.topics;

import app.compose.ActionHandler;
import app.compose.SnackBarData;
import app.compose.SnackBarDataHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DisposeAction implements Function0 {
    public final int kind;
    public final ActionHandler handler;

    public DisposeAction(ActionHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                SnackBarData data = (SnackBarData) handler.currentSnackBarData.getValue();
                // Null means no snackbar is showing, so nothing happens. A non-null value must be
                // a SnackBarDataHolder or the cast throws ClassCastException.
                if (data != null) {
                    ((SnackBarDataHolder) data).dismiss();
                }
                return Unit.INSTANCE;
            }
            default: {
                SnackBarData data = (SnackBarData) handler.currentSnackBarData.getValue();
                if (data != null) {
                    ((SnackBarDataHolder) data).dismiss();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
