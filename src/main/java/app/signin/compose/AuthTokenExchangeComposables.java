/*
 * Shows a loading message with localized text while the auth token is exchanged, plus a themed
 * preview of it. Both composables follow the Compose restart-group protocol. Each opens a group,
 * uses the changed flags to decide whether to run or skip, and on closing registers a lambda so
 * the runtime can call it again on recomposition. showAuthTokenExchangeLoadingPreview is a plain
 * entry point that forces the preview to run.
 */
package app.signin.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import app.theme.LiskovThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.weekly.ComposableDispatcher;

import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import app.loading.LoadingMessageKt;
import androidx.compose.ui.res.StringResources_androidKt;
import quicklinks.PreviewLambda;

public abstract class AuthTokenExchangeComposables {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 595, key = 2050675911, startOffset = 434)
    public static final void AuthTokenExchangeLoading(@Nullable Modifier modifier2, @Nullable Composer composerV, final int changed, final int defaults) {
        int dirty;
        composerV = composerV.startRestartGroup(2050675911);
        // Bit 0 of defaults means the caller omitted modifier, so its slot is marked settled (6)
        // and filled with the default below. If the caller left the slot's state unknown, the
        // composer compares the value and records 4 for changed or 2 for same.
        if((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if((changed & 6) == 0) {
            dirty = changed | (composerV.changed(modifier2) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The body is skipped only when the modifier is known unchanged (low bits equal 2) and the
        // runtime permits skipping.
        if(composerV.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if((defaults & 1) != 0) {
                modifier2 = Modifier.Companion;
            }
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2050675911, dirty, -1, "com.priraro.liskov.feature.signin.tokenexchange.compose.AuthTokenExchangeLoading (AuthTokenExchangeLoading.kt:11)");
            }
            final String string2 = StringResources_androidKt.stringResource(R.string.auth_logging_you_in, composerV, 0);
            final Modifier modifier3 = modifier2;
            // Shifting by 3 moves the modifier's state bits into the slot of LoadingMessage's
            // second parameter, and the mask 112 keeps only that slot.
            LoadingMessageKt.LoadingMessage_FNF3uiM(string2, modifier3, 0L, composerV, dirty << 3 & 112, 4);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The modifier actually used, including a filled-in default, is what the restart
            // lambda captures.
            modifier2 = modifier3;
        } else {
            composerV.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = composerV.endRestartGroup();
        if(scopeUpdateScope != null) {
            // The restart lambda replays this call with the same modifier and original flags when
            // the scope is invalidated.
            scopeUpdateScope.updateScope(new ComposableDispatcher(modifier2, changed, defaults, 13));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 732, key = -676116588, startOffset = 632)
    private static final void AuthTokenExchangeLoadingPreview(Composer composer, int i) {
        Composer composer1 = composer.startRestartGroup(-676116588);
        if(composer1.shouldExecute(i != 0, i & 1)) {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-676116588, i, -1, "com.priraro.liskov.feature.signin.tokenexchange.compose.AuthTokenExchangeLoadingPreview (AuthTokenExchangeLoading.kt:17)");
            }
            // The value 7 marks the theme's first three arguments as defaulted, so only the
            // preview content is supplied.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) LoadingPreviewContent.INSTANCE, composer1, 3072, 7);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer1.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = composer1.endRestartGroup();
        if(scopeUpdateScope != null) {
            // On recomposition the scope reruns the preview through PreviewLambda with the same
            // flags.
            scopeUpdateScope.updateScope(new PreviewLambda(i, 9));
        }
    }

    public static Unit showAuthTokenExchangeLoadingPreview(Composer composer, int i) {
        // Adding bit 0 through updateChangedFlags forces the preview body to execute instead of
        // being skipped.
        AuthTokenExchangeComposables.AuthTokenExchangeLoadingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
