/*
 * Renders a loading sheet: a box with a fixed height and the theme's primary background, holding a
 * close icon button and a loading message built from the generic_loading string.
 * LoadingBottomSheet tracks its single onClose argument in a dirty bitmask and skips the body when
 * it is unchanged. It supplies a remembered default when onClose is omitted and registers a
 * CallbackRecomposer to restart itself. LoadingBottomSheetPreview wraps prepared content in
 * LiskovTheme.
 */
package app.ui.bottomsheet;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.a4_2;

import app.loading.LoadingMessageKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.theme.Dimens;
import app.theme.LiskovThemeKt;
import app.theme.ThemeAccessor;
import app.player.ui.PreviewLambda;
import app.lambdas2.IconButtonHost;

import modifier.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import recompose.CallbackRecomposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import measure.MeasurePolicy;

import shape.ShapeDefaults;

public abstract class LoadingBottomSheetKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2078, key = 1836082589, startOffset = 1185)
    public static final void LoadingBottomSheet(@Nullable Function0<Unit> onClose, @Nullable Composer composer, int changed,
            int defaults) {
        Composer restartComposer = composer.startRestartGroup(1836082589);
        // Bit 1 of defaults set means onClose was omitted. Its slot then becomes static (6) and is
        // not compared.
        int defaultOnClose = defaults & 1;
        int dirty;
        if (defaultOnClose != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(onClose) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // dirty & 3 keeps the force bit and the lowest bit of onClose's slot. Same (2) or static
        // (6) gives 2, so the body may be skipped. Different (4) gives 0, so it runs.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (defaultOnClose != 0) {
                Object objRememberedValue = restartComposer.rememberedValue();
                if (objRememberedValue == Composer.Companion_2.getEmpty()) {
                    // The default close callback is created once and kept in the slot table so
                    // later passes reuse the same instance.
                    objRememberedValue = new AppComponent(0);
                    restartComposer.updateRememberedValue(objRememberedValue);
                }
                onClose = (Function0) objRememberedValue;
            }
            Function0<Unit> close = onClose;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1836082589, dirty, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.LoadingBottomSheet (LoadingBottomSheet.kt:29)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Sheet size is full width by height 402, with the theme's primary colour as
            // background in ShapeDefaults.Default.
            Modifier sizeModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 402);
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            Modifier sheetModifier = BackgroundKt.background_bw27NRU(sizeModifier, themeAccessor.getColors(restartComposer, 0).background.primary, ShapeDefaults.Default);
            MeasurePolicy measurePolicy = BoxKt.c(Alignment.e, false);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(restartComposer, sheetModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.Constructor;
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On the first composition a new node is built; afterwards the existing node is reused
            // and updated through the setters that follow.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(composeNodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = Updater.constructor_impl(restartComposer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocalMap);
            Updater.set_impl_2(updater, currentCompositeKeyHashCode, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2(updater, materializedModifier, ComposeNodeSetters.SetModifier);
            // onClose is the first parameter of both functions, so its slot passes across
            // unshifted as dirty & 0xe.
            IconButtonHost.IconButton(close, PaddingKt.padding_3ABfNKs(BoxScopeInstance.INSTANCE.align(modifierCompanion, Alignment.c), Dimens.iconPadding), false, null, null,
                    null, (Function2) LoadingBottomSheetSingletons.iconContent, restartComposer, dirty & 0xe | 0x180000, 60);
            // Writes the resolved callback back so the restart callback re-invokes with the
            // default instead of null.
            onClose = close;
            // The message uses the localized generic_loading string and the same primary
            // background colour as the sheet.
            LoadingMessageKt.LoadingMessage_FNF3uiM(StringResources_androidKt.stringResource(R.string.generic_loading, restartComposer, 0), null, themeAccessor.getColors(restartComposer, 0).background.primary, restartComposer, 0, 2);
            // Closes the box, so both the button and the message are its children.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The restart callback receives the original changed and defaults words, so defaults
            // are resolved again on every restart.
            scopeUpdateScopeEndRestartGroup.updateScope(new CallbackRecomposer(onClose, changed, defaults, 2));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2407, key = 284654765, startOffset = 2191)
    public static final void LoadingBottomSheetPreview(@Nullable Composer composer, int i) {
        // Renders previewContent inside LiskovTheme. It skips when the flags are zero and
        // otherwise registers a PreviewLambda restart callback carrying the same flags.
        Composer startRestartGroup = composer.startRestartGroup(284654765);
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(284654765, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.LoadingBottomSheetPreview (LoadingBottomSheet.kt:59)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) LoadingBottomSheetSingletons.previewContent, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = startRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new PreviewLambda(i, 25));
        }
    }
}
