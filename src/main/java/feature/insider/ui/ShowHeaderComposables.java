/*
 * Holds a stored composable lambda keyed -765943500 and the body it points to, which renders a
 * sample show header with fixed tags, description and schedule text. headerContent is the public
 * route into the private body. The same key appears in the lambda, the function key annotation and
 * the trace call.
 */
package feature.insider.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import app.ui.bottomsheet.LambdaDispatcher;

import androidx.compose.ui.Modifier;

import shapes.ShapeDefaults;

import app.theme.ThemeAccessor;

public abstract class ShowHeaderComposables {
    /**
     * Built with the flag false and a LambdaDispatcher of 14, using the same key as
     * headerContentLambda.
     */
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-765943500, false, new LambdaDispatcher(14));

    public static final Unit headerContent(Composer composer, int i) {
        return headerContentLambda(composer, i);
    }

    @Composable
    @FunctionKeyMeta(startOffset = 12148, endOffset = 12693, key = -765943500)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit headerContentLambda(Composer composer, int i) {
        // (i & 3) != 2 serves as the changed signal: i = 2 gives false and i = 3 gives true. When
        // shouldExecute returns false, the group is skipped.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-765943500, i, -1, "com.priraro.liskov.feature.insider.show.ComposableSingletons$ShowHeaderKt.lambda$-765943500.<anonymous> (ShowHeader.kt:351)");
            }
            List listOf = CollectionsKt.listOf("Inside", "Economics");
            // Full width, then the theme's primary background with the default shape, then medium
            // padding applied after the background, so the colored area includes the padding.
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            ThemeAccessor themeAccessor = ThemeAccessor.instance;

            ShowHeader.ShowHeader(listOf, "", "Unpack the week\u2019s biggest stories with Jordan Ellis, our Editor-in-Chief, and Sam Rowe, our Deputy Editor", "Weekly show at 4pm GMT", false, PaddingKt.padding_3ABfNKs(BackgroundKt.background_bw27NRU(fillMaxWidth, themeAccessor.getColors(composer, 0).background.primary, ShapeDefaults.DEFAULT), themeAccessor.getDimen(composer, 0).spacing.medium()), null, composer, 28086, 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
