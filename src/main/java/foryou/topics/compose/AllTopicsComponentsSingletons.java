/*
 * Holds two shared ComposableLambda instances and the bodies they stand for: one draws a
 * horizontal divider colored from the theme palette, the other draws the editorial picks section
 * header from AllTopicsComponents. Each body asks the composer whether it must run, wraps its
 * single call in optional trace events, and otherwise skips to the end of its group. The public
 * wrappers only forward to the private bodies. The static initializer builds both lambdas once,
 * when the class loads, with the same keys the bodies use for tracing.
 */
package foryou.topics.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.lambdas2.DividerKt;
import app.theme.ThemeAccessor;

import kotlin.Unit;

public abstract class AllTopicsComponentsSingletons {
    public static final ComposableLambda dividerLambda;
    public static final ComposableLambda componentsLambda;
    
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(startOffset = 3491, endOffset = 3626, key = 1824810984)
    private static final Unit dividerContentBody(final Composer composer, int n) {
        // n carries the changed flags: with n = 2 the first argument is false and bit 0 is clear,
        // so the composer may skip, while n = 0 or n = 1 makes the first argument true and the
        // body runs.
        if (composer.shouldExecute((n & 0x3) != 0x2, n & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1824810984, n, -1, "com.priraro.liskov.feature.for_you.topics.compose.ComposableSingletons$AllTopicsComponentsKt.lambda$1824810984.<anonymous> (AllTopicsComponents.kt:87)");
            }
            // Only the divider color is chosen here, read from the current theme through the
            // composer; the null, 0.0f, 0 and 3 arguments are passed as they stand.
            DividerKt.HorizontalDivider_9IZ8Weo(null, 0.0f, ThemeAccessor.INSTANCE.getColors(composer, 0).palette.divider, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            // Skipping keeps whatever this group emitted last time, so the divider stays without
            // being rebuilt.
            composer.skipToGroupEnd();
        }
        // The Unit result lets the body match a Function2-style lambda that returns a value.
        return Unit.INSTANCE;
    }
    
    public static Unit dividerContent(final Composer composer, final int n) {
        return dividerContentBody(composer, n);
    }
    
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(startOffset = 6551, endOffset = 6745, key = 143526905)
    private static final Unit componentsContentBody(final Composer composer, int n) {
        if (composer.shouldExecute((n & 0x3) != 0x2, n & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(143526905, n, -1, "com.priraro.liskov.feature.for_you.topics.compose.ComposableSingletons$AllTopicsComponentsKt.lambda$143526905.<anonymous> (AllTopicsComponents.kt:178)");
            }
            AllTopicsComponents.editorialPicksSectionHeader(composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    public static Unit componentsContent(final Composer composer, final int n) {
        return componentsContentBody(composer, n);
    }
    
    static {
        // Key 1824810984 equals the trace key in dividerContentBody, and 143526905 on the next
        // line equals the one in componentsContentBody; both are created with the second argument
        // false.
        dividerLambda = ComposableLambdaKt.composableLambdaInstance(1824810984, false, new ComposableSingletonsLambda(0));
        componentsLambda = ComposableLambdaKt.composableLambdaInstance(143526905, false, new ComposableSingletonsLambda(1));
    }
}
