/*
 * Holds two shared composable lambdas that draw a sample debug screen from fixed data.
 * debugScreenLambda shows DebugScreen over a two-item list of EnvironmentCategory and
 * RemoteConfigCategory and passes it environmentScreenLambda. That lambda draws EnvironmentScreen
 * from an empty EnvironmentUiState, the B2C_CORE variant, "US" and remembered callbacks. The
 * public methods are plain entry points to the private bodies, and each body uses the same key as
 * its lambda instance and its trace event.
 */
package settings.debug;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.audio.teaser.Function2Dispatcher;
import app.audio.teaser.SwitchLambda;
import app.environment2.EnvironmentScreenRouteKt;
import app.environment2.EnvironmentUiState;

import account.model.AppVariant;

import foryou.newsletters.compose.PreviewLambdas;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.Modifier;

/* compiled from: DebugScreenContent.kt */
public abstract class DebugScreenContentLambdas {

    /**
     * Created once when the class loads and shared by every composition; its key is the number
     * used by environmentScreenLambdaBody's FunctionKeyMeta and trace event.
     */
    public static final ComposableLambda environmentScreenLambda = ComposableLambdaKt.composableLambdaInstance(1475620822, false, new Function2Dispatcher(8));

    /**
     * debugScreenLambdaBody reads environmentScreenLambda only during composition, after both
     * static fields are set, so declaration order does not matter there.
     */
    public static final ComposableLambda debugScreenLambda = ComposableLambdaKt.composableLambdaInstance(967832648, false, new Function2Dispatcher(9));

    /**
     * Forwards to the private body and adds no logic of its own.
     */
    public static Unit debugScreenContent(Composer composer, int changed) {
        return debugScreenLambdaBody(composer, changed);
    }

    public static Unit environmentScreenContent(Composer composer, int changed) {
        return environmentScreenLambdaBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7749, key = 1475620822, startOffset = 6563)
    private static final Unit environmentScreenLambdaBody(Composer $composer, int $changed) {
        // With $changed = 2 the first argument is false, so the composer may skip to
        // skipToGroupEnd and keep its earlier output; 0, 1 or 3 make it true and the body runs.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Start and end trace events are each guarded by isTraceInProgress, so trace calls
            // happen only while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1475620822, $changed, -1, "com.priraro.liskov.feature.settings.debug.ComposableSingletons$DebugScreenContentKt.lambda$1475620822.<anonymous> (DebugScreenContent.kt:166)");
            }
            // Sample inputs: a fresh default EnvironmentUiState and the fixed B2C_CORE variant
            // instead of real account data.
            EnvironmentUiState state = new EnvironmentUiState();
            AppVariant appVariant = AppVariant.B2C_CORE;
            // A fraction of 1.0f makes the inner screen take the full available height.
            Modifier modifier$iv = SizeKt.fillMaxHeight(Modifier.Companion, 1.0f);
            // The slot holds Empty only on first composition, so each callback is built once and
            // the same instance is reused afterwards, which keeps EnvironmentScreen's arguments
            // stable. The fourteen lookups must run in this order every time because slots are
            // matched by position.
            Object it$iv$iv = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (it$iv$iv == companion.getEmpty()) {
                it$iv$iv = new SwitchLambda(14);
                $composer.updateRememberedValue(it$iv$iv);
            }
            Function1 function1 = (Function1) it$iv$iv;
            Object it$iv$iv2 = $composer.rememberedValue();
            if (it$iv$iv2 == companion.getEmpty()) {
                it$iv$iv2 = new SwitchLambda(15);
                $composer.updateRememberedValue(it$iv$iv2);
            }
            Function1 function12 = (Function1) it$iv$iv2;
            Object it$iv$iv3 = $composer.rememberedValue();
            if (it$iv$iv3 == companion.getEmpty()) {
                // Id 17 comes first and the following ones run from 6 to 16, so a callback's id
                // does not follow its argument position.
                it$iv$iv3 = new PreviewLambdas(17);
                $composer.updateRememberedValue(it$iv$iv3);
            }
            Function0 function0 = (Function0) it$iv$iv3;
            Object it$iv$iv4 = $composer.rememberedValue();
            if (it$iv$iv4 == companion.getEmpty()) {
                it$iv$iv4 = new PreviewLambdas(6);
                $composer.updateRememberedValue(it$iv$iv4);
            }
            Function0 function02 = (Function0) it$iv$iv4;
            Object it$iv$iv5 = $composer.rememberedValue();
            if (it$iv$iv5 == companion.getEmpty()) {
                it$iv$iv5 = new PreviewLambdas(7);
                $composer.updateRememberedValue(it$iv$iv5);
            }
            Function0 function03 = (Function0) it$iv$iv5;
            Object it$iv$iv6 = $composer.rememberedValue();
            if (it$iv$iv6 == companion.getEmpty()) {
                it$iv$iv6 = new PreviewLambdas(8);
                $composer.updateRememberedValue(it$iv$iv6);
            }
            Function0 function04 = (Function0) it$iv$iv6;
            Object it$iv$iv7 = $composer.rememberedValue();
            if (it$iv$iv7 == companion.getEmpty()) {
                it$iv$iv7 = new PreviewLambdas(9);
                $composer.updateRememberedValue(it$iv$iv7);
            }
            Function0 function05 = (Function0) it$iv$iv7;
            Object it$iv$iv8 = $composer.rememberedValue();
            if (it$iv$iv8 == companion.getEmpty()) {
                it$iv$iv8 = new PreviewLambdas(10);
                $composer.updateRememberedValue(it$iv$iv8);
            }
            Function0 function06 = (Function0) it$iv$iv8;
            Object it$iv$iv9 = $composer.rememberedValue();
            if (it$iv$iv9 == companion.getEmpty()) {
                it$iv$iv9 = new PreviewLambdas(11);
                $composer.updateRememberedValue(it$iv$iv9);
            }
            Function0 function07 = (Function0) it$iv$iv9;
            Object it$iv$iv10 = $composer.rememberedValue();
            if (it$iv$iv10 == companion.getEmpty()) {
                it$iv$iv10 = new PreviewLambdas(12);
                $composer.updateRememberedValue(it$iv$iv10);
            }
            Function0 function08 = (Function0) it$iv$iv10;
            Object it$iv$iv11 = $composer.rememberedValue();
            if (it$iv$iv11 == companion.getEmpty()) {
                it$iv$iv11 = new PreviewLambdas(13);
                $composer.updateRememberedValue(it$iv$iv11);
            }
            Function0 function09 = (Function0) it$iv$iv11;
            Object it$iv$iv12 = $composer.rememberedValue();
            if (it$iv$iv12 == companion.getEmpty()) {
                it$iv$iv12 = new PreviewLambdas(14);
                $composer.updateRememberedValue(it$iv$iv12);
            }
            Function0 function010 = (Function0) it$iv$iv12;
            Object it$iv$iv13 = $composer.rememberedValue();
            if (it$iv$iv13 == companion.getEmpty()) {
                it$iv$iv13 = new PreviewLambdas(15);
                $composer.updateRememberedValue(it$iv$iv13);
            }
            Function0 function011 = (Function0) it$iv$iv13;
            Object it$iv$iv14 = $composer.rememberedValue();
            if (it$iv$iv14 == companion.getEmpty()) {
                it$iv$iv14 = new PreviewLambdas(16);
                $composer.updateRememberedValue(it$iv$iv14);
            }
            // Arguments in order are the state, the first SwitchLambda callback, false, the second
            // SwitchLambda callback, "US", the variant, the twelve remembered no-argument
            // callbacks, the full-height modifier and null. The three trailing integers are this
            // call's masks and must change whenever the argument list does.
            EnvironmentScreenRouteKt.EnvironmentScreen(state, function1, false, function12, "US", appVariant, function0, function02, function03, function04, function05, function06, function07, function08, function09, function010, function011, (Function0) it$iv$iv14, modifier$iv, null, $composer, 920350128, 115043766, 524288);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7765, key = 967832648, startOffset = 6385)
    private static final Unit debugScreenLambdaBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(967832648, $changed, -1, "com.priraro.liskov.feature.settings.debug.ComposableSingletons$DebugScreenContentKt.lambda$967832648.<anonymous> (DebugScreenContent.kt:162)");
            }
            // Fixed two-entry list in display order with Environment first; these shared
            // singletons equal any other instance of their own class.
            List items = CollectionsKt.listOf(EnvironmentCategory.instance, RemoteConfigCategory.instance);
            // Remembered the same way, so DebugScreen gets one selection callback instance across
            // recompositions.
            Object it$iv = $composer.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = new SwitchLambda(13);
                $composer.updateRememberedValue(it$iv);
            }
            // environmentScreenLambda goes in as DebugScreen's third argument and the fourth is
            // null; 438 and 8 are the trailing masks for this exact argument list.
            DebugScreenContentKt.DebugScreen(items, (Function1) it$iv, environmentScreenLambda, null, $composer, 438, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
