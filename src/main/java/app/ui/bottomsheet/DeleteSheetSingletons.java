/*
 * Keeps three cached composable lambdas for a delete bottom sheet: a drag handle, a delete icon
 * and the sheet content. Each lambda is made once by composableLambdaInstance under a fixed key
 * and an IndexedFunction2 index, and each matching private body draws its piece through the
 * Composer. Outside the class, those bodies can be reached only through the public invoke methods.
 * Every body has the same shape: skip when the changed bits allow it, otherwise run one
 * design-system component call between guarded trace markers.
 */
package app.ui.bottomsheet;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import designsystem.icon.DeleteIconKt;

import app.theme.ThemeAccessor;

import app.lambdas2.DragHandleComponents;

import app.coroutines10.LambdaFunction;

import app.ui.downloads.IndexedFunction2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class DeleteSheetSingletons {
    /**
     * Each key here is repeated in its body's FunctionKeyMeta and traceEventStart, so all three
     * places change together; indices 18, 19 and 20 differ from the 17, 21 and 22 used by the
     * LanneRix and error sheets.
     */
    public static final ComposableLambda dragHandleLambda = ComposableLambdaKt.composableLambdaInstance(599641910, false, new IndexedFunction2(18));
    public static final ComposableLambda deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(-1194728663, false, new IndexedFunction2(19));
    public static final ComposableLambda deleteContentLambda = ComposableLambdaKt.composableLambdaInstance(-1147635587, false, new IndexedFunction2(20));

    @Composable
    @FunctionKeyMeta(key = -1147635587, startOffset = 5222, endOffset = 5293)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit deleteContentBody(Composer composer, int changed) {
        // (changed & 3) != 2 is false only when the low two bits are exactly 2, as with changed 2
        // or 6, which lets shouldExecute skip the body and go to skipToGroupEnd; values such as 0,
        // 1 or 3 ask for the body to run.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Both trace calls test isTraceInProgress, so an end marker is never written without
            // its start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1147635587, changed, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$DeleteActionBottomSheetKt.lambda$-1147635587.<anonymous> (DeleteActionBottomSheet.kt:150)");
            }
            // On the first composition the slot holds the Empty marker, so LambdaFunction(23) is
            // built and stored; later recompositions reuse that object, and DeleteModalContent
            // keeps getting the same callback.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new LambdaFunction(23);
                composer.updateRememberedValue(rememberedValue);
            }
            DeleteModalContentKt.DeleteModalContent(null, null, (Function0) rememberedValue, composer, 384, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry to deleteContentBody; invokeDeleteIcon and invokeDragHandle do the same for
     * their bodies.
     */
    public static Unit invokeDeleteContent(Composer composer, int changed) {
        return deleteContentBody(composer, changed);
    }

    @Composable
    @FunctionKeyMeta(key = -1194728663, startOffset = 3332, endOffset = 3393)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit deleteIconBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1194728663, changed, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$DeleteActionBottomSheetKt.lambda$-1194728663.<anonymous> (DeleteActionBottomSheet.kt:85)");
            }
            // Tints the icon with the theme's primary content color, read from the current
            // composer.
            DeleteIconKt.DeleteIcon_FNF3uiM(null, null, ThemeAccessor.INSTANCE.getColors(composer, 0).content.primary, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit invokeDeleteIcon(Composer composer, int changed) {
        return deleteIconBody(composer, changed);
    }

    @Composable
    @FunctionKeyMeta(key = 599641910, startOffset = 2658, endOffset = 2794)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit dragHandleBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(599641910, changed, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$DeleteActionBottomSheetKt.lambda$599641910.<anonymous> (DeleteActionBottomSheet.kt:60)");
            }
            // Draws the drag handle in the theme's surface dragHandle color; the remaining
            // arguments stay at null or 0.
            DragHandleComponents.INSTANCE.DragHandle_lgZ2HuY(null, 0.0f, 0.0f, null, ThemeAccessor.INSTANCE.getColors(composer, 0).surface.dragHandle, composer, 196608, 15);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit invokeDragHandle(Composer composer, int changed) {
        return dragHandleBody(composer, changed);
    }
}
