/*
 * Two composable singletons for the privacy settings route: a back icon and a title. They follow
 * the same path as the options screen: the static field holds a ComposableDispatcher with index 4
 * or 3, the dispatcher calls the public render method, and that forwards to the private body. Each
 * body either skips its group when the composer allows or draws its content inside optional trace
 * markers, then returns Unit.
 */
package settings.privacy.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import fonts.FontFamilies;

import app.compose.IconComponents;

import kotlin.Unit;

import resources.StringResources;

import androidx.compose.ui.text.AnnotatedString;

import app.ui.text2.TextKt;

import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography;

import vectors.RoomUtils;

public abstract class PrivacySettingComposables {
    /**
     * Index 4 routes to renderPrivacySettingBackIcon and index 3 to renderPrivacySettingsTitle;
     * each key equals the matching body's FunctionKeyMeta and trace key.
     */
    public static final ComposableLambda privacySettingBackIcon = ComposableLambdaKt.composableLambdaInstance(1198828208, false, new ComposableDispatcher(4));
    public static final ComposableLambda privacySettingsTitle = ComposableLambdaKt.composableLambdaInstance(1312559632, false, new ComposableDispatcher(3));

    public static Unit renderPrivacySettingsTitle(Composer composer, int i) {
        return privacySettingsTitleBody(composer, i);
    }

    public static Unit renderPrivacySettingBackIcon(Composer composer, int i) {
        return privacySettingBackIconBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2951, key = 1198828208, startOffset = 2716)
    private static final Unit privacySettingBackIconBody(Composer composer, int i) {
        // Same skip rule as the other bodies: only when the low two bits of i equal 2 may the
        // composer skip this group.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1198828208, i, -1, "com.priraro.liskov.feature.settings.privacy.compose.ComposableSingletons$PrivacySettingScreenRouteKt.lambda$1198828208.<anonymous> (PrivacySettingScreenRoute.kt:61)");
            }
            // The icon comes from RoomUtils.getBackIcon, not from AppHelpers as on the options
            // screen; its description is still content_desc_back.
            IconComponents.Icon_ww6aTOc(RoomUtils.getBackIcon(), StringResources.stringResource(R.string.content_desc_back, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3428, key = 1312559632, startOffset = 2987)
    private static final Unit privacySettingsTitleBody(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1312559632, i, -1, "com.priraro.liskov.feature.settings.privacy.compose.ComposableSingletons$PrivacySettingScreenRouteKt.lambda$1312559632.<anonymous> (PrivacySettingScreenRoute.kt:68)");
            }
            // Shows the settings_privacy_settings string. The modifier argument is null here,
            // where the options tab label passes a test tag, so this title has no test tag.
            TextKt.LiskovText_SEr8JhQ(new AnnotatedString(StringResources.stringResource(R.string.settings_privacy_settings, composer, 0)), FontFamilies.primarySerif, null, AppTypography.INSTANCE.getPrimarySansLf(composer, 0).textStyle, AppTheme.INSTANCE.getColors(composer, 0).text.primary, null, null, null, 0L, null, null, 2, false, 1, 0, null, null, null, null, composer, 0, 3120, 514020);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
