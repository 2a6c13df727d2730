/*
 * Holds two composable lambdas that are built once when the class loads, each under a fixed key,
 * for showing the calendar alert dialogs. Invoking a lambda goes through a static content method
 * into a body that either skips or renders one dialog. A rendering body first fetches its click
 * callbacks from the composer's remembered slots, creating and storing ClickHandler objects only
 * on the first composition. It then passes them to CalendarPermissionDialog or
 * DefaultCalendarNotPresentDialog. Because the callbacks are remembered, each recomposition hands
 * the dialog the same objects.
 */
package app.insider.alerts;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose4.ClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class AlertDialogSingletons {
    /**
     * The lambda is created with tracking off and kept in a static field, so every composition
     * that uses it gets the same instance.
     */
    public static final ComposableLambda lambdaNotPresentDialog = ComposableLambdaKt.composableLambdaInstance(-115398986, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer composer, Integer changed) {
            return notPresentDialogContent(composer, changed);
        }
    });

    public static final ComposableLambda lambdaPermissionDialog = ComposableLambdaKt.composableLambdaInstance(-825338190, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer composer, Integer changed) {
            return permissionDialogContent(composer, changed);
        }
    });

    public static Unit permissionDialogContent(Composer composer, int i) {
        return lambda__825338190$lambda$0(composer, i);
    }

    public static Unit notPresentDialogContent(Composer composer, int i) {
        return lambda__115398986$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2677, key = -825338190, startOffset = 2487)
    private static final Unit lambda__825338190$lambda$0(Composer composer, int i) {
        // shouldExecute decides whether the body runs; when it does not, skipToGroupEnd below lets
        // the composer keep the output of the previous run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-825338190, i, -1, "com.example.reader.feature.insider.alerts.ComposableSingletons$InsiderAlertsKt.lambda$-825338190.<anonymous> (InsiderAlerts.kt:66)");
            }
            // On the first composition the slot holds the empty marker, so a handler is created
            // and stored, and later recompositions read that same object back.
            Object firstCallback = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (firstCallback == companion.getEmpty()) {
                firstCallback = new ClickHandler(19);
                composer.updateRememberedValue(firstCallback);
            }
            // Each rememberedValue call reads the next slot in order, so these three blocks must
            // keep their order or callbacks would be swapped between recompositions.
            Object secondCallback = composer.rememberedValue();
            if (secondCallback == companion.getEmpty()) {
                secondCallback = new ClickHandler(20);
                composer.updateRememberedValue(secondCallback);
            }
            Object thirdCallback = composer.rememberedValue();
            if (thirdCallback == companion.getEmpty()) {
                thirdCallback = new ClickHandler(21);
                composer.updateRememberedValue(thirdCallback);
            }
            // The remembered values are cast to Function0 because the dialog takes each callback
            // as a no-argument function.
            InsiderAlertsKt.CalendarPermissionDialog((Function0) firstCallback, (Function0) secondCallback, (Function0) thirdCallback, composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2353, key = -115398986, startOffset = 2270)
    private static final Unit lambda__115398986$lambda$0(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-115398986, i, -1, "com.example.reader.feature.insider.alerts.ComposableSingletons$InsiderAlertsKt.lambda$-115398986.<anonymous> (InsiderAlerts.kt:58)");
            }
            // The single callback follows the same remember-once pattern as in the permission
            // dialog body.
            Object callback = composer.rememberedValue();
            if (callback == Composer.Companion.getEmpty()) {
                callback = new ClickHandler(18);
                composer.updateRememberedValue(callback);
            }
            InsiderAlertsKt.DefaultCalendarNotPresentDialog((Function0) callback, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
