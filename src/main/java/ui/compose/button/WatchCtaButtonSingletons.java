/*
 * Holds one stored composable block that draws the watch_full_video string as text. watchCtaButton
 * forwards the composer and flags to the private content method. That method skips when allowed,
 * or otherwise emits a single text element with no layout node of its own, so the text joins
 * whatever node the caller is building.
 */
package ui.compose.button;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import app.ui.text2.TextKt;
import app.ui.textstyle.Defaults;
import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography;

import kotlin.Unit;

/**
 * Wrapper object for composable lambdas in this file.
 */
public abstract class WatchCtaButtonSingletons {

    // Named composable subcomposition handles for each distinct lambda in this file

    public static final ComposableLambda watchCtaButtonLambda = ComposableLambdaKt.composableLambdaInstance(-982179488, false, new ComposableContentDispatcher(21));

    /**
     * Passes the composer and flags through unchanged and returns the content method's Unit.
     */
    public static Unit watchCtaButton(Composer composer, int changed) {
        return watchCtaButtonContent(composer, changed);
    }

    // @Composable lambda watchCtaButtonLambda in WatchCtaButton.kt:29

    /**
     * Compose compiler internal: @FunctionKeyMeta(key = -982179488, startOffset = 1179, endOffset = 1463)
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -982179488, startOffset = 1179, endOffset = 1463)
    private static Unit watchCtaButtonContent(Composer $composer, int $changed) {
        // Skipping is allowed only when $changed & 3 == 2, meaning no change and no forced run;
        // for example, $changed = 3 always runs the body.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-982179488, $changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$WatchCtaButtonKt.lambda$-982179488.<anonymous> (WatchCtaButton.kt:29)");
            }
            // The label is resolved from resources on every executed pass.
            AnnotatedString annotatedText = new AnnotatedString(StringResources_androidKt.stringResource(R.string.watch_full_video, $composer, 0));
            Defaults textStyle = Defaults.DEFAULT;
            // The text uses the regular primary sans style in the theme's button content colour.
            TextKt.LiskovText_SEr8JhQ(annotatedText, textStyle, null, AppTypography.INSTANCE.getPrimarySansLf($composer, 0).regular, AppTheme.INSTANCE.getColors($composer, 0).buttonColors.contentColor, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, $composer, 0, 0, 524260);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the previously emitted text stays in place.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
