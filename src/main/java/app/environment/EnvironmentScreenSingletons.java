/*
 * Holds one process-wide ComposableLambda that draws the environment screen with fixed inputs: a
 * new EnvironmentUiState, the B2C_CORE platform, country "US", debug off, and fourteen callbacks.
 * Each callback is created once per remembered slot and reused on later recompositions, then
 * everything is handed to EnvironmentScreen. invokeEnvironmentScreen runs the same body directly
 * with a Composer and changed mask.
 */
package app.environment;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.paywall.debug.InsiderDbActions;
import app.ui.collection.LambdaDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import feed.FeedPlatform;

/**
 * Singleton composable lambda that renders the environment screen with fixed, remembered callbacks.
 */
public abstract class EnvironmentScreenSingletons {
    /**
     * Created once when the class loads, with tracked set to false and a LambdaDispatcher built
     * with 13 as its block; the key matches the one used in the trace call below.
     */
    public static final ComposableLambda environmentScreenLambda = ComposableLambdaKt.composableLambdaInstance(
            -1657427990,
            false,
            new LambdaDispatcher(13));

    /**
     * Runs the body below directly instead of going through the ComposableLambda wrapper.
     */
    public static Unit invokeEnvironmentScreen(Composer composer, int changed) {
        return environmentScreenLambda$lambda$0$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10861, key = -1657427990, startOffset = 9897)
    private static final Unit environmentScreenLambda$lambda$0$lambda$0(
            Composer composer,
            int changed) {
        // Lets the composer skip when the low two bits of changed equal 2 and bit 0 is clear. For
        // example, with changed 2 the body can be skipped, while with 0 or 3 it runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing is done only while a trace is active, so the start here and the end at the
            // bottom stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1657427990,
                        changed,
                        -1,
                        "com.priraro.liskov.feature.settings.debug.environment.ComposableSingletons$EnvironmentScreenRouteKt.lambda$-1657427990.<anonymous> (EnvironmentScreenRoute.kt:246)");
            }

            EnvironmentUiState environment = new EnvironmentUiState();
            FeedPlatform platform = FeedPlatform.B2C_CORE;
            // Remembered slots are read in call order, so these fourteen lookups must keep this
            // sequence; inserting, removing or reordering one shifts every later callback into the
            // wrong slot. The first composition finds the empty sentinel and stores a new object,
            // and later passes get the same instance back, so EnvironmentScreen sees stable
            // callbacks.
            Object remembered = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (remembered == companion.getEmpty()) {
                remembered = new InsiderDbActions(5);
                composer.updateRememberedValue(remembered);
            }
            // The cast requires the stored InsiderDbActions to be a Function1; otherwise
            // ClassCastException is thrown during composition.
            Function1 onEnvironmentChange = (Function1) remembered;
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = new InsiderDbActions(6);
                composer.updateRememberedValue(remembered);
            }
            Function1 onCountryChange = (Function1) remembered;
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = new ExecutionContext(9);
                composer.updateRememberedValue(remembered);
            }
            // ExecutionContext objects built with 9, 10, 11 and then 0 through 8 fill the twelve
            // Function0 callbacks, one per slot.
            Function0 onSave = (Function0) remembered;
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = new ExecutionContext(10);
                composer.updateRememberedValue(remembered);
            }
            Function0 onCancel = (Function0) remembered;
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = new ExecutionContext(11);
                composer.updateRememberedValue(remembered);
            }
            Function0 onReset = (Function0) remembered;
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = new ExecutionContext(0);
                composer.updateRememberedValue(remembered);
            }
            Function0 onAddEnvironment = (Function0) remembered;
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = new ExecutionContext(1);
                composer.updateRememberedValue(remembered);
            }
            Function0 onRemoveEnvironment = (Function0) remembered;
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = new ExecutionContext(2);
                composer.updateRememberedValue(remembered);
            }
            Function0 onOpenDebug = (Function0) remembered;
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = new ExecutionContext(3);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClose = (Function0) remembered;
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = new ExecutionContext(4);
                composer.updateRememberedValue(remembered);
            }
            Function0 onShowInfo = (Function0) remembered;
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = new ExecutionContext(5);
                composer.updateRememberedValue(remembered);
            }
            Function0 onRefresh = (Function0) remembered;
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = new ExecutionContext(6);
                composer.updateRememberedValue(remembered);
            }
            Function0 onShare = (Function0) remembered;
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = new ExecutionContext(7);
                composer.updateRememberedValue(remembered);
            }
            Function0 onDismiss = (Function0) remembered;
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = new ExecutionContext(8);
                composer.updateRememberedValue(remembered);
            }
            Function0 onError = (Function0) remembered;
            // Passes debug off, country "US", the B2C_CORE platform, and null for the last two
            // values (uiState and title in EnvironmentScreenContent's order), with fixed masks
            // that are not derived from this call's changed value.
            EnvironmentScreenRouteKt.EnvironmentScreen(environment, onEnvironmentChange, false, onCountryChange, "US", platform, onSave, onCancel, onReset, onAddEnvironment, onRemoveEnvironment, onOpenDebug, onClose, onShowInfo, onRefresh, onShare, onDismiss, onError, null, null, composer, 920350128, 14380470, 786432);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reached when skipping is allowed; the previous output is kept and no callbacks are
            // created.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
