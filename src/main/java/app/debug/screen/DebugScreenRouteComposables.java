/*
 * Holds two cached composable lambdas for the debug route's top bar: a localized screen title and
 * a back icon with a localized content description. The public render methods are the entry points
 * to the private bodies. Each body skips when the changed flags allow, opens a trace section only
 * while tracing, draws its single element and then closes the section.
 */
package app.debug.screen;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.article.header.ComposableBodyLambda;
import app.compose.IconComponents;
import app.ui.text2.AppTextKt;
import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography;

import com.priraro.lamarr.R;

import fonts.FontFamilies;

import kotlin.Unit;

import resources.StringResources;

import androidx.compose.ui.text.AnnotatedString;
import text.TypeStyle;

import util.RoomUtils;

public abstract class DebugScreenRouteComposables {

    /**
     * Built once with a fixed key and tracking off. The same key is used for
     * settingsMenuTitleContent's trace section.
     */
    public static final ComposableLambda settingsMenuTitleLambda = ComposableLambdaKt.composableLambdaInstance(113362762, false, new ComposableBodyLambda(9));

    /**
     * Keyed the same as the trace section in backIconContent.
     */
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-2037921814, false, new ComposableBodyLambda(10));

    public static Unit renderSettingsMenuTitle(Composer composer, int i) {
        return settingsMenuTitleContent(composer, i);
    }

    public static Unit renderBackIcon(Composer composer, int i) {
        return backIconContent(composer, i);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final Unit backIconContent(Composer composer, int i) {
        // The body runs unless the low two bits of i equal 2 and the composer agrees to skip.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2037921814, i, -1,
                        "com.priraro.liskov.feature.settings.debug.ComposableSingletons$DebugScreenRouteKt.lambda$-2037921814.<anonymous> (DebugScreenRoute.kt:40)");
            }
            // The icon's content description comes from the navigation_back_content_description
            // string resource. null and 0L are passed for the two parameters after it.
            IconComponents.Icon_ww6aTOc(RoomUtils.backIcon(), StringResources.stringResource(R.string.navigation_back_content_description, composer, 0), null, 0L, composer, 0, 12);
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
    private static final Unit settingsMenuTitleContent(Composer composer, int i) {
        // Uses the same skip rule as backIconContent.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(113362762, i, -1,
                        "com.priraro.liskov.feature.settings.debug.ComposableSingletons$DebugScreenRouteKt.lambda$113362762.<anonymous> (DebugScreenRoute.kt:47)");
            }
            // The title text is read from the settings_menu_debug string resource on each run of
            // the body.
            AnnotatedString annotatedText = new AnnotatedString(StringResources.stringResource(R.string.settings_menu_debug, composer, 0));
            // Style and color are read from the theme on each run, so the title uses the current
            // theme's title style and primary text color.
            TypeStyle value = AppTypography.INSTANCE.getPrimarySansLf(composer, 0).title;
            long color = AppTheme.INSTANCE.getColors(composer, 0).text.primary;
            // The primary sans family is passed with the style and color. The other positional
            // arguments and trailing integers go through unchanged, so the callee's parameter
            // order must not shift.
            AppTextKt.LiskovText_SEr8JhQ(annotatedText, FontFamilies.primarySans, null, value, color, null, null, null, 0L, null, null, 2, false, 1, 0, null, null, null, null, composer, 0, 3120, 514020);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
