/*
 * Three composable lambda singletons for the swipe-to-delete UI, each wrapping a
 * ComposableContentLambda with its own variant, alongside static bodies reached through the draw
 * methods. Both icon bodies draw the delete icon on a modifier fixed to AppDimens.ICON_SIZE,
 * tinted with ICON_TINT. The divider body lays out the action icon at full height and passes it
 * deleteIconLarge, so the divider depends on that singleton. Each draw method runs its body and
 * returns Unit.
 */
package app.swipe;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.designsystem.icon.DeleteIconPreviews;

import app.ui.theme.AppDimens;
import app.ui.theme.AppTheme;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import app.article.header.ComposableContentLambda;

import ym.ColorValue;

public abstract class SwipeComposables {
    /**
     * Each singleton is created once when the class loads, and its key matches the key in the
     * matching body's metadata and trace call.
     */
    public static final ComposableLambda deleteIconSmall = ComposableLambdaKt.composableLambdaInstance(1166954623, false,
            new ComposableContentLambda(12));
    public static final ComposableLambda deleteIconLarge = ComposableLambdaKt.composableLambdaInstance(29984759, false,
            new ComposableContentLambda(13));
    public static final ComposableLambda dividerContent = ComposableLambdaKt.composableLambdaInstance(67972792, false,
            new ComposableContentLambda(14));

    public static final Unit drawDivider(Composer composer, int i) {
        dividerBody(composer, i);
        return Unit.INSTANCE;
    }

    public static final Unit drawDeleteIconSmall(Composer composer, int i) {
        deleteIconSmallBody(composer, i);
        return Unit.INSTANCE;
    }

    public static final Unit drawDeleteIconLarge(Composer composer, int i) {
        deleteIconLargeBody(composer, i);
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 4733, key = 1166954623, startOffset = 4487)
    private static final Unit deleteIconSmallBody(Composer composer, int i) {
        // The body runs only when composer.shouldExecute accepts the change flags; otherwise
        // skipToGroupEnd keeps what this group last emitted, so nothing is redrawn.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace start and trace end are both guarded by isTraceInProgress, so a section is
            // closed only when tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1166954623, i, -1, "com.example.reader.core.ui.compose.swipe.ComposableSingletons$SwipeToDeleteKt.lambda$1166954623.<anonymous> (SwipeToDelete.kt:105)");
            }
            AppTheme.INSTANCE.getDimen(composer, 0).sizes.icons.getClass();
            DeleteIconPreviews.DeleteIcon_FNF3uiM(SizeKt.size_3ABfNKs(Modifier.Companion, AppDimens.ICON_SIZE), null, ColorValue.ICON_TINT, composer, 384, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 9716, key = 29984759, startOffset = 9530)
    private static final Unit deleteIconLargeBody(Composer composer, int i) {
        // Same run-or-skip gate as the small icon, and the body that follows draws the same icon
        // the same way.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(29984759, i, -1, "com.example.reader.core.ui.compose.swipe.ComposableSingletons$SwipeToDeleteKt.lambda$29984759.<anonymous> (SwipeToDelete.kt:220)");
            }
            AppTheme.INSTANCE.getDimen(composer, 0).sizes.icons.getClass();
            DeleteIconPreviews.DeleteIcon_FNF3uiM(SizeKt.size_3ABfNKs(Modifier.Companion, AppDimens.ICON_SIZE), null, ColorValue.ICON_TINT, composer, 384, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously composed large icon in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 9781, key = 67972792, startOffset = 9489)
    private static final Unit dividerBody(Composer composer, int i) {
        // The divider uses the same run-or-skip gate, so an unchanged divider keeps its earlier
        // output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(67972792, i, -1, "com.example.reader.core.ui.compose.swipe.ComposableSingletons$SwipeToDeleteKt.lambda$67972792.<anonymous> (SwipeToDelete.kt:218)");
            }
            // deleteIconLarge is read at composition time, after class initialization has created
            // it, and the modifier fills the parent's full height.
            SwipeToDeleteKt.actionIconDefaults(SizeKt.fillMaxHeight(Modifier.Companion, 1.0f), deleteIconLarge, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
