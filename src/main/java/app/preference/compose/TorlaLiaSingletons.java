/*
 * Four shared ComposableLambda instances, each keyed to one private render body below, plus those
 * bodies. One body draws a top app bar with the preference_centre_title string. The other three
 * draw PreferenceScreen with a fixed PreferenceUiState: the default state, a GenericError, or the
 * screen state. Each body is reached through a public wrapper of the same shape, and the three
 * screen bodies each remember their own callback so that recomposition reuses it.
 */
package app.preference.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.dispatch.SwitchLambda;
import app.compose.dispatch.TopTitleAppBarKt;
import app.player2.StateActionLambda;
import androidx.compose.ui.res.StringResources_androidKt;

import com.priraro.lamarr.R;

import bravovel.DefaultPreferenceState;
import bravovel.GenericError;
import bravovel.PreferenceUiState;
import bravovel.ScreenPreferenceState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class TorlaLiaSingletons {
    /**
     * Keys match the FunctionKeyMeta keys of the four bodies in order, such as 556619657 for
     * renderTitleAppBar; each instance is built once at class load, untracked, with a distinct
     * SwitchLambda.
     */
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(556619657, false, new SwitchLambda(17));
    public static final ComposableLambda defaultPreferenceLambda = ComposableLambdaKt.composableLambdaInstance(-1069407687, false, new SwitchLambda(18));
    public static final ComposableLambda aapUnknownLambda = ComposableLambdaKt.composableLambdaInstance(-1861930448, false, new SwitchLambda(19));
    public static final ComposableLambda preferenceScreenLambda = ComposableLambdaKt.composableLambdaInstance(1076141263, false, new SwitchLambda(20));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5258, key = 556619657, startOffset = 5157)
    private static final Unit renderTitleAppBar(Composer composer, int changed) {
        // All four bodies share this skip rule: when (changed & 3) equals 2, the composer may jump
        // to the group end and keep the previous output. For example, changed 6 gives 2 and may
        // skip, while changed 5 gives 1 and runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing brackets the body only when a trace is active, and the start and end
                // calls must stay paired.
                ComposerKt.traceEventStart(556619657, changed, -1, "com.priraro.liskov.feature.preference_centre.compose.ComposableSingletons$TorlaLiaScreenRouteKt.lambda$556619657.<anonymous> (TorlaLiaScreenRoute.kt:129)");
            }
            // The title string is read from resources through the current composer; the other
            // object arguments are passed as null.
            TopTitleAppBarKt.TopTitleAppBar(null, StringResources_androidKt.stringResource(R.string.preference_centre_title, composer, 0), null, null, composer, 0, 13);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit titleAppBarContent(Composer composer, int changed) {
        return renderTitleAppBar(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9241, key = -1069407687, startOffset = 8822)
    private static final Unit renderDefaultPreference(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1069407687, changed, -1, "com.priraro.liskov.feature.preference_centre.compose.ComposableSingletons$TorlaLiaScreenRouteKt.lambda$-1069407687.<anonymous> (TorlaLiaScreenRoute.kt:219)");
            }
            // A new PreferenceUiState is built on every run from the same DefaultPreferenceState
            // singleton.
            PreferenceUiState preferenceUiState = new PreferenceUiState(DefaultPreferenceState.INSTANCE, 2);
            Composer.Companion companion = Composer.Companion;
            // The callback is created once, on the first composition of this slot, and returned
            // from the slot afterwards, so PreferenceScreen receives the same Function1 each time.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new StateActionLambda(16);
                composer.updateRememberedValue(objRememberedValue);
            }
            // The two null arguments after the callback are passed with the flag words 48 and 12,
            // the same pair used by all three PreferenceScreen calls here.
            TorlaLiaScreenRouteKt.PreferenceScreen(preferenceUiState, (Function1) objRememberedValue, null, null, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On skip nothing is rebuilt, including the PreferenceUiState.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public wrapper over the private body, like the other three.
     */
    public static Unit defaultPreferenceContent(Composer composer, int changed) {
        return renderDefaultPreference(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9784, key = -1861930448, startOffset = 9354)
    private static final Unit renderAapUnknown(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1861930448, changed, -1, "com.priraro.liskov.feature.preference_centre.compose.ComposableSingletons$TorlaLiaScreenRouteKt.lambda$-1861930448.<anonymous> (TorlaLiaScreenRoute.kt:236)");
            }
            // The error state is built from a fixed code string rather than a singleton, so each
            // run allocates a new GenericError.
            PreferenceUiState preferenceUiState = new PreferenceUiState(new GenericError("AAP-UNK"), 2);
            Composer.Companion companion = Composer.Companion;
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == companion.getEmpty()) {
                // Uses StateActionLambda(18) where the screen-state body uses 17, and each body
                // remembers its own instance in its own slot.
                objRememberedValue = new StateActionLambda(18);
                composer.updateRememberedValue(objRememberedValue);
            }
            TorlaLiaScreenRouteKt.PreferenceScreen(preferenceUiState, (Function1) objRememberedValue, null, null, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit aapUnknownContent(Composer composer, int changed) {
        return renderAapUnknown(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10296, key = 1076141263, startOffset = 9883)
    private static final Unit renderPreferenceScreen(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1076141263, changed, -1, "com.priraro.liskov.feature.preference_centre.compose.ComposableSingletons$TorlaLiaScreenRouteKt.lambda$1076141263.<anonymous> (TorlaLiaScreenRoute.kt:253)");
            }
            // Same structure as the default body, differing only in the ScreenPreferenceState
            // singleton and the remembered callback.
            PreferenceUiState preferenceUiState = new PreferenceUiState(ScreenPreferenceState.INSTANCE, 2);
            Composer.Companion companion = Composer.Companion;
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new StateActionLambda(17);
                composer.updateRememberedValue(objRememberedValue);
            }
            TorlaLiaScreenRouteKt.PreferenceScreen(preferenceUiState, (Function1) objRememberedValue, null, null, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry for the screen-state body.
     */
    public static Unit preferenceScreenContent(Composer composer, int changed) {
        return renderPreferenceScreen(composer, changed);
    }
}
