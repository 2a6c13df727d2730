/*
 * Draws the ic_twib_outlined vector image centred in a Box of a square size, and provides a
 * preview of it. TwibIcon_6a0pyJM folds each parameter's change state into a dirty mask and skips
 * when all three are unchanged. Otherwise it resolves defaults (empty modifier, null description,
 * theme icon size) and builds one layout node holding the Image. Both methods end by handing a
 * restart block to the runtime for later recomposition.
 */
package app.designsystem.icon;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import app.explore.VectorResource;
import app.ui.Alignments;
import app.ui.EmptyModifier;
import app.ui.UiModifier;
import app.ui.layout.NodeMeasurePolicy;
import app.ui.modifier.ModifierUtils;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.theme.AppTheme;
import app.ui.theme.LiskovThemeKt;
import app.ui.vector.VectorResourcesKt;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class TwibKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TwibIcon_6a0pyJM(@Nullable UiModifier modifier, @Nullable String contentDescription, float size,
            @Nullable Composer composer, int changed, int i) {
        // The restart group opened here is closed by endRestartGroup at the end, on both the run
        // and skip paths.
        Composer $composer = composer.startRestartGroup(-148643262);
        // Mark which parameters changed since the last composition
        int modifierDefaulted = i & 1;
        // Bits 0, 1 and 2 of i mark modifier, contentDescription and size as defaulted; in $dirty
        // each parameter has its own group, 0x6, 0x30 and 0x180.
        int $dirty;
        if (modifierDefaulted != 0) {
            $dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // In each group the lower bit means unchanged and the higher means changed: 2 or 4
            // here, 16 or 32 for description, and 128 or 256 for size.
            $dirty = ($composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        int contentDescriptionDefaulted = i & 2;
        String contentDescription2;
        if (contentDescriptionDefaulted != 0) {
            $dirty |= 0x30;
            contentDescription2 = contentDescription;
        } else if ((changed & 0x30) == 0) {
            contentDescription2 = contentDescription;
            $dirty |= $composer.changed(contentDescription) ? 32 : 16;
        } else {
            contentDescription2 = contentDescription;
        }
        if ((changed & 0x180) == 0) {
            int sizeDirty;
            // A defaulted size is never compared and always counts as unchanged (128).
            if ((i & 4) == 0 && $composer.changed(size)) {
                sizeDirty = 256;
            } else {
                sizeDirty = 128;
            }
            $dirty |= sizeDirty;
        }
        // 0x93 keeps bit 0 plus the low bit of each group, so 146 means all three are unchanged
        // and bit 0 is clear. For example, 2|16|128 = 146 skips, while 4|16|128 gives 144 and
        // runs.
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            $composer.startDefaults();
            // When bit 0 of changed is set and defaults are still valid, the incoming values are
            // kept and default evaluation is skipped.
            if ((changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                if ((i & 4) != 0) {
                    // Size's bits are cleared when it was defaulted, since its value then comes
                    // from the theme rather than the caller.
                    $dirty &= ~0x380;
                }
            } else {
                if (modifierDefaulted != 0) {
                    modifier = EmptyModifier.INSTANCE;
                }
                contentDescription2 = contentDescriptionDefaulted != 0 ? null : contentDescription2;
                if ((i & 4) != 0) {
                    size = AppTheme.INSTANCE.getDimen($composer, 6).spacing.iconSize;
                    $dirty &= ~0x380;
                }
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-148643262, $dirty, -1, "com.priraro.liskov.core.designsystem.icon.TwibIcon (Twib.kt:23)");
            }
            // The caller's modifier gains a square size, and the box centres the image within it.
            UiModifier sizedModifier = SizeKt.size_3ABfNKs(modifier, size);
            NodeMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.CENTER, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap compositionLocals = $composer.getCurrentCompositionLocalMap();
            UiModifier modifierComposed = ModifierUtils.materializeModifier($composer, sizedModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer composer_impl = Updater.constructor_impl($composer);
            Updater.set_impl_2(composer_impl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composer_impl, compositionLocals, ComposeNodeSetters.setResolvedCompositionLocals);
            Updater.init_impl_2(composer_impl, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composer_impl, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl_2(composer_impl, modifierComposed, ComposeNodeSetters.setModifier);
            // $dirty & 0x70 passes only the description's change bits, which sit in the same group
            // for Image. Mask 124 sets bits 2 to 6, marking the five arguments after the
            // description as defaulted.
            ImageKt.Image(VectorResourcesKt.vectorResource(VectorResource.Companion, R.drawable.ic_twib_outlined, $composer, 6),
                    contentDescription2, null, null, null, 0.0F, null, $composer, $dirty & 0x70, 124);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        UiModifier restartModifier = modifier;
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The restart block gets the modifier after defaulting, the resolved description and
            // size, and the original changed and i, so a rerun sees the same default bits.
            scopeUpdateScopeEndRestartGroup.updateScope(new OverridesFragment(restartModifier, contentDescription2, size, changed, i, 1));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TwibIconPreview(@Nullable Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(1313772846);
        // TwibIconPreview has no parameters, so changed alone decides skipping: any nonzero value
        // forces the body to run.
        if ($composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1313772846, changed, -1, "com.priraro.liskov.core.designsystem.icon.TwibIconPreview (Twib.kt:38)");
            }
            // The preview content is TwibSingletons.twibLambda, rendered inside the theme preview
            // wrapper with flags 6.
            LiskovThemeKt.LiskovThemePreview((Function2) TwibSingletons.twibLambda, $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Hands the runtime a restart block built from changed for recomposing this preview.
            scopeUpdateScopeEndRestartGroup.updateScope(new PreviewLambda(changed, 3));
        }
    }
}
