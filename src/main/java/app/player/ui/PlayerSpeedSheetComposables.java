/*
 * Supplies a fixed sample of the playback-speed sheet. The body wraps every PlaybackSpeed in
 * PlaybackSpeed.all as a PlayerSpeedItem, marks the third one, and shows the list with
 * PlayerSpeedBottomSheet. content simply forwards to the private body, and playerSpeedSheet holds
 * a ComposableLambda registered under the same key the body declares.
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

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import playback.PlaybackSpeed;

public abstract class PlayerSpeedSheetComposables {
    /**
     * Created once at class load; the false second argument makes the lambda untracked.
     */
    public static final ComposableLambda playerSpeedSheet = ComposableLambdaKt.composableLambdaInstance(1206608840, false, new ComposableDispatch2(1));

    public static Unit content(Composer composer, int i) {
        return playerSpeedSheetBody(composer, i);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(startOffset = 7088, endOffset = 7338, key = 1206608840)
    private static final Unit playerSpeedSheetBody(Composer composer, int i) {
        // Skips and keeps the previous output when the low two flag bits are 2 and the composer
        // allows it.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1206608840, i, -1, "com.priraro.liskov.feature.player.ComposableSingletons$PlayerSpeedBottomSheetKt.lambda$1206608840.<anonymous> (PlayerSpeedBottomSheet.kt:189)");
            }
            Iterable<PlaybackSpeed> iterable = PlaybackSpeed.all;
            // Pre-sizes the list to the collection's size, or to the stdlib default when the
            // source is a plain Iterable.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable));
            int i2 = 0;
            for (PlaybackSpeed playbackSpeed : iterable) {
                int i3 = i2 + 1;
                // Guards against the index wrapping past Integer.MAX_VALUE into negatives, which
                // would make the index test below misfire.
                if (i2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                PlaybackSpeed playbackSpeed2 = (PlaybackSpeed) playbackSpeed;
                // The boolean is true only for the element at index 2; the third speed gets true,
                // every other gets false, and a list shorter than three gets none.
                arrayList.add(new PlayerSpeedItem(playbackSpeed2, i2 == 2));
                i2 = i3;
            }
            // The callback is created on first composition and read back from the slot afterwards,
            // so every recomposition passes the same instance.
            Object currentValue = composer.rememberedValue();
            if (currentValue == Composer.Companion.getEmpty()) {
                currentValue = new DispatchLambda(11);
                composer.updateRememberedValue(currentValue);
            }
            // The two nulls fill optional parameters of the sheet.
            PlayerSpeedBottomSheetKt.PlayerSpeedBottomSheet(arrayList, (Function1) currentValue, null, null, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
