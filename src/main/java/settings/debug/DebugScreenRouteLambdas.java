/*
 * Provides two shared composable lambdas for the debug route's top bar. One draws the localized
 * settings_menu_debug title in the theme's title style and primary text colour. The other draws a
 * back arrow icon with a localized content description. Each lambda instance shares one key with
 * its body's FunctionKeyMeta and trace event, and the public methods forward to the private
 * bodies.
 */
package settings.debug;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.audio.teaser.Function2Dispatcher;
import app.common.AppHelpers;
import app.lambdas2.IconComposables;
import androidx.compose.ui.res.StringResources_androidKt;
import app.theme.ColorTheme;
import app.theme.TypographyTheme;
import app.typography.Tier3Two;
import app.ui.liskov.LiskovTextKt;

import com.priraro.lamarr.R;

import kotlin.Unit;

import androidx.compose.ui.text.AnnotatedString;
import text.TextStyleSpec;

/* compiled from: DebugScreenRoute.kt */
public abstract class DebugScreenRouteLambdas {
    /**
     * Static, so it is built once and the same instance goes to every composition that shows the
     * title.
     */
    public static final ComposableLambda debugMenuTitleLambda = ComposableLambdaKt.composableLambdaInstance(113362762, false, new Function2Dispatcher(11));

    public static final ComposableLambda navigationBackIconLambda = ComposableLambdaKt.composableLambdaInstance(-2037921814, false, new Function2Dispatcher(12));

    public static Unit debugMenuTitleContent(Composer composer, int changed) {
        return debugMenuTitleBody(composer, changed);
    }

    public static Unit navigationBackIconContent(Composer composer, int changed) {
        return navigationBackIconBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2505, key = 113362762, startOffset = 2034)
    private static final Unit debugMenuTitleBody(Composer $composer, int $changed) {
        // Same skip rule as the other bodies: if the low two bits of $changed equal 2, the
        // composer may skip and keep the last drawn text.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(113362762, $changed, -1, "com.priraro.liskov.feature.settings.debug.ComposableSingletons$DebugScreenRouteKt.lambda$113362762.<anonymous> (DebugScreenRoute.kt:47)");
            }
            // stringResource is read on every run, so the title follows the current
            // configuration's language.
            AnnotatedString textContent = new AnnotatedString(StringResources_androidKt.stringResource(R.string.settings_menu_debug, $composer, 0));
            // Style and colour are read from the theme during composition, so theme changes reach
            // the title when it recomposes.
            TextStyleSpec style = TypographyTheme.INSTANCE.getPrimarySansLf($composer, 0).titleStyle;
            long hex = ColorTheme.INSTANCE.getColors($composer, 0).text.primary;
            // The values after the colour, and the three trailing masks, follow the text
            // function's own parameter list; keep them in step if arguments are added or removed.
            LiskovTextKt.LiskovText_SEr8JhQ(textContent, Tier3Two.INSTANCE, null, style, hex, null, null, null, 0L, null, null, 2, false, 1, 0, null, null, null, null, $composer, 0, 3120, 514020);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1990, key = -2037921814, startOffset = 1717)
    private static final Unit navigationBackIconBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2037921814, $changed, -1, "com.priraro.liskov.feature.settings.debug.ComposableSingletons$DebugScreenRouteKt.lambda$-2037921814.<anonymous> (DebugScreenRoute.kt:40)");
            }
            // The arrow icon is rebuilt by buildArrowBackIcon on every run, and the description is
            // localized; null and 0L fill the remaining icon parameters.
            IconComposables.Icon_ww6aTOc(AppHelpers.buildArrowBackIcon(), StringResources_androidKt.stringResource(R.string.navigation_back_content_description, $composer, 0), null, 0L, $composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
