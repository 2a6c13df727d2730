/*
 * Holds two cached composable lambdas, one for the debug screen and one for its environment pane,
 * plus the private bodies that render them. debugScreenContent shows a two-category debug screen
 * and passes environmentScreenLambda as DebugScreen's content, so the environment body renders
 * inside the debug body. Both bodies follow the same steps. They skip when the changed flags allow
 * it and open a trace section only while tracing is on. Each callback is remembered once, in a
 * fixed slot order, before the target composable is called and the trace section is closed.
 */
package app.debug.screen;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.article.header.ComposableBodyLambda;
import app.environment.EnvironmentScreenRouteKt;
import app.environment.EnvironmentUiState;
import app.tracking.model.ConfigMapper;

import callbacks.CallbackLambda;

import feed.FeedPlatform;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public abstract class DebugScreenComposables {

    /**
     * Built once at class load with a fixed key and tracking turned off, so every composition
     * reuses the same instance. debugScreenContent passes it as the content argument of
     * DebugScreen, so it must stay usable as a Function2 of composer and flags.
     */
    public static final ComposableLambda environmentScreenLambda = ComposableLambdaKt.composableLambdaInstance(1475620822, false, new ComposableBodyLambda(6));

    /**
     * Uses the same key as the trace section opened in debugScreenContent.
     */
    public static final ComposableLambda debugScreenLambda = ComposableLambdaKt.composableLambdaInstance(967832648, false, new ComposableBodyLambda(7));

    /**
     * Public entry to the private body, so code outside this class can run it with the caller's
     * composer and changed flags.
     */
    public static Unit renderDebugScreen(Composer composer, int i) {
        return debugScreenContent(composer, i);
    }

    /**
     * Public entry to the private environment body, with the same pass-through of composer and
     * flags.
     */
    public static Unit renderEnvironmentScreen(Composer composer, int i) {
        return environmentScreenContent(composer, i);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final Unit debugScreenContent(Composer composer, int i) {
        // The body runs when the low two bits of i differ from 2, or when the composer declines to
        // skip. i & 1 is handed over as the force bit. Otherwise the else branch keeps the
        // previous output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Start and end are each gated on the same check. They stay paired only while nothing
            // between them throws or returns early.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(967832648, i, -1,
                        "com.priraro.liskov.feature.settings.debug.ComposableSingletons$DebugScreenContentKt.lambda$967832648.<anonymous> (DebugScreenContent.kt:162)");
            }
            // Fixed two-entry list, in the order DebugScreen receives it. Both entries are shared
            // singletons whose equality goes by type, so the list compares equal across
            // recompositions.
            List categories = CollectionsKt.listOf(new DebugCategory[]{EnvironmentItem.environment, RemoteConfigItem.remoteConfig});
            // On first composition this returns the Empty sentinel, and a new callback is stored.
            // Later compositions get that same instance back, so DebugScreen sees a stable
            // reference. Remembered slots are matched by call order, so moving this block or
            // skipping it conditionally would hand back the wrong cached object.
            Object onCategorySelectedValue = composer.rememberedValue();
            if (onCategorySelectedValue == Composer.Companion.getEmpty()) {
                onCategorySelectedValue = new ConfigMapper(19);
                composer.updateRememberedValue(onCategorySelectedValue);
            }
            // The category list, the remembered callback and the environment lambda fill the first
            // three parameters. null fills the fourth, and the two trailing integers are passed
            // through as given.
            DebugScreenContentKt.DebugScreen(categories, (Function1) onCategorySelectedValue, (Function2) environmentScreenLambda, null, composer, 438, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping moves the composer past this group, so the parent stays in step with its
            // stored slots.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final Unit environmentScreenContent(Composer composer, int i) {
        // Uses the same skip rule as debugScreenContent.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1475620822, i, -1,
                        "com.priraro.liskov.feature.settings.debug.ComposableSingletons$DebugScreenContentKt.lambda$1475620822.<anonymous> (DebugScreenContent.kt:166)");
            }
            // Every input here is fixed: a new default EnvironmentUiState on each run, the
            // B2C_CORE platform and, in the call below, the "US" string and a false flag. This
            // pane always shows the same content rather than live state.
            EnvironmentUiState environmentUiState = new EnvironmentUiState();
            FeedPlatform platform = FeedPlatform.B2C_CORE;
            // Makes the pane fill all of the height it is given.
            Modifier modifierFillMaxHeight = SizeKt.fillMaxHeight(Modifier.Companion, 1.0f);

            // Fourteen callbacks are remembered below, each in its own slot and in a fixed order.
            // A slot returns whatever was stored at the same position on the previous composition,
            // so inserting, removing or reordering a block shifts every later one.
            Object onEnvironmentSelectedValue = composer.rememberedValue();
            // The companion is read once and reused for every Empty comparison that follows.
            Composer.Companion companion = Composer.Companion;
            if (onEnvironmentSelectedValue == companion.getEmpty()) {
                onEnvironmentSelectedValue = new ConfigMapper(20);
                composer.updateRememberedValue(onEnvironmentSelectedValue);
            }
            Function1 onEnvironmentSelected = (Function1) onEnvironmentSelectedValue;

            Object onServicesEnvironmentSelectedValue = composer.rememberedValue();
            if (onServicesEnvironmentSelectedValue == companion.getEmpty()) {
                onServicesEnvironmentSelectedValue = new ConfigMapper(21);
                composer.updateRememberedValue(onServicesEnvironmentSelectedValue);
            }
            Function1 onServicesEnvironmentSelected = (Function1) onServicesEnvironmentSelectedValue;

            // The twelve no-argument actions are built from CallbackLambda with ids 28 and then 17
            // through 27. Their position in the EnvironmentScreen call, not the id, decides which
            // parameter gets each one.
            Object action1Value = composer.rememberedValue();
            if (action1Value == companion.getEmpty()) {
                action1Value = new CallbackLambda(28);
                composer.updateRememberedValue(action1Value);
            }
            Function0 action1 = (Function0) action1Value;

            Object action2Value = composer.rememberedValue();
            if (action2Value == companion.getEmpty()) {
                action2Value = new CallbackLambda(17);
                composer.updateRememberedValue(action2Value);
            }
            Function0 action2 = (Function0) action2Value;

            Object action3Value = composer.rememberedValue();
            if (action3Value == companion.getEmpty()) {
                action3Value = new CallbackLambda(18);
                composer.updateRememberedValue(action3Value);
            }
            Function0 action3 = (Function0) action3Value;

            Object action4Value = composer.rememberedValue();
            if (action4Value == companion.getEmpty()) {
                action4Value = new CallbackLambda(19);
                composer.updateRememberedValue(action4Value);
            }
            Function0 action4 = (Function0) action4Value;

            Object action5Value = composer.rememberedValue();
            if (action5Value == companion.getEmpty()) {
                action5Value = new CallbackLambda(20);
                composer.updateRememberedValue(action5Value);
            }
            Function0 action5 = (Function0) action5Value;

            Object action6Value = composer.rememberedValue();
            if (action6Value == companion.getEmpty()) {
                action6Value = new CallbackLambda(21);
                composer.updateRememberedValue(action6Value);
            }
            Function0 action6 = (Function0) action6Value;

            Object action7Value = composer.rememberedValue();
            if (action7Value == companion.getEmpty()) {
                action7Value = new CallbackLambda(22);
                composer.updateRememberedValue(action7Value);
            }
            Function0 action7 = (Function0) action7Value;

            Object action8Value = composer.rememberedValue();
            if (action8Value == companion.getEmpty()) {
                action8Value = new CallbackLambda(23);
                composer.updateRememberedValue(action8Value);
            }
            Function0 action8 = (Function0) action8Value;

            Object action9Value = composer.rememberedValue();
            if (action9Value == companion.getEmpty()) {
                action9Value = new CallbackLambda(24);
                composer.updateRememberedValue(action9Value);
            }
            Function0 action9 = (Function0) action9Value;

            Object action10Value = composer.rememberedValue();
            if (action10Value == companion.getEmpty()) {
                action10Value = new CallbackLambda(25);
                composer.updateRememberedValue(action10Value);
            }
            Function0 action10 = (Function0) action10Value;

            Object action11Value = composer.rememberedValue();
            if (action11Value == companion.getEmpty()) {
                action11Value = new CallbackLambda(26);
                composer.updateRememberedValue(action11Value);
            }
            Function0 action11 = (Function0) action11Value;

            // The last action is not given a local; it is cast inline at the call instead.
            Object action12Value = composer.rememberedValue();
            if (action12Value == companion.getEmpty()) {
                action12Value = new CallbackLambda(27);
                composer.updateRememberedValue(action12Value);
            }

            // Arguments must match EnvironmentScreen's parameter list exactly. All twelve actions
            // share the Function0 type, so a swap would still compile. The three trailing integers
            // are passed through unchanged.
            EnvironmentScreenRouteKt.EnvironmentScreen(environmentUiState, onEnvironmentSelected, false, onServicesEnvironmentSelected, "US", platform, action1, action2, action3, action4, action5, action6, action7, action8, action9, action10, action11, (Function0) action12Value, modifierFillMaxHeight, null, composer, 920350128, 115043766, 524288);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
