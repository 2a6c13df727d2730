/*
 * Holds a composable lambda that renders ChecklistItemSetting with every default, reached through
 * invokeChecklistItemSetting, which forwards to the private body.
 */
package app.settings.menu;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.dispatch16.ComposableFunctionDispatcher;

import kotlin.Unit;

public abstract class ChecklistItemSettingLambdas {
    public static final ComposableLambda checklistItemSettingLambda = ComposableLambdaKt.composableLambdaInstance(-1793751864, false, new ComposableFunctionDispatcher(18));

    public static Unit invokeChecklistItemSetting(Composer composer, int changed) {
        return checklistItemSettingBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 724, key = -1793751864, startOffset = 698)
    private static final Unit checklistItemSettingBody(Composer composer, int changedValue) {
        // The body is skipped when the low two bits of changedValue equal 2, meaning nothing
        // changed and no run is forced.
        if (!composer.shouldExecute((changedValue & 3) != 2, changedValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1793751864, changedValue, -1, "com.priraro.liskov.feature.settings.compose.menu.ComposableSingletons$ChecklistItemSettingDefaultGroupChecklistItemSettingKt.lambda$-1793751864.<anonymous> (ChecklistItemSettingDefaultGroupChecklistItemSetting.kt:14)");
            }
            // Defaults 127, binary 1111111, marks all seven parameters as defaulted, so the row
            // shows title "Title", no subtitle, position -1, selected and enabled, with the
            // remembered default click handler; the explicit null, 0 and false values are
            // overridden.
            ChecklistItemSettingKt.ChecklistItemSetting(null, 0, null, null, false, null, false, composer, 0, 127);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
