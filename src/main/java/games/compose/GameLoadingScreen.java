/*
 * Draws a full-size loading screen: a box painted with the theme's primary background colour,
 * measured with center alignment and holding a localized loading message. GameLoading runs a
 * restart group, substitutes Modifier.Companion when the default bit is set and wraps the content
 * in LiskovTheme through a remembered lambda. That lambda reaches gameLoadingBody through
 * ComposableDispatchLambda kind 0 and gameLoadingContent. GameLoadingPreview calls GameLoading
 * with no modifier, and previewContent is the preview's entry point with bit 0 set.
 */
package games.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.g0;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose3.LoadingComposableLambda;
import app.loading.LoadingMessageKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.theme.LiskovThemeKt;
import app.theme.ThemeAccessor;
import app.renrobex.ui.PreviewDispatcher;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import org.jetbrains.annotations.Nullable;

import render.ShapeDefaults;

/**
 * Loading screen composables of the games feature.
 */
public abstract class GameLoadingScreen {
    /**
     * Public forwarder reached from ComposableDispatchLambda kind 0; it passes its arguments to
     * gameLoadingBody unchanged.
     */
    public static Unit gameLoadingContent(Modifier modifier, Composer composer, int changed) {
        return gameLoadingBody(modifier, composer, changed);
    }

    /**
     * ORs in bit 0 of changed before passing the flags through updateChangedFlags to the preview.
     */
    public static Unit previewContent(Composer composer, int changed) {
        GameLoadingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * A null modifier is replaced with Modifier.Companion only when bit 0 of defaults is set, as
     * the preview call does.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 980, key = -345774468, startOffset = 602)
    public static final void GameLoading(@Nullable Modifier modifier, @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-345774468);
        // When the defaults bit is set, dirty is changed | 6. Otherwise, if bits 1 and 2 are
        // clear, composer.changed(modifier) adds 4 when the modifier differs or 2 when it is the
        // same; if not, changed is kept. Example: changed 0 with an unchanged modifier gives dirty
        // 2.
        int dirty = (defaults & 1) != 0 ? changed | 6 : (changed & 6) == 0 ? changed | (restartComposer.changed(modifier) ? 4 : 2) : changed;
        // (dirty & 3) != 2 is false only when bit 1 is set and bit 0 is clear. So dirty 2 may
        // skip, while dirty 4 always runs the body.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if ((defaults & 1) != 0) modifier = Modifier.Companion;

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-345774468, dirty, -1, "com.priraro.liskov.feature.games.compose.GameLoading (GameLoading.kt:15)");
            }

            // The theme content is remembered under the same key as gameLoadingBody and routes
            // there through ComposableDispatchLambda kind 0, carrying the possibly defaulted
            // modifier.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1343975619, true, new ComposableDispatchLambda(modifier, 0), restartComposer, 54), restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the modifier as it is after defaulting, together with
            // the original changed and defaults rather than dirty.
            endRestartGroup.updateScope(new LoadingComposableLambda(modifier, changed, defaults, 1));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 978, key = -1343975619, startOffset = 667)
    private static final Unit gameLoadingBody(Modifier modifier, Composer composer, int changed) {
        // This uses the same skip test as GameLoading but applies it directly to changed, since
        // this body computes no dirty flags of its own.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1343975619, changed, -1, "com.priraro.liskov.feature.games.compose.GameLoading.<anonymous> (GameLoading.kt:17)");
            }

            // Fills the whole available size, then paints the theme's primary background with
            // ShapeDefaults.defaultShape.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(SizeKt.fillMaxSize(modifier, 1.0f), ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary, ShapeDefaults.defaultShape);
            MeasurePolicy boxPolicy = g0.c(Alignment.center, false);
            // Long.hashCode folds the long composite key hash into the int that
            // setCompositeKeyHash receives below.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // The modifier from a4_2.H, built on the background modifier, is the one that
            // setModifier applies below.
            Modifier resolvedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.nodeConstructor;
            // A composer without an applier cannot host a node, so invalidApplier is called before
            // any node work.
            if (composer.getApplier() == null) ComposablesKt.invalidApplier();

            composer.startReusableNode();
            // A new node is created only while inserting, that is, on the first composition at
            // this spot; otherwise the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else composer.useNode();

            // Each set_impl_2 call writes one property of the box node, and the key hash is
            // reconciled before the modifier is set.
            Composer composer2 = Updater.constructor_impl(composer);
            Updater.set_impl_2(composer2, boxPolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composer2, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composer2, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composer2, ComposeNodeSetters.reconcileCompositeKeyHash);
            Updater.set_impl_2(composer2, resolvedModifier, ComposeNodeSetters.setModifier);
            // The message is emitted between startReusableNode and endNode, so it becomes the
            // box's only child.
            String stringResource = StringResources_androidKt.stringResource(R.string.generic_loading, composer, 0);
            LoadingMessageKt.LoadingMessage_FNF3uiM(stringResource, null, 0L, composer, 0, 6);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1063, key = -759940267, startOffset = 1017)
    private static final void GameLoadingPreview(Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-759940267);
        // The preview takes no parameters, so any nonzero changed value runs the body.
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-759940267, changed, -1, "com.priraro.liskov.feature.games.compose.GameLoadingPreview (GameLoading.kt:30)");
            }

            // Passing defaults 1 makes GameLoading swap the null modifier for Modifier.Companion.
            GameLoading(null, restartComposer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Recomposition re-enters through a PreviewDispatcher built from the same changed
            // flags.
            endRestartGroup.updateScope(new PreviewDispatcher(changed, 14));
        }
    }
}
