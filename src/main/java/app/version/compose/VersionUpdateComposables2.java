/*
 * Emits a full-size box layout node containing a localized loading message, plus a preview that
 * shows another composable inside the app theme. Both follow Compose's restart-group pattern:
 * start a group, decide from the changed flags whether to run or skip, and at the end register a
 * lambda that reruns the function with the same arguments.
 */
package app.version.compose;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import app.ui.theme.LiskovThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import modifiers.ModifierUtils;

import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;

import resources.StringResources;

import app.ui.loading.LoadingMessageKt;

import compose.preview.PreviewFactory;

import app.feed.compose.ComposableLoaderLambda;

public abstract class VersionUpdateComposables2 {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1367378301, startOffset = 541, endOffset = 787)
    public static final void VersionUpdateLoading(
        @Nullable Modifier modifier,
        @Nullable Composer composer,
        int changed,
        int defaults
    ) {
        Composer composer2 = composer.startRestartGroup(-1367378301);
        // Bit 0 of defaults means the caller left out modifier. Its two change bits are then
        // forced to 6 and the default modifier is substituted below.
        int i3 = defaults & 1;
        int i4;
        if (i3 != 0) {
            i4 = changed | 6;
        } else if ((changed & 6) == 0) {
            // When the caller left the modifier's change bits at 0, they are filled by comparing
            // against the last composition: 4 if it changed, 2 if not. For example, changed 0 with
            // the same modifier gives i4 2, which lets shouldExecute skip the body.
            i4 = (composer2.changed(modifier) ? 4 : 2) | changed;
        } else {
            i4 = changed;
        }

        if (composer2.shouldExecute((i4 & 3) != 2, i4 & 1)) {
            if (i3 != 0) {
                modifier = Modifier.Companion;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1367378301, i4, -1, "com.priraro.liskov.feature.version.compose.VersionUpdateLoading (VersionUpdateLoading.kt:14)");
            }

            Modifier imodifier = SizeKt.fillMaxSize(modifier, 1.0F);
            MeasurePolicy measurepolicy2 = BoxKt.c(Alignment.BOX_CONTENT_ALIGNMENT, false);
            // The composite key hash, composition locals and materialized modifier are gathered
            // before the node starts, because the setters below store them on the node.
            int i2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap m02 = composer2.getCurrentCompositionLocalMap();
            Modifier modifier2 = ModifierUtils.materialize(composer2, imodifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.CONSTRUCTOR;
            // A missing applier is reported before any node operation is attempted.
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            composer2.startReusableNode();
            // On first composition a new node is created from the factory, and on recomposition
            // the existing node is reused.
            if (composer2.getInserting()) {
                composer2.createNode(factory);
            } else {
                composer2.useNode();
            }

            Composer composer3 = Updater.constructor_impl(composer2);
            Updater.set_impl_2(composer3, measurepolicy2, ComposeNodeSetters.SET_MEASURE_POLICY);
            Updater.set_impl_2(composer3, m02, ComposeNodeSetters.SET_COMPOSITION_LOCALS);
            Updater.set_impl_2(composer3, i2, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(composer3, ComposeNodeSetters.RECONCILE_COMPOSITE_KEY_HASH);
            Updater.set_impl_2(composer3, modifier2, ComposeNodeSetters.SET_MODIFIER);
            // The loading message is emitted between startReusableNode and endNode, so it becomes
            // the box node's child.
            LoadingMessageKt.LoadingMessage_FNF3uiM(StringResources.stringResource(R.string.generic_loading, composer2, 0), null, 0L, composer2, 0, 6);
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }

        // A non-null scope means the group can restart. The registered lambda captures the
        // modifier, possibly the substituted default, along with the original changed and defaults
        // values.
        ScopeUpdateScope endrestartgroup = composer2.endRestartGroup();
        if (endrestartgroup != null) {
            endrestartgroup.updateScope(new ComposableLoaderLambda(modifier, changed, defaults, 9));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1880000656, startOffset = 818, endOffset = 910)
    private static final void VersionUpdateLoadingPreview(Composer composer, int changed) {
        Composer composer2 = composer.startRestartGroup(1880000656);
        // The preview runs unless changed is 0 and the composer allows skipping.
        if (composer2.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1880000656, changed, -1, "com.priraro.liskov.feature.version.compose.VersionUpdateLoadingPreview (VersionUpdateLoading.kt:25)"
                );
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) VersionUpdateLoadingComposables.instance, composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }

        ScopeUpdateScope endrestartgroup = composer2.endRestartGroup();
        if (endrestartgroup != null) {
            endrestartgroup.updateScope(new PreviewFactory(changed, 8));
        }
    }

    public static Unit previewContent(Composer composer, int changed) {
        // Sets bit 0 of the incoming flags and passes them through updateChangedFlags before
        // running the preview, so an incoming 0 becomes 1 before that call.
        int j = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        VersionUpdateLoadingPreview(composer, j);
        return Unit.INSTANCE;
    }
}
