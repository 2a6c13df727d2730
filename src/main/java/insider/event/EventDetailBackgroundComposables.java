/*
 * Provides one reusable Compose lambda that draws EventDetailBackground across the full width,
 * painted with the theme's background color. The static field and the private body share the key
 * 1384447045, and the public entry point forwards to that body.
 */
package insider.event;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.player.queue.DispatchingFunction2;
import app.theme.ThemeAccessor;
import app.windowsize.AudioTrackIds;

import java.util.Set;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public abstract class EventDetailBackgroundComposables {
    public static final ComposableLambda backgroundLambda = ComposableLambdaKt.composableLambdaInstance(1384447045, false, new DispatchingFunction2(20));

    // Entry point invoked by DispatchingFunction2 for the lambda above.
    public static Unit backgroundContent(Composer composer, int i) {
        return lambda$1384447045$lambda$1(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7728, key = 1384447045, startOffset = 7476)
    private static final Unit lambda$1384447045$lambda$1(Composer composer, int i) {
        // The body runs unless the low changed bits equal 2 and the composer allows skipping;
        // otherwise the group is skipped.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1384447045, i, -1, "com.priraro.liskov.feature.insider.event.ComposableSingletons$EventDetailBackgroundKt.lambda$1384447045.<anonymous> (EventDetailBackground.kt:187)");
            }
            Set switchMapResults = AudioTrackIds.ids;
            // The modifier fills the width and then applies the theme background color read from
            // the current composition. Defaults mask 12 sets bits 2 and 3, so the callee's
            // defaults replace the 0.0f and false arguments, while 2 and the modifier are used.
            EventDetailBackgroundKt.EventDetailBackground_7xx6acU(2, BackgroundKt.background_bw27NRU(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), ThemeAccessor.instance.getColors(composer, 0).colors.background, ym.z0_2.a), 0.0f, false, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
