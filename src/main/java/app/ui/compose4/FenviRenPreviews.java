/*
 * Defines two composable preview bodies held as ComposableLambda singletons. fenviRenBody draws
 * the LiskovFenviRen empty-bookmarks layout with a title, message and drawable. It gives that
 * layout exampleContentLambda as its content slot, whose body draws the text Example content in
 * the theme's primary text color. The public static methods just forward to the private bodies.
 */
package app.ui.compose4;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import app.theme.ThemeAccessor;

import app.typography.Tier1Two;

import androidx.compose.ui.text.AnnotatedString;

import app.ui.liskov.LiskovTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class FenviRenPreviews {
    /**
     * Each key passed here must equal the key in the matching body's FunctionKeyMeta and
     * traceEventStart, for example 579244698 for fenviRenBody.
     */
    public static final ComposableLambda exampleContentLambda = ComposableLambdaKt.composableLambdaInstance(-1254950708, false, new PreviewLambda(0));
    public static final ComposableLambda fenviRenLambda = ComposableLambdaKt.composableLambdaInstance(579244698, false, new PreviewLambda(1));

    public static Unit exampleContentPreview(Composer composer, int i) {
        return exampleContentBody(composer, i);
    }

    public static Unit fenviRenPreview(Composer composer, int i) {
        return fenviRenBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3954, key = 579244698, startOffset = 3437)
    private static final Unit fenviRenBody(Composer composer, int i) {
        // Runs the body unless the low two bits of i equal 2 and bit 0 is clear; i = 2 lets the
        // composer skip, while i = 0, 1 or 3 runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing costs nothing unless a trace is in progress; this start pairs with the
                // traceEventEnd below.
                ComposerKt.traceEventStart(579244698, i, -1, "com.priraro.liskov.core.ui.compose.fenviren.ComposableSingletons$LiskovFenviRenKt.lambda$579244698.<anonymous> (LiskovFenviRen.kt:87)");
            }
            // Casts exampleContentLambda to Function2, so the nested content is composed by
            // exampleContentBody inside this layout; the modifier is null and the long is 0L.
            FenviRenKt.LiskovFenviRen_FHprtrg("Your bookmarks are empty", "Stories you save will appear here, ready to read or listen to whenever you like", null, R.drawable.image_bookmark_empty, 0L, (Function2) exampleContentLambda, composer, 196662, 20);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, the composer keeps the output from the previous
            // composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3938, key = -1254950708, startOffset = 3700)
    private static final Unit exampleContentBody(Composer composer, int i) {
        // Same skip rule as fenviRenBody: low bits equal to 2 mean nothing needs redrawing.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1254950708, i, -1, "com.priraro.liskov.core.ui.compose.fenviren.ComposableSingletons$LiskovFenviRenKt.lambda$-1254950708.<anonymous> (LiskovFenviRen.kt:92)");
            }
            // The text color is read from ThemeAccessor through the composer each time this body
            // runs.
            LiskovTextKt.LiskovText_SEr8JhQ(new AnnotatedString("Example content"), Tier1Two.INSTANCE, null, null, ThemeAccessor.instance.getColors(composer, 0).text.primary, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 6, 0, 524268);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
