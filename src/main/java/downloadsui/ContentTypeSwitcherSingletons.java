/*
 * Holds two composable lambdas for a content-type bottom sheet, each created once when the class
 * loads. One draws a drag handle in the theme's onSurface colour. The other shows the sheet
 * content with EDITIONS selected and a remembered selection callback. Each lambda's integer key is
 * repeated in its body's FunctionKeyMeta and in its trace event. The public invoke methods call
 * the private bodies directly with a Composer and change flags.
 */
package downloadsui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.lambdas2.DragHandleComponents;
import app.theme.ThemeAccessor;
import app.page.SwitchFunction;
import actionbar.SwitchFunction2;
import marker.ContentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ContentTypeSwitcherSingletons {
    /**
     * Passing false as the second argument makes the instance untracked. The same key, 267508791,
     * appears in the body's FunctionKeyMeta and trace call, so keep all three equal when editing.
     */
    public static final ComposableLambda dragHandleLambda = ComposableLambdaKt.composableLambdaInstance(267508791, false, new SwitchFunction2(7));
    public static final ComposableLambda sheetContentLambda = ComposableLambdaKt.composableLambdaInstance(473305246, false, new SwitchFunction2(8));

    public static Unit invokeSheetContent(Composer composer, int i) {
        return sheetContentLambda$lambda$0(composer, i);
    }

    public static Unit invokeDragHandle(Composer composer, int i) {
        return dragHandleLambda$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3162, key = 267508791, startOffset = 3025)
    private static final Unit dragHandleLambda$lambda$0(Composer $composer, int $changed) {
        // With $changed = 2, 2 & 3 equals 2, so the first argument is false and the composer may
        // skip the body. With $changed = 0 or 1 the first argument is true and the body runs. Both
        // branches return Unit.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Start and end tracing are guarded by the same check, so a started event is always
            // closed.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(267508791, $changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ContentTypeSwitcherBottomSheetKt.lambda$267508791.<anonymous> (ContentTypeSwitcherBottomSheet.kt:62)");
            }
            // The colour is looked up from the current theme each time the body runs. The nulls,
            // zeros and integers are passed as given.
            DragHandleComponents.INSTANCE.DragHandle_lgZ2HuY(null, 0.0f, 0.0f, null, ThemeAccessor.INSTANCE.getColors($composer, 0).surface.onSurface, $composer, 196608, 15);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously composed drag handle in place.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7454, key = 473305246, startOffset = 7292)
    private static final Unit sheetContentLambda$lambda$0(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(473305246, $changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ContentTypeSwitcherBottomSheetKt.lambda$473305246.<anonymous> (ContentTypeSwitcherBottomSheet.kt:188)");
            }
            ContentType selectedType = ContentType.EDITIONS;
            // On first composition this slot holds Composer's Empty marker, so a
            // SwitchFunction(12) is built and stored. Later recompositions get the same instance
            // back, so the sheet receives one stable callback.
            Object rememberedValue = $composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SwitchFunction(12);
                $composer.updateRememberedValue(rememberedValue);
            }
            // The selection is fixed to EDITIONS, so this body always renders the same sheet
            // state.
            ContentTypeSwitcherBottomSheetKt.ContentTypeSwitcherSheetContent(selectedType, (Function1) rememberedValue, null, false, $composer, 54, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
