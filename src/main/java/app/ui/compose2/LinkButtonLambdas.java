/*
 * Holds a composable lambda singleton built around a LambdaDispatcher, and the body that renders a
 * sample LinkButton labelled "Edit queue", which invokeLinkButtonPreview calls directly.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.LambdaDispatcher;

import kotlin.Unit;

public abstract class LinkButtonLambdas {
    public static Unit invokeLinkButtonPreview(Composer composer, int i) {
        return linkButtonLambdaContent(composer, i);
    }

    public static final ComposableLambda linkButtonLambda = ComposableLambdaKt.composableLambdaInstance(-465713204, false,
            new LambdaDispatcher(17));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit linkButtonLambdaContent(Composer composer, int i) {
        // Work is skipped when the two low bits of i equal 2 and the composer allows it; the else
        // branch then calls skipToGroupEnd so the group is still accounted for.
        boolean shouldExecute = composer.shouldExecute((i & 3) != 2, i & 1);

        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-465713204, i, -1, "com.priraro.liskov.core.designsystem.component.button.ComposableSingletons$LinkButtonKt.lambda$-465713204.<anonymous> (LinkButton.kt:81)");
            }
            // The default mask 30 is binary 11110, marking the four arguments after the text as
            // defaulted, which is why they are passed as null or false.
            LinkPreviews.LinkButton("Edit queue", null, false, null, null, composer, 6, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
