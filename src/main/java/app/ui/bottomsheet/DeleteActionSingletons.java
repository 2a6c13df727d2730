/*
 * Holds three static composable lambdas for the delete-action bottom sheet: a drag handle, a
 * delete icon and the modal content. Each ComposableLambda is created once when the class loads,
 * with a key matching its target function's key, and a lambda$ bridge method forwards to the
 * private composable. Each body skips itself when the change flags allow. Otherwise it draws one
 * component in theme colours, wrapped in trace events while tracing is on.
 */
package app.ui.bottomsheet;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.designsystem.icon.DeleteIconPreviews;
import app.player.ui2.CallbackDispatcher;
import app.player.ui2.LambdaDispatcher;
import app.ui.theme.AppTheme;

import app.compose.g1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class DeleteActionSingletons {


    /**
     * Keys are the same numbers as the FunctionKeyMeta keys below, including the negative ones,
     * and false marks each lambda as untracked.
     */
    public static final ComposableLambda lambda599641910 = ComposableLambdaKt.composableLambdaInstance(599641910, false, new LambdaDispatcher(13));
    public static final ComposableLambda lambda1194728663 = ComposableLambdaKt.composableLambdaInstance(-1194728663, false, new LambdaDispatcher(14));

    public static final ComposableLambda lambda1147635587 = ComposableLambdaKt.composableLambdaInstance(-1147635587, false, new LambdaDispatcher(15));

    /**
     * The bridge methods give each lambda a static entry point and only forward the composer and
     * the flags.
     */
    public static Unit lambda$1194728663$lambda$1(Composer composer, int i) {
        return deleteIconContent(composer, i);
    }

    public static Unit lambda$1147635587$lambda$3(Composer composer, int i) {
        return deleteModalContent(composer, i);
    }

    public static Unit lambda$599641910$lambda$0(Composer composer, int i) {
        return dragHandleContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2794, key = 599641910, startOffset = 2658)
    private static final Unit dragHandleContent(Composer composer, int i) {
        // Bits 0 and 1 of i are the change flags. A value of 2 means unchanged, and then
        // shouldExecute may return false so skipToGroupEnd reuses the previous output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // traceEventStart and traceEventEnd are called only while tracing is on, which keeps
            // the pair balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(599641910, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$DeleteActionBottomSheetKt.lambda$599641910.<anonymous> (DeleteActionBottomSheet.kt:60)");
            }
            // The colour is read from AppTheme on each composition, so the handle follows the
            // current surface dragHandle colour.
            g1.a.DragHandle_lgZ2HuY(null, 0.0F, 0.0F, null, AppTheme.INSTANCE.getColors(composer, 0).surface.dragHandle, composer, 196608, 15);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5293, key = -1147635587, startOffset = 5222)
    private static final Unit deleteModalContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1147635587, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$DeleteActionBottomSheetKt.lambda$-1147635587.<anonymous> (DeleteActionBottomSheet.kt:150)");
            }
            // The CallbackDispatcher is stored in the composition slot on the first run and read
            // back afterwards, so recompositions pass the same callback object.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion_2.getEmpty()) {
                objRememberedValue = new CallbackDispatcher(15);
                composer.updateRememberedValue(objRememberedValue);
            }
            DeleteActionBottomSheetKt.DeleteModalContent(null, null, (Function0) objRememberedValue, composer, 384, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3393, key = -1194728663, startOffset = 3332)
    private static final Unit deleteIconContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1194728663, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$DeleteActionBottomSheetKt.lambda$-1194728663.<anonymous> (DeleteActionBottomSheet.kt:85)");
            }
            // The icon is tinted with the theme's primary icon colour, and its two leading
            // arguments are passed as null.
            DeleteIconPreviews.DeleteIcon_FNF3uiM(null, null, AppTheme.INSTANCE.getColors(composer, 0).icon.primary, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
