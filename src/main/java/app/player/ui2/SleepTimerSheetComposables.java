/*
 * Builds the composable body that shows the sleep timer sheet with a fixed set of choices: none,
 * three set durations and a custom duration. NoneOption is passed as the second argument, together
 * with a callback remembered in the composition. SleepTimerSheetLambda wraps the body through a
 * LambdaDispatcher, and invokeSleepTimerSheet calls the body directly with a composer and a change
 * mask.
 */
package app.player.ui2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.bookmarks.StateUpdateLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import player.options.CustomDurationOption;
import player.options.DurationOption;
import player.options.NoneOption;
import player.options.Option;

public abstract class SleepTimerSheetComposables {

    /**
     * The key matches the FunctionKeyMeta key and the trace event key, and tracking is turned off
     * for this instance.
     */
    public static final ComposableLambda SleepTimerSheetLambda =
            ComposableLambdaKt.composableLambdaInstance(1054151224, false, new LambdaDispatcher(4));

    public static Unit invokeSleepTimerSheet(Composer composer, int changed) {
        return sleepTimerSheetBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7788, key = 1054151224, startOffset = 7336)
    private static final Unit sleepTimerSheetBody(Composer composer, int changed) {
        // The body runs unless bits 0-1 of changed read 2. The force bit 0 is passed on so that
        // forced recompositions still run; otherwise the group is skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1054151224, changed, -1, "com.priraro.liskov.feature.player.ComposableSingletons$SleepTimerBottomSheetKt.lambda$1054151224.<anonymous> (SleepTimerBottomSheet.kt:191)");
            }
            // Each first argument matches its label counted in seconds: 300/60 = 5, 600/60 = 10,
            // and 1800/60 = 30.
            DurationOption durationOption = new DurationOption(300, "5 minutes");
            DurationOption durationOption2 = new DurationOption(600, "10 minutes");
            DurationOption durationOption3 = new DurationOption(1800, "30 minutes");
            // The order of this list is the order handed to the sheet, with none first and custom
            // last.
            List options = CollectionsKt.listOf(new Option[]{NoneOption.INSTANCE, durationOption, durationOption2, durationOption3, CustomDurationOption.INSTANCE});
            NoneOption noneOption = NoneOption.INSTANCE;
            // The callback is created once and stored, so recompositions reuse the same callback
            // instance instead of building a new one.
            Object it = composer.rememberedValue();
            if (it == Composer.Companion.getEmpty()) {
                it = new StateUpdateLambda(16);
                composer.updateRememberedValue(it);
            }
            Function1 function1 = (Function1) it;
            // 384 sets bits 7 and 8, the change slot of the third argument, which is the
            // remembered callback. Default mask 24 sets bits 3 and 4, so both trailing nulls take
            // their defaults.
            SleepTimerBottomSheetKt.SleepTimerBottomSheet(options, noneOption, function1, null, null, composer, 384, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
