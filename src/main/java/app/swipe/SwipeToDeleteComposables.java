/*
 * Holds three composable lambda singletons, created once during class initialisation with fixed
 * integer keys and a LambdaDispatcher2 chosen by index 3, 4 or 5. Two private bodies draw the same
 * delete icon, sized from Dimens.iconSize and tinted with Color2.iconTint. A third fills the
 * available height and renders renderActionIconDefault with the small-icon singleton as its
 * content. The public static methods simply call the private bodies. Each body follows the same
 * pattern: decide from the change bits whether to run, emit trace events only while tracing is
 * active, and otherwise skip to the end of the group. The keys in FunctionKeyMeta and
 * traceEventStart match the keys passed to composableLambdaInstance and must stay in step if
 * changed.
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

import app.pool.LambdaDispatcher2;

import app.theme.Dimens;
import app.theme.ThemeAccessor;

import designsystem.icon.DeleteIconKt;

import androidx.compose.ui.Modifier;

import palette.Color2;

import kotlin.Unit;

public abstract class SwipeToDeleteComposables {
    public static final ComposableLambda deleteIconLambdaLarge;
    public static final ComposableLambda deleteIconLambdaSmall;
    public static final ComposableLambda fillHeightSpacerLambda;

    static {
        // The false argument creates a lambda that is not tracked for recomposition; each instance
        // is shared for the whole process.
        deleteIconLambdaLarge = ComposableLambdaKt.composableLambdaInstance(1166954623, false, new LambdaDispatcher2(3));
        deleteIconLambdaSmall = ComposableLambdaKt.composableLambdaInstance(29984759, false, new LambdaDispatcher2(4));
        fillHeightSpacerLambda = ComposableLambdaKt.composableLambdaInstance(67972792, false, new LambdaDispatcher2(5));
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4733, key = 1166954623, startOffset = 4487)
    private static final Unit _get_deleteIconLambdaLarge_$lambda$1$lambda$0(Composer composer, int i) {
        // The first argument is false only when the low two bits of i are exactly 2. shouldExecute
        // uses it and bit 0 to decide between running the body and skipping the group.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1166954623, i, -1, "com.priraro.liskov.core.ui.compose.swipe.ComposableSingletons$LiskovSwipeToDeleteKt.lambda$1166954623.<anonymous> (LiskovSwipeToDelete.kt:105)");
            }
            // The dimension lookup's result is used only for its null check; the size actually
            // applied comes from the static Dimens.iconSize.
            ThemeAccessor.INSTANCE.getDimen(composer, 0).sizes.iconSizes.getClass();
            // The values 384 and 2 are passed to DeleteIcon_FNF3uiM as the composer's bit
            // arguments, and the null leaves that parameter at its default.
            DeleteIconKt.DeleteIcon_FNF3uiM(SizeKt.size_3ABfNKs(Modifier.Companion, Dimens.iconSize), null, Color2.iconTint, composer, 384, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously emitted icon unchanged when nothing relevant changed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public bridges to the private composable bodies, each taking the same Composer and change
     * bits.
     */
    public static Unit deleteIconLambdaLarge$lambda$1$lambda$0(Composer composer, int i) {
        return _get_deleteIconLambdaLarge_$lambda$1$lambda$0(composer, i);
    }

    public static Unit deleteIconLambdaSmall$lambda$3$lambda$2(Composer composer, int i) {
        return _get_deleteIconLambdaSmall_$lambda$3$lambda$2(composer, i);
    }

    public static Unit fillHeightSpacerLambda$lambda$7$lambda$6(Composer composer, int i) {
        return _get_fillHeightSpacerLambda_$lambda$7$lambda$6(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @androidx.compose.runtime.internal.FunctionKeyMeta(endOffset = 9716, key = 29984759, startOffset = 9530)
    private static final Unit _get_deleteIconLambdaSmall_$lambda$3$lambda$2(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(29984759, i, -1, "com.priraro.liskov.core.ui.compose.swipe.ComposableSingletons$LiskovSwipeToDeleteKt.lambda$29984759.<anonymous> (LiskovSwipeToDelete.kt:220)");
            }
            // Same body as the large variant. The two differ only in their composable key and
            // trace label.
            ThemeAccessor.INSTANCE.getDimen(composer, 0).sizes.iconSizes.getClass();
            DeleteIconKt.DeleteIcon_FNF3uiM(SizeKt.size_3ABfNKs(Modifier.Companion, Dimens.iconSize), null, Color2.iconTint, composer, 384, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @androidx.compose.runtime.internal.FunctionKeyMeta(endOffset = 9781, key = 67972792, startOffset = 9489)
    private static final Unit _get_fillHeightSpacerLambda_$lambda$7$lambda$6(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(67972792, i, -1, "com.priraro.liskov.core.ui.compose.swipe.ComposableSingletons$LiskovSwipeToDeleteKt.lambda$67972792.<anonymous> (LiskovSwipeToDelete.kt:218)");
            }
            // deleteIconLambdaSmall is read when this body runs, after class initialisation has
            // assigned it, so the icon is never null here. fillMaxHeight with fraction 1.0 takes
            // the full available height.
            SwipeToDeleteKt.renderActionIconDefault(SizeKt.fillMaxHeight(Modifier.Companion, 1.0F), deleteIconLambdaSmall, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
