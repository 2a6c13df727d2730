/*
 * Builds the one composable body that shows the playback speed sheet with a fixed list. Each entry
 * of PlaybackSpeed.SPEEDS becomes a ChannelItem, and only the third one is flagged true. A
 * callback remembered in the composition is then handed to PlayerSpeedBottomSheet.
 * SpeedBottomSheetLambda wraps the body through a LambdaDispatcher, and invokeSpeedBottomSheet
 * calls the body directly with a composer and a change mask.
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

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import playback.PlaybackSpeed;

public abstract class PlayerSheetComposables {

    /**
     * The key given here matches the FunctionKeyMeta key and the trace event key, so the runtime
     * groups and traces this lambda under one identity. The false argument turns tracking off for
     * this instance.
     */
    public static final ComposableLambda SpeedBottomSheetLambda =
            ComposableLambdaKt.composableLambdaInstance(1206608840, false, new LambdaDispatcher(3));

    public static Unit invokeSpeedBottomSheet(Composer composer, int changed) {
        return speedBottomSheetBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7338, key = 1206608840, startOffset = 7088)
    private static final Unit speedBottomSheetBody(Composer composer, int changed) {
        // The body runs unless the low two bits of changed read 2. Bit 0 is passed on so that a
        // forced recomposition still runs; otherwise the whole group is skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1206608840, changed, -1, "com.priraro.liskov.feature.player.ComposableSingletons$PlayerSpeedBottomSheetKt.lambda$1206608840.<anonymous> (PlayerSpeedBottomSheet.kt:189)");
            }
            Iterable iterable = PlaybackSpeed.SPEEDS;
            // The list is sized from CollectionsKt.k of the speeds. index only goes negative after
            // wrapping past Integer.MAX_VALUE items, and throwIndexOverflow rejects that case.
            ArrayList arrayList = new ArrayList(CollectionsKt.k(iterable));
            int index = 0;
            for (Object next : iterable) {
                int index2 = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // Only the element at position 2 is built with true. For example, four speeds give
                // the flags false, false, true, false; with fewer than three speeds, none is true.
                arrayList.add(new ChannelItem((PlaybackSpeed) next, index == 2));
                index = index2;
            }
            // The callback is created on the first composition and stored, so every later
            // recomposition passes the same instance to the sheet.
            Object it = composer.rememberedValue();
            if (it == Composer.Companion.getEmpty()) {
                it = new StateUpdateLambda(15);
                composer.updateRememberedValue(it);
            }
            Function1 function1 = (Function1) it;
            // Mask 48 sets bits 4 and 5, the change slot of the second argument. Default mask 12
            // sets bits 2 and 3, so the two null arguments take their defaults.
            PlayerSpeedBottomSheetKt.PlayerSpeedBottomSheet(arrayList, function1, null, null, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
