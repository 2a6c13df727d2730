/*
 * Holds four ComposableLambda singletons, each keyed with the same number as its private body's
 * FunctionKeyMeta and reached through a matching public invoke method. Two bodies only open and
 * close a trace section and emit nothing. One shows SleepTimerBottomSheet with an empty option
 * list, OFF selected and a remembered callback. One shows PlayerSpeedBottomSheet built from
 * PlaybackSpeedOptions.speedOptions with a remembered callback. Every body has the same shape:
 * skip through skipToGroupEnd when shouldExecute declines, otherwise trace, compose and return
 * Unit.
 */
package app.player.queue;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.google.android.gms.internal.measurement.c4_2;

import app.collections2.EpisodeList;
import app.player.ui.PlaybackSpeedOptions;
import app.player.ui.PlayerSpeedBottomSheetKt;
import app.player.ui.SleepTimerBottomSheetKt;
import app.feed.FeedStateTransform;
import app.insider.alerts.PreviewDispatcher;
import playback.OffSleepTimerOption;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class PlayerModalsKt {
    /**
     * Each PreviewDispatcher gets a distinct int, 3 through 6. The key beside it equals the key in
     * the matching body's FunctionKeyMeta and traceEventStart call.
     */
    public static final ComposableLambda emptyModalsContent = ComposableLambdaKt.composableLambdaInstance(801315566, false, new PreviewDispatcher(3));
    public static final ComposableLambda emptySheetContent = ComposableLambdaKt.composableLambdaInstance(-1172102495, false, new PreviewDispatcher(4));
    public static final ComposableLambda sleepTimerSheetContent = ComposableLambdaKt.composableLambdaInstance(-1904861253, false, new PreviewDispatcher(5));
    public static final ComposableLambda playerSpeedSheetContent = ComposableLambdaKt.composableLambdaInstance(1458766415, false, new PreviewDispatcher(6));

    // Renders nothing; only traces the group.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1621, key = 801315566, startOffset = 1619)
    private static final Unit emptyModalsBody(Composer composer, int i) {
        // Skips only when shouldExecute declines. For i = 2 it receives false and 0, and for i = 3
        // it receives true and 1.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(801315566, i, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerModalsKt.lambda$801315566.<anonymous> (PlayerModals.kt:36)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // Taken when the body is skipped, so the composer moves to the end of this group instead
        // of re-running the body.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    // Renders nothing; only traces the group.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2791, key = -1172102495, startOffset = 2789)
    private static final Unit emptySheetBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1172102495, i, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerModalsKt.lambda$-1172102495.<anonymous> (PlayerModals.kt:74)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3858, key = -1904861253, startOffset = 3681)
    private static final Unit sleepTimerSheetBody(Composer composer, int i) {
        // Uses the same skip rule as the empty bodies, and only the executed branch builds the
        // sheet.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1904861253, i, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerModalsKt.lambda$-1904861253.<anonymous> (PlayerModals.kt:106)");
            }
            // The sheet is fed an empty list, with OFF as the selected option.
            List listEmptyList = CollectionsKt.emptyList();
            // The FeedStateTransform(16) callback is built once for this slot and reused on
            // recompositions, so the Function1 passed to the sheet stays the same object.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new FeedStateTransform(16);
                composer.updateRememberedValue(objRememberedValue);
            }
            // Both trailing nulls fill optional parameters; 6 | 384 evaluates to 390 and is passed
            // together with 24 as the flag words.
            SleepTimerBottomSheetKt.SleepTimerBottomSheet(listEmptyList, OffSleepTimerOption.OFF, (Function1) objRememberedValue, null, null, composer, 6 | 384, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4113, key = 1458766415, startOffset = 3952)
    private static final Unit playerSpeedSheetBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1458766415, i, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerModalsKt.lambda$1458766415.<anonymous> (PlayerModals.kt:118)");
            }
            // The speed list is rebuilt from PlaybackSpeedOptions.speedOptions through c4_2.O on
            // every executed composition, unlike the callback below, which is remembered.
            EpisodeList speedOptionList = c4_2.O(PlaybackSpeedOptions.speedOptions);
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new FeedStateTransform(15);
                composer.updateRememberedValue(objRememberedValue);
            }
            // Two nulls leave the trailing parameters to the sheet, and 48 and 12 are passed as
            // the flag words.
            PlayerSpeedBottomSheetKt.PlayerSpeedBottomSheet(speedOptionList, (Function1) objRememberedValue, null, null, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /**
     * These public entry points forward the composer and flags unchanged to the private bodies.
     */
    public static Unit invokeEmptySheet(Composer composer, int i) {
        return emptySheetBody(composer, i);
    }

    public static Unit invokePlayerSpeedSheet(Composer composer, int i) {
        return playerSpeedSheetBody(composer, i);
    }

    public static Unit invokeSleepTimerSheet(Composer composer, int i) {
        return sleepTimerSheetBody(composer, i);
    }

    public static Unit invokeEmptyModals(Composer composer, int i) {
        return emptyModalsBody(composer, i);
    }
}
