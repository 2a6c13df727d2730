/*
 * Holds one composable lambda, created once when the class loads. Its body renders
 * ForYouDownloadsGetStartedContent_ZiMABEQ with a remembered Function1, a remembered Function0, 0
 * and null. The public invokeGetStartedSheet calls that body directly. The key 1705339000 is
 * shared by the lambda instance, the FunctionKeyMeta and the trace event.
 */
package downloadsui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.page.SwitchFunction;
import app.windowsize.AudioTrackIds;
import callbacks.SwitchFunction0;
import actionbar.SwitchFunction2;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class GetStartedSingletons {
    /**
     * Passing false as the second argument makes the instance untracked. Its block is
     * SwitchFunction2(15).
     */
    public static final ComposableLambda getStartedSheetLambda = ComposableLambdaKt.composableLambdaInstance(1705339000, false, new SwitchFunction2(15));

    public static Unit invokeGetStartedSheet(Composer composer, int i) {
        return getStartedSheetLambda$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2505, key = 1705339000, startOffset = 2320)
    private static final Unit getStartedSheetLambda$lambda$0(Composer $composer, int $changed) {
        // With $changed = 2 (2 & 3 = 2) the composer may skip the body. With $changed = 0, 1 or 3
        // the body runs.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Start and end tracing are guarded by the same check, so an event is never left open.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1705339000, $changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsGetStartedBottomSheetKt.lambda$1705339000.<anonymous> (ForYouDownloadsGetStartedBottomSheet.kt:61)");
            }
            // The Function1 slot is read before the Function0 slot. On first composition each
            // returns the Empty marker and a new callback is stored. Later passes return the same
            // instances in the same order.
            Object rememberedValue = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new SwitchFunction(19);
                $composer.updateRememberedValue(rememberedValue);
            }
            Function1 above = (Function1) rememberedValue;
            Object rememberedValue2 = $composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new SwitchFunction0(26);
                $composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function0 = (Function0) rememberedValue2;
            // The value is read but not used here.
            Set trackIds = AudioTrackIds.ids;
            // The two remembered callbacks come first, then 0 and null. The integers 54 and 8 are
            // passed as given.
            ForYouDownloadsGetStartedBottomSheetKt.ForYouDownloadsGetStartedContent_ZiMABEQ(above, function0, 0, null, $composer, 54, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously composed sheet content.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
