/*
 * Three composable singletons for the privacy options route: a tab label, a back-arrow icon, and
 * screen content that wires four remembered callbacks into PrivacyOptionsScreen. Each static field
 * wraps a ComposableDispatcher index in a ComposableLambda whose key equals the body's
 * FunctionKeyMeta key and trace key. When the runtime invokes it, the dispatcher calls the public
 * render method, which forwards to the private body. Every body follows one pattern: it asks the
 * composer whether to run and otherwise skips the group, it brackets its work with trace start and
 * end only while tracing is active, and it returns Unit.
 */
package settings.privacy.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.TestTagKt;

import com.priraro.lamarr.R;

import fonts.FontFamilies;

import app.diagnostics.util.AppHelpers;

import app.compose.IconComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.Modifier;

import resources.StringResources;

import app.sdk.suppliers.DataSupplier;

import androidx.compose.ui.text.AnnotatedString;

import app.ui.text2.TextKt;

import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography;

public abstract class PrivacyOptionsComposables {
    /**
     * Key -453479875 is the same number used in privacyOptionsSectionBody's FunctionKeyMeta and
     * traceEventStart; index 2 makes the dispatcher call renderPrivacyOptionsScreen.
     */
    public static final ComposableLambda privacyOptionsScreenContent = ComposableLambdaKt.composableLambdaInstance(-453479875, false, new ComposableDispatcher(2));
    /**
     * Index 0 routes to renderPrivacyTabLabel; key -1359676533 matches privacyTabLabelBody.
     */
    public static final ComposableLambda privacyTabLabel = ComposableLambdaKt.composableLambdaInstance(-1359676533, false, new ComposableDispatcher(0));
    /**
     * Index 1 routes to renderBackIcon; key -1589601237 matches backIconBody.
     */
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-1589601237, false, new ComposableDispatcher(1));

    /**
     * The public render methods exist only so ComposableDispatcher can reach the private bodies;
     * each passes its arguments through unchanged.
     */
    public static Unit renderBackIcon(Composer composer, int i) {
        return backIconBody(composer, i);
    }

    public static Unit renderPrivacyOptionsScreen(Composer composer, int i) {
        return privacyOptionsSectionBody(composer, i);
    }

    public static Unit renderPrivacyTabLabel(Composer composer, int i) {
        return privacyTabLabelBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4373, key = -1359676533, startOffset = 3771)
    private static final Unit privacyTabLabelBody(Composer composer, int i) {
        // (i & 3) != 2 is false only when the low two bits of i equal 2. For example, i = 6 gives
        // 6 & 3 = 2, so the composer may skip, and skipToGroupEnd keeps the previous output. With
        // i = 0 the condition is true and the body runs. The low bit, i & 1, goes in as the second
        // argument.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            // Start and end are guarded by the same check, so a trace section is opened only when
            // one will be closed; this also avoids passing the long label string when no trace is
            // running.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1359676533, i, -1, "com.priraro.liskov.feature.settings.privacy.compose.ComposableSingletons$PrivacyOptionsScreenRouteKt.lambda$-1359676533.<anonymous> (PrivacyOptionsScreenRoute.kt:84)");
            }
            // Shows the settings_menu_privacy string with test tag "privacy-tab-label", the
            // primarySansLf text style and the theme's primary text colour. The trailing integers
            // are passed through as given.
            TextKt.LiskovText_SEr8JhQ(new AnnotatedString(StringResources.stringResource(R.string.settings_menu_privacy, composer, 0)), FontFamilies.primarySerif, TestTagKt.testTag(Modifier.Companion, "privacy-tab-label"), AppTypography.INSTANCE.getPrimarySansLf(composer, 0).textStyle, AppTheme.INSTANCE.getColors(composer, 0).text.primary, null, null, null, 0L, null, null, 2, false, 1, 0, null, null, null, null, composer, 384, 3120, 514016);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3727, key = -1589601237, startOffset = 3485)
    private static final Unit backIconBody(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1589601237, i, -1, "com.priraro.liskov.feature.settings.privacy.compose.ComposableSingletons$PrivacyOptionsScreenRouteKt.lambda$-1589601237.<anonymous> (PrivacyOptionsScreenRoute.kt:77)");
            }
            // Uses the arrow from AppHelpers.getArrowBackIcon, with the content_desc_back string
            // as its content description.
            IconComponents.Icon_ww6aTOc(AppHelpers.getArrowBackIcon(), StringResources.stringResource(R.string.content_desc_back, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 11032, key = -453479875, startOffset = 10784)
    private static final Unit privacyOptionsSectionBody(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-453479875, i, -1, "com.priraro.liskov.feature.settings.privacy.compose.ComposableSingletons$PrivacyOptionsScreenRouteKt.lambda$-453479875.<anonymous> (PrivacyOptionsScreenRoute.kt:231)");
            }
            // rememberedValue returns this slot's stored object, or the Empty sentinel on first
            // composition. Only then is a DataSupplier created and stored, so later recompositions
            // reuse the same instance and PrivacyOptionsScreen receives stable callbacks. The four
            // reads must stay in this order, because each one takes the next remembered slot.
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new DataSupplier(24);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 firstAction = (Function0) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new DataSupplier(25);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 secondAction = (Function0) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == companion.getEmpty()) {
                rememberedValue3 = new DataSupplier(26);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 thirdAction = (Function0) rememberedValue3;
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == companion.getEmpty()) {
                rememberedValue4 = new DataSupplier(27);
                composer.updateRememberedValue(rememberedValue4);
            }
            // The four callbacks go in slot order, from DataSupplier(24) to DataSupplier(27).
            // Swapping any two blocks above swaps which action each parameter of
            // PrivacyOptionsScreen receives.
            PrivacyOptionsScreenKt.PrivacyOptionsScreen(firstAction, secondAction, thirdAction, (Function0) rememberedValue4, true, null, composer, 28086, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
