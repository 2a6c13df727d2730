/*
 * Supplies a fixed sample of the sleep-timer sheet: five options in a set order, off first, then
 * three timed choices, then end of track. SleepTimerBottomSheet shows them and also gets the off
 * option as its second argument. content forwards to the private body, and sleepTimerSheet holds a
 * ComposableLambda under the key the body declares. The sheet's callback is a DispatchLambda
 * remembered in the composition.
 */
package app.player.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.player.debug.DispatchLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import playback.EndOfTrackSleepTimerOption;
import playback.OffSleepTimerOption;
import playback.SleepTimerOption;
import playback.TimedSleepOption;

public abstract class SleepTimerSheetComposables {
    /**
     * Built once at class load and untracked, per the false second argument.
     */
    public static final ComposableLambda sleepTimerSheet = ComposableLambdaKt.composableLambdaInstance(1054151224, false, new ComposableDispatch2(2));

    public static Unit content(Composer composer, int i) {
        return sleepTimerSheetBody(composer, i);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(startOffset = 7336, endOffset = 7788, key = 1054151224)
    private static final Unit sleepTimerSheetBody(Composer composer, int i) {
        // Skips and keeps the previous output when the low two flag bits are 2 and the composer
        // allows it.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1054151224, i, -1, "com.priraro.liskov.feature.player.ComposableSingletons$SleepTimerBottomSheetKt.lambda$1054151224.<anonymous> (SleepTimerBottomSheet.kt:191)");
            }
            OffSleepTimerOption sleepTimerOptionArrListOf = OffSleepTimerOption.INSTANCE;
            // Each timed option pairs a number with its label: 300 with "5 minutes", 600 with "10
            // minutes", 1800 with "30 minutes".
            TimedSleepOption timedSleepOption = new TimedSleepOption(300, "5 minutes");
            TimedSleepOption timedSleepOption2 = new TimedSleepOption(600, "10 minutes");
            TimedSleepOption timedSleepOption3 = new TimedSleepOption(1800, "30 minutes");
            SleepTimerOption sleepTimerOption = EndOfTrackSleepTimerOption.INSTANCE;
            // listOf returns a read-only list, and the order given here, off first and end of
            // track last, is the order the sheet receives.
            List<SleepTimerOption> listArrListOf = CollectionsKt.listOf(sleepTimerOptionArrListOf, timedSleepOption, timedSleepOption2, timedSleepOption3, sleepTimerOption);
            Object currentValue = composer.rememberedValue();
            // The callback is allocated only when the slot is empty, so every later recomposition
            // reuses the first instance.
            if (currentValue == Composer.Companion.getEmpty()) {
                currentValue = new DispatchLambda(12);
                composer.updateRememberedValue(currentValue);
            }
            // The same off instance appears both in the list and as the second argument, so the
            // sheet gets one reference for both.
            SleepTimerBottomSheetKt.SleepTimerBottomSheet(listArrListOf, sleepTimerOptionArrListOf, (Function1) currentValue, null, null, composer, 384, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
