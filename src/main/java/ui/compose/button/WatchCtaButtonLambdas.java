/*
 * Supplies one static composable lambda whose body draws a single text label. The label is the
 * watch_full_video string resource, in the theme's primarySansLf style and accent primary color.
 * The static field pairs key -982179488 with a PreviewComposableDispatcher, and the public content
 * method passes straight into the private body. That body either emits the text or, when the
 * composer allows, skips and keeps its earlier output.
 */
package ui.compose.button;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.theme.ThemeAccessor;
import app.theme.TypographyTheme;

import com.priraro.lamarr.R;

import app.ui.liskov.LiskovTextKt;

import kotlin.Unit;

import app.typography.Tier1Two;

public abstract class WatchCtaButtonLambdas {
    /**
     * Created once when the class initializes and untracked because of the false argument; its key
     * equals the FunctionKeyMeta and trace key of watchCtaButtonComposable, so keep them equal.
     */
    public static final ComposableLambda watchCtaButtonLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -982179488,
                    false,
                    new PreviewComposableDispatcher(29)
            );

    /**
     * Public entry to the private body; it only forwards the Composer and changed flags.
     */
    public static Unit watchCtaButtonContent(
            Composer composer,
            int changed
    ) {
        return watchCtaButtonComposable(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(startOffset = 1179, endOffset = 1463, key = -982179488)
    private static final Unit watchCtaButtonComposable(Composer $composer, int $changed) {
        // shouldExecute gets whether the low two bits of $changed differ from 2, plus bit 0; when
        // it returns false, skipToGroupEnd keeps the earlier output instead.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-982179488, $changed, -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$WatchCtaButtonKt.lambda$-982179488.<anonymous> (WatchCtaButton.kt:29)");
            }

            // The resource string is read through the composer on every execution and wrapped in a
            // zn.g value for the text call.
            zn.g annotatedText = new zn.g(
                    un.f_2.stringResource(
                            R.string.watch_full_video,
                            $composer,
                            0
                    )
            );
            Tier1Two kTierMedium = Tier1Two.INSTANCE;

            // Style and color are read from TypographyTheme and ThemeAccessor with the current
            // composer on each execution; the other arguments are null, zero or false plus three
            // trailing ints.
            LiskovTextKt.LiskovText_SEr8JhQ(
                    annotatedText,
                    kTierMedium,
                    null,
                    TypographyTheme.INSTANCE.getPrimarySansLf($composer, 0).style,
                    ThemeAccessor.INSTANCE.getColors($composer, 0).accent.primary,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    null,
                    null,
                    $composer,
                    0,
                    0,
                    524260
            );
            // Ends the trace section opened at the start; both calls are guarded by the same
            // check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
